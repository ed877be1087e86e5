/*
 * Selects the maps-utils grid-based algorithm; each read of algorithm returns a new instance.
 */
package pl.obsalix.msb.maps.clusters

class GridBasedAlgorithm<T : ClusterItem> : Algorithm<T>() {
    override val algorithm: com.google.maps.android.clustering.algo.Algorithm<InternalClusterItem<T>>
        get() = com.google.maps.android.clustering.algo.GridBasedAlgorithm()
}
