/*
 * Keeps one map marker per item in the default collection of an HMarkerManager, building each
 * marker from its item with a renderer, and maps clicked markers back to items to call the item
 * listeners. mMarkers ties each item to its current marker, and adding, updating and removing
 * items change the map and this table together. Map-level marker and info-window events are handed
 * to the marker manager. Grouping is switched on as a flag on the map rather than computed in this
 * class.
 */
package pl.obsalix.msb.maps.clusters

import pl.obsalix.msb.maps.Map
import pl.obsalix.msb.maps.model.Marker
import pl.obsalix.msb.maps.model.MarkerOptions

class HClusterManager<T : ClusterItem> @JvmOverloads constructor(
    private val map: Map,
    val markerManager: HMarkerManager = HMarkerManager(map)
) :
    Map.OnCameraIdleListener,
    Map.OnMarkerClickListener,
    Map.OnInfoWindowClickListener,
    Map.OnInfoWindowLongClickListener {

    /**
     * Keyed by item equality and hash; adding an item equal to one already present overwrites its
     * entry with the new marker.
     */
    private val mMarkers: MutableMap<T, Marker> = HashMap()
    private var mOnClusterItemClickListener: ClusterManager.OnClusterItemClickListener<T>? = null
    private var mOnClusterItemInfoWindowClickListener: ClusterManager.OnClusterItemInfoWindowClickListener<T>? =
        null
    private var mOnClusterItemInfoWindowLongClickListener: ClusterManager.OnClusterItemInfoWindowLongClickListener<T>? =
        null
    /**
     * Used only when a marker is created, so set it before adding items or call updateItem
     * afterwards.
     */
    private var renderer: (T) -> MarkerOptions = ::defaultMarkerRenderer

    fun addItem(myItem: T) {
        val marker = markerManager.defaultCollection.addMarker(renderer(myItem))
        mMarkers[myItem] = marker
    }

    fun addItems(items: Collection<T>) {
        items.forEach { addItem(it) }
    }

    fun clearItems() {
        markerManager.defaultCollection.clear()
        mMarkers.clear()
    }

    fun cluster() {
        // No Algorithm from this package takes part here; only the flag on hInstance is set.
        map.hInstance.setMarkersClustering(true)
    }

    override fun onCameraIdle() {

    }

    override fun onInfoWindowClick(marker: Marker) {
        markerManager.onInfoWindowClick(marker)
    }

    override fun onInfoWindowLongClick(marker: Marker) {
        markerManager.onInfoWindowLongClick(marker)
    }

    override fun onMarkerClick(marker: Marker): Boolean = markerManager.onMarkerClick(marker)

    fun removeItem(item: T): Boolean {
        val marker = mMarkers[item]
        // Returns false, changing nothing, when the item was never added or was already removed.
        return if (marker != null) {
            mMarkers.remove(item)
            markerManager.defaultCollection.remove(marker)
            true
        } else {
            false
        }
    }

    fun removeItems(items: Collection<T>) {
        items.forEach { removeItem(it) }
    }

    fun setOnClusterItemClickListener(listener: ClusterManager.OnClusterItemClickListener<T>?) {
        mOnClusterItemClickListener = listener
        // A null listener clears the collection's handler; otherwise the item is found by scanning
        // every entry for the clicked marker, taking the first match.
        markerManager.defaultCollection.setOnMarkerClickListener(
            if (listener == null) {
                null
            } else {
                object : Map.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker): Boolean {
                        val item = mMarkers.filter { it.value == marker }.keys.firstOrNull()
                        // If the marker belongs to no item, false is returned so the click is not
                        // reported as handled.
                        return item?.let { listener.onClusterItemClick(it) } ?: false
                    }
                }
            }
        )
    }

    fun setOnClusterItemInfoWindowClickListener(listener: ClusterManager.OnClusterItemInfoWindowClickListener<T>?) {
        mOnClusterItemInfoWindowClickListener = listener
        markerManager.defaultCollection.setOnInfoWindowClickListener(
            if (listener == null) {
                null
            } else {
                object : Map.OnInfoWindowClickListener {
                    override fun onInfoWindowClick(marker: Marker) {
                        // Markers with no matching item are ignored.
                        mMarkers.filter { marker == it.value }.keys.firstOrNull()?.let { item ->
                            listener.onClusterItemInfoWindowClick(
                                item
                            )
                        }
                    }
                }
            }
        )
    }

    fun setOnClusterItemInfoWindowLongClickListener(listener: ClusterManager.OnClusterItemInfoWindowLongClickListener<T>?) {
        mOnClusterItemInfoWindowLongClickListener = listener
        markerManager.defaultCollection.setOnInfoWindowLongClickListener(
            if (listener == null) {
                null
            } else {
                object : Map.OnInfoWindowLongClickListener {
                    override fun onInfoWindowLongClick(marker: Marker) {
                        mMarkers.filter { marker == it.value }.keys.firstOrNull()?.let { item ->
                            listener.onClusterItemInfoWindowLongClick(
                                item
                            )
                        }
                    }
                }
            }
        )
    }

    fun setOnInfoWindowAdapter(adapter: Map.InfoWindowAdapter?) {
        markerManager.defaultCollection.setInfoWindowAdapter(adapter)
    }

    fun setRenderer(renderer: (T) -> MarkerOptions) {
        this.renderer = renderer
    }

    fun updateItem(item: T): Boolean {
        val marker = mMarkers[item]
        return if (marker != null) {
            // The marker is rebuilt rather than changed, so a new renderer result, such as a moved
            // position, shows up; the entry keeps the same key.
            markerManager.defaultCollection.remove(marker)
            mMarkers[item] = markerManager.defaultCollection.addMarker(renderer(item))
            true
        } else {
            false
        }
    }

    companion object {
        @JvmStatic
        fun <T : ClusterItem> defaultMarkerRenderer(item: T): MarkerOptions =
            MarkerOptions().apply {
                position(item.position)
                if (item.title != null && item.snippet != null) {
                    title(item.title)
                    snippet(item.snippet)
                } else if (item.title != null) {
                    title(item.title)
                } else if (item.snippet != null) {
                    title(item.snippet)
                }
            }
    }
}
