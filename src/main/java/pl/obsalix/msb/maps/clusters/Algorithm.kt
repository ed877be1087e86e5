/*
 * Wraps a maps-utils clustering algorithm over internal item wrappers, behind a sealed type.
 */
package pl.obsalix.msb.maps.clusters

sealed class Algorithm<T : ClusterItem> {
    internal abstract val algorithm: com.google.maps.android.clustering.algo.Algorithm<InternalClusterItem<T>>
}
