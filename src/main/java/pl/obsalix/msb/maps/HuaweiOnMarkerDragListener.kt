/*
 * Relays Huawei Maps marker drag events to a Map.OnMarkerDragListener, handing it the library's
 * Marker built around each HMS marker, mirroring the Google listener.
 */
package pl.obsalix.msb.maps

import com.huawei.hms.maps.HuaweiMap
import pl.obsalix.msb.maps.model.Marker

/**
 * An implementation of HuaweiMap.OnMarkerDragListener that wraps an OnMarkerDragListener.
 */
class HuaweiOnMarkerDragListener(private val listener: Map.OnMarkerDragListener) : HuaweiMap.OnMarkerDragListener {
    /**
     * Every callback builds a fresh Marker wrapper per event.
     */
    override fun onMarkerDrag(marker: com.huawei.hms.maps.model.Marker) {
        listener.onMarkerDrag(Marker(marker))
    }

    override fun onMarkerDragEnd(marker: com.huawei.hms.maps.model.Marker) {
        listener.onMarkerDragEnd(Marker(marker))
    }

    override fun onMarkerDragStart(marker: com.huawei.hms.maps.model.Marker) {
        listener.onMarkerDragStart(Marker(marker))
    }
}
