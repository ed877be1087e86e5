package pl.obsalix.msb.maps.clusters

import pl.obsalix.msb.maps.model.LatLng

/**
 * Caller-facing item; snippet defaults to null, so implementers need only position and title.
 */
interface ClusterItem {
    val position: LatLng
    val title: String?
    val snippet: String?
        get() = null

    companion object {
        /**
         * Getters read through to the caller item, so later changes to its position or text show
         * up in the wrapper.
         */
        internal fun <T : ClusterItem> toInternalClusterItem(item: T): InternalClusterItem<T> =
            object : InternalClusterItem<T> {
                override val externalClusterItem: T
                    get() = item
                override val position: com.google.android.gms.maps.model.LatLng
                    get() = item.position.gInstance
                override val snippet: String?
                    get() = item.snippet
                override val title: String?
                    get() = item.title
            }
    }
}
