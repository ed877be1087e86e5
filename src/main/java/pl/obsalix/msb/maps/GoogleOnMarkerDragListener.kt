/*
 * Relays Google Maps marker drag start, move and end events to a Map.OnMarkerDragListener, handing
 * it the library's Marker built around each SDK marker.
 */
package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap
import pl.obsalix.msb.maps.model.Marker

/**
 * An implementation of GoogleMap.OnMarkerDragListener that wraps an OnMarkerDragListener.
 */
class GoogleOnMarkerDragListener(private val listener: Map.OnMarkerDragListener) : GoogleMap.OnMarkerDragListener {
    /**
     * Each drag callback builds a fresh Marker wrapper.
     */
    override fun onMarkerDrag(marker: com.google.android.gms.maps.model.Marker) {
        listener.onMarkerDrag(Marker(marker))
    }

    override fun onMarkerDragEnd(marker: com.google.android.gms.maps.model.Marker) {
        listener.onMarkerDragEnd(Marker(marker))
    }

    override fun onMarkerDragStart(marker: com.google.android.gms.maps.model.Marker) {
        listener.onMarkerDragStart(Marker(marker))
    }
}
