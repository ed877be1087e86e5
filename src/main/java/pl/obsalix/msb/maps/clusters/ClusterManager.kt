/*
 * Wraps one of two backing clustering engines behind a single API: an HClusterManager, or the
 * Google Maps utility library's ClusterManager of InternalClusterItem<T>. The constructor stores
 * whichever engine withDependOfImpl builds as the inherited instance. Each method then passes two
 * lambdas to runDependOfImpl or withDependOfImpl, the first for the H engine and the second for
 * the Google engine, and only the selected one does the work. On the Google path, items of type T
 * are wrapped with toInternalClusterItem before they go in, and listener callbacks unwrap them
 * again through externalClusterItem.
 */
package pl.obsalix.msb.maps.clusters

import android.content.Context
import android.view.View
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl
import pl.obsalix.msb.maps.GoogleInfoWindowAdapter
import pl.obsalix.msb.maps.Map
import pl.obsalix.msb.maps.model.Marker

class ClusterManager<T : ClusterItem> : ServiceInstance, Map.OnCameraIdleListener,
    Map.OnMarkerClickListener, Map.OnMarkerDragListener, Map.OnInfoWindowClickListener,
    Map.OnInfoWindowLongClickListener, Map.InfoWindowAdapter {

    /**
     * Casts the shared instance with as, so reading it while the H engine is in use throws
     * ClassCastException. It is only read inside the second, Google-side lambda.
     */
    internal val gInstance
        get() = instance as com.google.maps.android.clustering.ClusterManager<InternalClusterItem<T>>

    /**
     * Mirror of gInstance for the H engine; it is only read inside the first lambda for the same
     * reason.
     */
    internal val hInstance
        get() = instance as HClusterManager<T>

    // ###############################
    //      Constructor section
    // ###############################
    constructor(context: Context, map: Map): super(
            withDependOfImpl(
                    {
                        // The H engine takes the wrapper Map itself; context is only needed by the
                        // Google engine below.
                        HClusterManager<T>(map)
                    },
                    {
                        // The Google engine needs the unwrapped Google map, taken from
                        // map.gInstance.
                        com.google.maps.android.clustering.ClusterManager<InternalClusterItem<T>>(context, map.gInstance)
                    }
            )
    ) {}

    /**
     * Wraps an already built Google manager, so withDependOfImpl is not consulted here.
     */
    internal constructor(clusterManager: com.google.maps.android.clustering.ClusterManager<InternalClusterItem<T>>): super(clusterManager){}

    constructor(clusterManager: HClusterManager<T>): super(clusterManager){}

    // ###############################
    //      Public methods section
    // ###############################
    fun addItem(myItem: T) {
        runDependOfImpl({
            hInstance.addItem(myItem)
        }, {
            // The Google engine stores InternalClusterItem<T>, so each item is converted on the
            // way in; the H engine keeps T as it is.
            gInstance.addItem(myItem.toInternalClusterItem())
        })
    }

    fun addItems(items: Collection<T>) {
        runDependOfImpl({
            hInstance.addItems(items)
        }, {
            // map builds a new list of converted items; an empty collection gives an empty list
            // that is still passed on.
            gInstance.addItems(items.map { it.toInternalClusterItem() })
        })
    }

    fun clearItems() {
        runDependOfImpl({
            hInstance.clearItems()
        }, {
            gInstance.clearItems()
        })
    }

    fun cluster() {
        runDependOfImpl({
            hInstance.cluster()
        }, {
            gInstance.cluster()
        })
    }

    /**
     * Both engines answer through their marker manager; the Google side first unwraps the marker
     * with getGInstance. A null result lets the map use its default contents.
     */
    override fun getInfoContents(marker: Marker): View? {
        return withDependOfImpl({
            hInstance.markerManager.getInfoContents(marker)
        },{
            gInstance.markerManager.getInfoContents(marker.getGInstance())
        })
    }

    override fun getInfoWindow(marker: Marker): View? {
        return withDependOfImpl({
            hInstance.markerManager.getInfoWindow(marker)
        },{
            gInstance.markerManager.getInfoWindow(marker.getGInstance())
        })
    }

    /**
     * withDependOfImpl is used here although nothing is returned; the lambda result is ignored.
     */
    override fun onCameraIdle() {
        withDependOfImpl({
             hInstance.onCameraIdle()
        },{
            gInstance.onCameraIdle()
        })
    }

    override fun onInfoWindowClick(marker: Marker) {
        withDependOfImpl({
            hInstance.onInfoWindowClick(marker)
        }, {
            gInstance.onInfoWindowClick(marker.getGInstance())
        })
    }

    /**
     * Unlike onInfoWindowClick, the Google path goes to markerManager rather than to the cluster
     * manager itself.
     */
    override fun onInfoWindowLongClick(marker: Marker) {
        withDependOfImpl({
            hInstance.onInfoWindowLongClick(marker)
        }, {
            gInstance.markerManager.onInfoWindowLongClick(marker.getGInstance())
        })
    }

    /**
     * The returned Boolean tells the map whether the click was consumed.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return withDependOfImpl({
            hInstance.onMarkerClick(marker)
        }, {
            gInstance.onMarkerClick(marker.getGInstance())
        })
    }

    /**
     * Drag start, drag and drag end are all forwarded to the marker manager on both engines.
     */
    override fun onMarkerDrag(marker: Marker) {
        withDependOfImpl({
            hInstance.markerManager.onMarkerDrag(marker)
        }, {
            gInstance.markerManager.onMarkerDrag(marker.getGInstance())
        })
    }

    override fun onMarkerDragEnd(marker: Marker) {
        withDependOfImpl({
            hInstance.markerManager.onMarkerDragEnd(marker)
        }, {
            gInstance.markerManager.onMarkerDragEnd(marker.getGInstance())
        })
    }

    override fun onMarkerDragStart(marker: Marker) {
        withDependOfImpl({
            hInstance.markerManager.onMarkerDragStart(marker)
        }, {
            gInstance.markerManager.onMarkerDragStart(marker.getGInstance())
        })
    }

    /**
     * The item is converted again before removal, so the Google result reports whether the
     * converted value matched a stored item.
     */
    fun removeItem(item: T): Boolean{
        return withDependOfImpl ({
            hInstance.removeItem(item)
        }, {
            gInstance.removeItem(item.toInternalClusterItem())
        })
    }

    fun removeItems(items: Collection<T>) {
        runDependOfImpl({
            hInstance.removeItems(items)
        }, {
            gInstance.removeItems(items.map { it.toInternalClusterItem() })
        })
    }

    /**
     * The H lambda is empty, so with the H engine this call has no effect; setAnimation and the
     * three cluster listeners below behave the same way.
     */
    fun setAlgorithm(algorithm: Algorithm<T>){
        withDependOfImpl({}, {
            gInstance.algorithm = algorithm.algorithm
        })
    }

    fun setAnimation(animate: Boolean) {
        withDependOfImpl({}, {
            gInstance.setAnimation(animate)
        })
    }

    /**
     * On the Google path the adapter is wrapped in GoogleInfoWindowAdapter and set on
     * markerCollection, the collection that holds item markers; a null adapter passes null and
     * clears it.
     */
    fun setInfoWindowAdapter(adapter: Map.InfoWindowAdapter?){
        withDependOfImpl({
            hInstance.setOnInfoWindowAdapter(adapter)
        }, {
            gInstance.markerCollection.setInfoWindowAdapter (adapter?.let { GoogleInfoWindowAdapter(it) })
        })
    }

    /**
     * A lambda is installed even for a null listener; it then returns false, so the default
     * cluster click behavior still runs. Each click converts the Google cluster with
     * Cluster.fromGMSCluster.
     */
    fun setOnClusterClickListener(listener: OnClusterClickListener<T>?) {
        withDependOfImpl({}, {
            gInstance.setOnClusterClickListener { cluster ->
                listener?.onClusterClick(Cluster.fromGMSCluster(cluster))
                        ?: false
            }
        })
    }

    /**
     * For a null listener the installed lambda does nothing.
     */
    fun setOnClusterInfoWindowClickListener(listener:OnClusterInfoWindowClickListener<T>?){
        withDependOfImpl({}, {
            gInstance.setOnClusterInfoWindowClickListener { cluster ->
                listener?.onClusterInfoWindowClick(Cluster.fromGMSCluster(cluster))
            }
        })
    }

    fun setOnClusterInfoWindowLongClickListener(listener: OnClusterInfoWindowLongClickListener<T>?){
        withDependOfImpl({}, {
            gInstance.setOnClusterInfoWindowLongClickListener { cluster ->
                listener?.onClusterInfoWindowLongClick(Cluster.fromGMSCluster(cluster))
            }
        })
    }

    /**
     * Unlike the two item info window setters below, a null listener here is passed straight to
     * the Google engine as null instead of wrapped in a lambda.
     */
    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<T>?) {
        withDependOfImpl({
            hInstance.setOnClusterItemClickListener(listener)
        },{
            if (listener == null){
                gInstance.setOnClusterItemClickListener(null)
            }else{
                gInstance.setOnClusterItemClickListener { item ->
                    listener.onClusterItemClick(item.externalClusterItem)
                }
            }
        })
    }

    /**
     * Each Google callback item is unwrapped to the caller's T through externalClusterItem.
     */
    fun setOnClusterItemInfoWindowClickListener(listener: OnClusterItemInfoWindowClickListener<T>?){
        withDependOfImpl({
            hInstance.setOnClusterItemInfoWindowClickListener(listener)
        }, {
            gInstance.setOnClusterItemInfoWindowClickListener { item ->
                listener?.onClusterItemInfoWindowClick(item.externalClusterItem)
            }
        })
    }

    fun setOnClusterItemInfoWindowLongClickListener(listener: OnClusterItemInfoWindowLongClickListener<T>?){
        withDependOfImpl({
            hInstance.setOnClusterItemInfoWindowLongClickListener(listener)
        }, {
            gInstance.setOnClusterItemInfoWindowLongClickListener { item ->
                listener?.onClusterItemInfoWindowLongClick(item.externalClusterItem)
            }
        })
    }

    /**
     * The renderer holds a backing object for each engine; only the one matching this manager's
     * engine is read.
     */
    fun setRenderer(renderer: MsbClusterRenderer<T>){
        withDependOfImpl({
            hInstance.setRenderer(renderer.hInstance)
        },{
            gInstance.renderer = renderer.getGInstance()
        })
    }

    /**
     * Converted like removeItem; the Boolean comes from the selected engine.
     */
    fun updateItem(item: T): Boolean{
        return withDependOfImpl({
            hInstance.updateItem(item)
        }, {
            gInstance.updateItem(item.toInternalClusterItem())
        })
    }
    // ###############################
    //      Interface section
    // ###############################

    /**
     * Callback interface for when a cluster has been clicked.
     */
    interface OnClusterClickListener<T : ClusterItem> {
        /**
         * Called when a cluster is clicked.
         *
         * @return true if the listener has consumed the event (i.e. the default behavior should not occur),
         * false otherwise (i.e. the default behavior should occur)
         */
        fun onClusterClick(cluster: Cluster<T>): Boolean
    }

    /**
     * Callback interface for when info window for marker has been clicked.
     */
    interface OnClusterInfoWindowClickListener<T : ClusterItem> {
        /**
         * Called when a cluster's info window is clicked.
         */
        fun onClusterInfoWindowClick(cluster: Cluster<T>)
    }

    /**
     * Callback interface for when info window for marker has been long clicked.
     */
    interface OnClusterInfoWindowLongClickListener<T : ClusterItem> {
        /**
         * Called when a cluster's info window is long clicked.
         */
        fun onClusterInfoWindowLongClick(cluster: Cluster<T>)
    }

    /**
     * Called with the caller's own item; returning true marks the click as consumed.
     */
    interface OnClusterItemClickListener<T : ClusterItem> {
        fun onClusterItemClick(item: T): Boolean
    }

    /**
     * Called with the caller's own item when that item's info window is clicked.
     */
    interface OnClusterItemInfoWindowClickListener<T : ClusterItem> {
        fun onClusterItemInfoWindowClick(item: T)
    }

    /**
     * Called with the caller's own item when that item's info window is long clicked.
     */
    interface OnClusterItemInfoWindowLongClickListener<T : ClusterItem> {
        fun onClusterItemInfoWindowLongClick(item: T)
    }
}
