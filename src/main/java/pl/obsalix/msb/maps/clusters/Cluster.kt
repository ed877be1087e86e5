/*
 * Adapts clusters in both directions between this package's Cluster interface and the maps-utils
 * Cluster, converting each item through InternalClusterItem.
 */
package pl.obsalix.msb.maps.clusters

import pl.obsalix.msb.maps.model.LatLng

interface Cluster<T : ClusterItem> {
    val items: Collection<T>
    val position: LatLng
    val size: Int

    companion object {
        /**
         * Position, items and size are read once here, so the result is a snapshot of the library
         * cluster at call time.
         */
        internal fun <Z : InternalClusterItem<T>, T : ClusterItem> fromGMSCluster(item: com.google.maps.android.clustering.Cluster<Z>): Cluster<T> =
            object : Cluster<T> {
                override val position: LatLng = LatLng(item.position)
                override val items: Collection<T> = item.items.map { it.externalClusterItem }
                override val size: Int = item.size
            }

        /**
         * The getters read the source cluster on every call, and getItems builds new wrappers each
         * time.
         */
        internal fun <Z : Cluster<T>, T : ClusterItem> toGMSCluster(item: Cluster<T>): com.google.maps.android.clustering.Cluster<InternalClusterItem<T>> =
            object : com.google.maps.android.clustering.Cluster<InternalClusterItem<T>> {
                override fun getItems(): Collection<InternalClusterItem<T>> = item.items.map { ClusterItem.toInternalClusterItem(it) }
                override fun getPosition(): com.google.android.gms.maps.model.LatLng = item.position.gInstance
                override fun getSize(): Int = item.size
            }
    }
}
