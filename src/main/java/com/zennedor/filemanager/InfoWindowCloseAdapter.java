/*
 * Adapts the Huawei map info-window-close listener to the listener type of the pl.obsalix map
 * layer. Each closed Huawei Marker is wrapped in a new layer Marker and forwarded.
 */
package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;
import pl.obsalix.msb.maps.model.Marker;

public final class InfoWindowCloseAdapter implements HuaweiMap.OnInfoWindowCloseListener {
    public final Map.OnInfoWindowCloseListener listener;

    public InfoWindowCloseAdapter(Map.OnInfoWindowCloseListener onInfoWindowCloseListener) {
        this.listener = onInfoWindowCloseListener;
    }

    @Override
    public final void onInfoWindowClose(com.huawei.hms.maps.model.Marker marker) {
        // A fresh wrapper is built for every event, so wrappers from separate callbacks are
        // distinct objects.
        listener.onInfoWindowClose(new Marker(marker));
    }
}
