/*
 * Customizes how clustered markers are drawn through overridable hooks that subclasses replace.
 * For the Gms path, getGInstance builds a Google DefaultClusterRenderer whose callbacks convert
 * Google clusters, marker options and markers into this package's types and call the open methods
 * here. For the Hms path, hInstance exposes a function that builds complete marker options from
 * one item. The open flags are read each time a callback runs, while minClusterSize is also
 * applied once when the Google renderer is built.
 */
package pl.obsalix.msb.maps.clusters

import android.content.Context

import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import pl.obsalix.msb.maps.Map
import pl.obsalix.msb.maps.model.MarkerOptions

public open class MsbClusterRenderer<T: ClusterItem> (
    private val context: Context,
    private val map: Map,
    private val clusterManager: ClusterManager<T>
) {
    companion object {
        /**
         * Builds new options at the item's position. When both title and snippet exist, both are
         * set. When only the snippet exists, it becomes the title. With neither, no title is
         * added.
         */
        @JvmStatic fun <T: ClusterItem> defaultMarkerRenderer(item: T): MarkerOptions =
            MarkerOptions().apply {
                position(item.position)
                if(item.title != null && item.snippet != null) {
                    title(item.title)
                    snippet(item.snippet)
                }
                else if(item.title != null) {
                    title(item.title)
                }
                else if(item.snippet != null) {
                    title(item.snippet)
                }
            }
    }

    // Google renderer that forwards its callbacks to the overridable methods of this class
    internal fun getGInstance(): DefaultClusterRenderer<InternalClusterItem<T>> =
        object : DefaultClusterRenderer<InternalClusterItem<T>>(context, map.gInstance, clusterManager.gInstance) {
            override fun onBeforeClusterRendered(
                cluster: com.google.maps.android.clustering.Cluster<InternalClusterItem<T>>,
                markerOptions: com.google.android.gms.maps.model.MarkerOptions
            ) {
                // When the flag is on, Google's default cluster styling runs first, so the hook
                // below sees its result and can change it.
                if(callSuperOnBeforeGmsClusterRendered)
                    super.onBeforeClusterRendered(cluster, markerOptions)
                onBeforeGmsClusterRendered(
                        Cluster.fromGMSCluster(cluster),
                        MarkerOptions(markerOptions)
                )
            }

            override fun onClusterUpdated(
                cluster: com.google.maps.android.clustering.Cluster<InternalClusterItem<T>>,
                marker: Marker
            ) {
                if(callSuperOnGmsClusterUpdated)
                    super.onClusterUpdated(cluster, marker)
                onGmsClusterUpdated(
                        Cluster.fromGMSCluster(cluster),
                        pl.obsalix.msb.maps.model.Marker(marker)
                )
            }

            // Google's own size rule is never consulted here; the decision comes only from the
            // open shouldRenderAsCluster below.
            override fun shouldRenderAsCluster(cluster: com.google.maps.android.clustering.Cluster<InternalClusterItem<T>>): Boolean =
                this@MsbClusterRenderer.shouldRenderAsCluster(
                        Cluster.fromGMSCluster(cluster)
                )

            override fun onBeforeClusterItemRendered(
                item: InternalClusterItem<T>,
                markerOptions: com.google.android.gms.maps.model.MarkerOptions
            ) {
                // Google's default item rendering is not called; the hook receives the caller's
                // item, unwrapped from its internal holder.
                onBeforeGmsClusterItemRendered(
                    item.externalClusterItem,
                    MarkerOptions(markerOptions)
                )
            }
        }
            .apply {
                // Applied only when this renderer is built, so a later change in the value
                // returned by minClusterSize does not reach an existing instance.
                setMinClusterSize(this@MsbClusterRenderer.minClusterSize)
            }

    internal val hInstance: (T) -> MarkerOptions
        get() = onBeforeHmsClusterItemRendered

    open val onBeforeHmsClusterItemRendered: (T) -> MarkerOptions = { item -> defaultMarkerRenderer(item) }

    open val callSuperOnBeforeGmsClusterRendered = true

    open val callSuperOnGmsClusterUpdated = true

    open val minClusterSize = 4

    open fun onBeforeGmsClusterRendered(cluster: Cluster<T>, markerOptions: MarkerOptions) {}

    open fun onGmsClusterUpdated(cluster: Cluster<T>, marker: pl.obsalix.msb.maps.model.Marker) {}

    /**
     * With the default minClusterSize of 4, a cluster of three items is drawn as separate markers,
     * and a cluster of four or more is drawn as one cluster.
     */
    open fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean =
        cluster.size >= minClusterSize

    /**
     * Edits the given options instead of building new ones. It uses the same title and snippet
     * rule as defaultMarkerRenderer, but does not set the position.
     */
    open fun onBeforeGmsClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        if(item.title != null && item.snippet != null) {
            markerOptions.title(item.title)
            markerOptions.snippet(item.snippet)
        }
        else if(item.title != null) {
            markerOptions.title(item.title)
        }
        else if(item.snippet != null) {
            markerOptions.title(item.snippet)
        }
    }
}
