package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;

/**
 * Stores a pl.obsalix.msb Map loaded callback so that it can be passed wherever a HuaweiMap loaded
 * callback is expected.
 */
public final class MapLoadedCallbackAdapter implements HuaweiMap.OnMapLoadedCallback {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final Map.OnMapLoadedCallback delegate;

    public MapLoadedCallbackAdapter(Map.OnMapLoadedCallback onMapLoadedCallback) {
        this.delegate = onMapLoadedCallback;
    }

    @Override
    public final void onMapLoaded() {
        delegate.onMapLoaded();
    }
}
