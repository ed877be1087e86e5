/*
 * Bridges the Huawei map SDK's camera-idle callback to a Map.OnCameraIdleListener: each
 * onCameraIdle the Huawei map delivers is passed straight on to the wrapped listener.
 */
package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;

public final class CameraIdleListenerAdapter implements HuaweiMap.OnCameraIdleListener {
    public final Map.OnCameraIdleListener mapIdleListener;


    public CameraIdleListenerAdapter(Map.OnCameraIdleListener mapIdleListener) {
        this.mapIdleListener = mapIdleListener;
    }

    @Override
    public final void onCameraIdle() {
        mapIdleListener.onCameraIdle();
    }

}
