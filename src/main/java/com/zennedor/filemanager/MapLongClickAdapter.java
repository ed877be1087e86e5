/*
 * Implements the HMS map long-click listener by wrapping each HMS LatLng in the bridge's own
 * LatLng and passing it to the bridge-level listener stored at construction.
 */
package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;
import pl.obsalix.msb.maps.model.LatLng;

public final class MapLongClickAdapter implements HuaweiMap.OnMapLongClickListener {
    public final Map.OnMapLongClickListener listener;

    public MapLongClickAdapter(Map.OnMapLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMapLongClick(com.huawei.hms.maps.model.LatLng latLng) {
        listener.onMapLongClick(new LatLng(latLng));
    }
}
