package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;
import pl.obsalix.msb.maps.model.LatLng;

/**
 * Stores a pl.obsalix.msb Map click listener so that it can be passed wherever a HuaweiMap click
 * listener is expected.
 */
public final class MapClickListenerAdapter implements HuaweiMap.OnMapClickListener {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final Map.OnMapClickListener delegate;

    public MapClickListenerAdapter(Map.OnMapClickListener onMapClickListener) {
        this.delegate = onMapClickListener;
    }

    @Override
    public final void onMapClick(com.huawei.hms.maps.model.LatLng latLng) {
        delegate.onMapClick(new LatLng(latLng));
    }
}
