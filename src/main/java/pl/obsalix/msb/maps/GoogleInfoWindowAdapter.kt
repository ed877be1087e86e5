/*
 * Forwards Google Maps info-window requests to a Map.InfoWindowAdapter, wrapping each SDK marker
 * in the library's own Marker type first.
 */
package pl.obsalix.msb.maps

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * An implementation of GoogleMap.InfoWindowAdapter that wraps an InfoWindowAdapter.
 */
class GoogleInfoWindowAdapter(private val adapter: Map.InfoWindowAdapter) : GoogleMap.InfoWindowAdapter {
    /**
     * The wrapped adapter's View, null included, is returned unchanged.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return adapter.getInfoWindow(pl.obsalix.msb.maps.model.Marker(marker))
    }

    override fun getInfoContents(marker: Marker): View? {
        return adapter.getInfoContents(pl.obsalix.msb.maps.model.Marker(marker))
    }
}
