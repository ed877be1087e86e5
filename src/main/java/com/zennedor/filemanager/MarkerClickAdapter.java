package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;
import pl.obsalix.msb.maps.model.Marker;

/**
 * Bridges HMS marker clicks to the listener type of pl.obsalix.msb.maps.
 */
public final class MarkerClickAdapter implements HuaweiMap.OnMarkerClickListener {
    public final Map.OnMarkerClickListener listener;

    public MarkerClickAdapter(Map.OnMarkerClickListener listener) {
        // A null listener is not checked here and only fails on the first click.
        this.listener = listener;
    }

    @Override
    public final boolean onMarkerClick(com.huawei.hms.maps.model.Marker marker) {
        // A new wrapper is built on every click, so wrappers from two clicks on the same marker
        // are not the same object. The listener's boolean goes back to HMS unchanged.
        return listener.onMarkerClick(new Marker(marker));
    }
}
