/*
 * Defines the item a caller places on the map and wraps it as the maps-utils ClusterItem the
 * library works with, forwarding position, title and snippet from the wrapped item.
 */
package pl.obsalix.msb.maps.clusters

import pl.obsalix.msb.maps.model.LatLng

interface ClusterItem {
    val position: LatLng
    val title: String?
    val snippet: String?
        get() = null

    companion object {
        /**
         * The wrapper keeps no copy of the values: every getter reads the current state of item.
         */
        internal fun <T : ClusterItem> toInternalClusterItem(item: T): InternalClusterItem<T> =
            object : InternalClusterItem<T> {
                override val externalClusterItem: T
                    get() = item
                override fun getPosition(): com.google.android.gms.maps.model.LatLng =
                    item.position.gInstance
                override fun getSnippet(): String? =
                    item.snippet
                override fun getTitle(): String? =
                    item.title
                override fun getZIndex(): Float? = null
                // Equal to every wrapper of the same item, so the library finds an item again
                // through a fresh wrapper.
                override fun equals(other: Any?) = other is InternalClusterItem<*> && other.externalClusterItem == item
                override fun hashCode() = item.hashCode()
            }
    }
}

/**
 * Extension shorthand for the companion factory.
 */
internal fun <T : ClusterItem> T.toInternalClusterItem(): InternalClusterItem<T> = ClusterItem.toInternalClusterItem(this)
