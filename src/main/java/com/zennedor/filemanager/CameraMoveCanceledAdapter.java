package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;

/**
 * Bridges the HMS camera-cancel callback to the listener type of pl.obsalix.msb.maps.
 */
public final class CameraMoveCanceledAdapter implements HuaweiMap.OnCameraMoveCanceledListener {
    public final Map.OnCameraMoveCanceledListener listener;

    public CameraMoveCanceledAdapter(Map.OnCameraMoveCanceledListener listener) {
        // A null listener is not checked here and only fails once the map fires the callback.
        this.listener = listener;
    }

    @Override
    public final void onCameraMoveCanceled() {
        // Forwarded on whatever thread HMS uses for the callback.
        listener.onCameraMoveCanceled();
    }
}
