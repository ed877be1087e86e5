/*
 * Lets a Google clustering item carry this package's own item of type T.
 */
package pl.obsalix.msb.maps.clusters

internal interface InternalClusterItem<T> : com.google.maps.android.clustering.ClusterItem where T : ClusterItem {
    val externalClusterItem: T
}
