/*
 * Forwards each HuaweiMap camera-move-started event to the Map.OnCameraMoveStartedListener held
 * from construction.
 */
package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;

public final class CameraMoveStartedListenerAdapter implements HuaweiMap.OnCameraMoveStartedListener {
    public final Map.OnCameraMoveStartedListener listener;

    public CameraMoveStartedListenerAdapter(Map.OnCameraMoveStartedListener onCameraMoveStartedListener) {
        this.listener = onCameraMoveStartedListener;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // The int reason is passed through unchanged, so both listener types must use the same
        // reason codes.
        listener.onCameraMoveStarted(reason);
    }
}
