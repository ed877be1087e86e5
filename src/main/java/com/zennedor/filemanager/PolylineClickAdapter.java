/*
 * Adapts the Huawei map polyline-click listener to the listener type of the pl.obsalix map layer.
 * Each clicked Huawei Polyline is wrapped in a new layer Polyline and forwarded.
 */
package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;
import pl.obsalix.msb.maps.model.Polyline;

public final class PolylineClickAdapter implements HuaweiMap.OnPolylineClickListener {
    public final Map.OnPolylineClickListener listener;

    public PolylineClickAdapter(Map.OnPolylineClickListener onPolylineClickListener) {
        this.listener = onPolylineClickListener;
    }

    @Override
    public final void onPolylineClick(com.huawei.hms.maps.model.Polyline polyline) {
        // A new wrapper object is made on every click, rather than one being reused across events.
        listener.onPolylineClick(new Polyline(polyline));
    }
}
