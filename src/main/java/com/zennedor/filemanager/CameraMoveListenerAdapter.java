/*
 * Forwards each HuaweiMap camera-move event to the Map.OnCameraMoveListener held from
 * construction.
 */
package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;

public final class CameraMoveListenerAdapter implements HuaweiMap.OnCameraMoveListener {
    public final Map.OnCameraMoveListener listener;

    public CameraMoveListenerAdapter(Map.OnCameraMoveListener onCameraMoveListener) {
        this.listener = onCameraMoveListener;
    }

    @Override
    public final void onCameraMove() {
        // A null listener passes construction but throws NullPointerException on the first camera
        // move.
        listener.onCameraMove();
    }
}
