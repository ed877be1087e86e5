/*
 * Forwards HuaweiMap my-location button clicks to the Map.OnMyLocationButtonClickListener held
 * from construction.
 */
package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;

public final class MyLocationButtonClickListenerAdapter implements HuaweiMap.OnMyLocationButtonClickListener {
    public final Map.OnMyLocationButtonClickListener listener;

    public MyLocationButtonClickListenerAdapter(Map.OnMyLocationButtonClickListener onMyLocationButtonClickListener) {
        this.listener = onMyLocationButtonClickListener;
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        // The wrapped listener's boolean goes back to HuaweiMap unchanged, so that listener alone
        // decides how the map treats the click.
        return listener.onMyLocationButtonClick();
    }
}
