package pl.obsalix.msb.maps.clusters

import android.view.View
import pl.obsalix.msb.maps.Map
import pl.obsalix.msb.maps.model.Marker
import pl.obsalix.msb.maps.model.MarkerOptions

/**
 * The HMS marker manager of HClusterManager: its default collection adds markers to the map and keeps
 * the listeners it is given; the manager's event methods pass a map event to the collection's
 * listener when the marker is one of its own.
 */
class HMarkerManager(private val map: Map) {

    val defaultCollection = Collection()

    inner class Collection {
        // Membership goes by Marker's equals and hashCode, so an event marker is found only if it
        // equals the one addMarker stored.
        internal val markers: MutableSet<Marker> = HashSet()
        internal var mMarkerClickListener: Map.OnMarkerClickListener? = null
            private set
        internal var mInfoWindowClickListener: Map.OnInfoWindowClickListener? = null
            private set
        internal var mInfoWindowLongClickListener: Map.OnInfoWindowLongClickListener? = null
            private set
        internal var mInfoWindowAdapter: Map.InfoWindowAdapter? = null
            private set

        fun addMarker(options: MarkerOptions): Marker = map.addMarker(options).also { markers.add(it) }

        // Only a marker held by this collection is taken off the map; for any other marker it
        // returns false and leaves the map as it is.
        fun remove(marker: Marker): Boolean = markers.remove(marker).also { if (it) marker.remove() }

        fun clear() {
            // Markers leave the map before the set is emptied, because the set is what lists them.
            markers.forEach { it.remove() }
            markers.clear()
        }

        fun setOnMarkerClickListener(listener: Map.OnMarkerClickListener?) {
            mMarkerClickListener = listener
        }

        fun setOnInfoWindowClickListener(listener: Map.OnInfoWindowClickListener?) {
            mInfoWindowClickListener = listener
        }

        fun setOnInfoWindowLongClickListener(listener: Map.OnInfoWindowLongClickListener?) {
            mInfoWindowLongClickListener = listener
        }

        fun setInfoWindowAdapter(adapter: Map.InfoWindowAdapter?) {
            mInfoWindowAdapter = adapter
        }
    }

    /**
     * The default collection is the only one, so a marker added straight to the map gets null and
     * its events go nowhere.
     */
    private fun collectionOf(marker: Marker) = defaultCollection.takeIf { marker in it.markers }

    /**
     * Returns false when the marker is not held or no click listener is set.
     */
    fun onMarkerClick(marker: Marker): Boolean =
        collectionOf(marker)?.mMarkerClickListener?.onMarkerClick(marker) ?: false

    fun onInfoWindowClick(marker: Marker) {
        collectionOf(marker)?.mInfoWindowClickListener?.onInfoWindowClick(marker)
    }

    fun onInfoWindowLongClick(marker: Marker) {
        collectionOf(marker)?.mInfoWindowLongClickListener?.onInfoWindowLongClick(marker)
    }

    /**
     * Returns null when the marker is not held or no adapter is set; getInfoContents below does
     * the same.
     */
    fun getInfoWindow(marker: Marker): View? = collectionOf(marker)?.mInfoWindowAdapter?.getInfoWindow(marker)

    fun getInfoContents(marker: Marker): View? = collectionOf(marker)?.mInfoWindowAdapter?.getInfoContents(marker)

    // The collections are given no drag listener, so drag events end here.
    fun onMarkerDragStart(marker: Marker) {}

    fun onMarkerDrag(marker: Marker) {}

    fun onMarkerDragEnd(marker: Marker) {}
}
