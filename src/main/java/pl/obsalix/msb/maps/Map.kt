package pl.obsalix.msb.maps

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.huawei.hms.maps.HuaweiMap
import com.zennedor.filemanager.CameraIdleListenerAdapter
import com.zennedor.filemanager.CameraMoveCanceledAdapter
import com.zennedor.filemanager.CameraMoveListenerAdapter
import com.zennedor.filemanager.CameraMoveStartedListenerAdapter
import com.zennedor.filemanager.InfoWindowCloseAdapter
import com.zennedor.filemanager.MapClickListenerAdapter
import com.zennedor.filemanager.MapLoadedCallbackAdapter
import com.zennedor.filemanager.MapLongClickAdapter
import com.zennedor.filemanager.MarkerClickAdapter
import com.zennedor.filemanager.MyLocationButtonClickListenerAdapter
import com.zennedor.filemanager.PolylineClickAdapter
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl
import pl.obsalix.msb.maps.model.CameraPosition
import pl.obsalix.msb.maps.model.LatLng
import pl.obsalix.msb.maps.model.MapStyleOptions
import pl.obsalix.msb.maps.model.Marker
import pl.obsalix.msb.maps.model.MarkerOptions
import pl.obsalix.msb.maps.model.Polyline
import pl.obsalix.msb.maps.model.PolylineOptions

/**
 * Wraps the map of the active implementation, GoogleMap or HuaweiMap; listeners are registered on it
 * through the Google wrappers or lambdas and the Huawei adapters of com.zennedor.filemanager.
 */
class Map : ServiceInstance {
    constructor(map: GoogleMap) : super(map)
    constructor(map: HuaweiMap) : super(map)

    internal val gInstance: GoogleMap get() = instance as GoogleMap
    internal val hInstance: HuaweiMap get() = instance as HuaweiMap

    companion object {
        @JvmField val MAP_TYPE_NONE: Int = withDependOfImpl(MapTypeNoneHmsValue, MapTypeNoneGmsValue)
        @JvmField val MAP_TYPE_NORMAL: Int = withDependOfImpl(MapTypeNormalHmsValue, MapTypeNormalGmsValue)
        @JvmField val MAP_TYPE_SATELLITE: Int = withDependOfImpl(MapTypeSatelliteHmsValue, MapTypeSatelliteGmsValue)
        @JvmField val MAP_TYPE_TERRAIN: Int = withDependOfImpl(MapTypeTerrainHmsValue, MapTypeTerrainGmsValue)
        @JvmField val MAP_TYPE_HYBRID: Int = withDependOfImpl(MapTypeHybridHmsValue, MapTypeHybridGmsValue)
    }

    var mapType: Int
        get() = withDependOfImpl({ hInstance.mapType }, { gInstance.mapType })
        set(value) = runDependOfImpl({ hInstance.mapType = value }, { gInstance.mapType = value })

    val cameraPosition: CameraPosition
        get() = withDependOfImpl({ CameraPosition(hInstance.cameraPosition) }, { CameraPosition(gInstance.cameraPosition) })

    val uiSettings: UiSettings
        get() = withDependOfImpl({ UiSettings(hInstance.uiSettings) }, { UiSettings(gInstance.uiSettings) })

    fun setMapStyle(style: MapStyleOptions?): Boolean =
        withDependOfImpl({ hInstance.setMapStyle(style?.hInstance) }, { gInstance.setMapStyle(style?.gInstance) })

    fun moveCamera(update: CameraUpdate) =
        runDependOfImpl({ hInstance.moveCamera(update.hInstance) }, { gInstance.moveCamera(update.gInstance) })

    @JvmOverloads
    fun animateCamera(update: CameraUpdate, callback: CancellableCallback? = null) = runDependOfImpl(
        { hInstance.animateCamera(update.hInstance, callback?.let { HuaweiCancelableCallback(it) }) },
        { gInstance.animateCamera(update.gInstance, callback?.let { GoogleCancelableCallback(it) }) })

    fun addMarker(options: MarkerOptions): Marker =
        withDependOfImpl({ Marker(hInstance.addMarker(options.hInstance)) }, { Marker(gInstance.addMarker(options.gInstance)!!) })

    fun addPolyline(options: PolylineOptions): Polyline =
        withDependOfImpl({ Polyline(hInstance.addPolyline(options.getHInstance())) }, { Polyline(gInstance.addPolyline(options.getGInstance())) })

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) = runDependOfImpl(
        { hInstance.setOnCameraIdleListener(listener?.let { CameraIdleListenerAdapter(it) }) },
        { gInstance.setOnCameraIdleListener(listener?.let { GoogleMap.OnCameraIdleListener { it.onCameraIdle() } }) })

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) = runDependOfImpl(
        { hInstance.setOnCameraMoveListener(listener?.let { CameraMoveListenerAdapter(it) }) },
        { gInstance.setOnCameraMoveListener(listener?.let { GoogleMap.OnCameraMoveListener { it.onCameraMove() } }) })

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) = runDependOfImpl(
        { hInstance.setOnCameraMoveStartedListener(listener?.let { CameraMoveStartedListenerAdapter(it) }) },
        { gInstance.setOnCameraMoveStartedListener(listener?.let { GoogleMap.OnCameraMoveStartedListener { reason -> it.onCameraMoveStarted(reason) } }) })

    fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener?) = runDependOfImpl(
        { hInstance.setOnCameraMoveCanceledListener(listener?.let { CameraMoveCanceledAdapter(it) }) },
        { gInstance.setOnCameraMoveCanceledListener(listener?.let { GoogleMap.OnCameraMoveCanceledListener { it.onCameraMoveCanceled() } }) })

    fun setOnMapClickListener(listener: OnMapClickListener?) = runDependOfImpl(
        { hInstance.setOnMapClickListener(listener?.let { MapClickListenerAdapter(it) }) },
        { gInstance.setOnMapClickListener(listener?.let { GoogleMap.OnMapClickListener { latLng -> it.onMapClick(LatLng(latLng)) } }) })

    fun setOnMapLongClickListener(listener: OnMapLongClickListener?) = runDependOfImpl(
        { hInstance.setOnMapLongClickListener(listener?.let { MapLongClickAdapter(it) }) },
        { gInstance.setOnMapLongClickListener(listener?.let { GoogleMap.OnMapLongClickListener { latLng -> it.onMapLongClick(LatLng(latLng)) } }) })

    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) = runDependOfImpl(
        { hInstance.setOnMapLoadedCallback(callback?.let { MapLoadedCallbackAdapter(it) }) },
        { gInstance.setOnMapLoadedCallback(callback?.let { GoogleMap.OnMapLoadedCallback { it.onMapLoaded() } }) })

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) = runDependOfImpl(
        { hInstance.setOnMarkerClickListener(listener?.let { MarkerClickAdapter(it) }) },
        { gInstance.setOnMarkerClickListener(listener?.let { GoogleMap.OnMarkerClickListener { marker -> it.onMarkerClick(Marker(marker)) } }) })

    fun setOnMarkerDragListener(listener: OnMarkerDragListener?) = runDependOfImpl(
        { hInstance.setOnMarkerDragListener(listener?.let { HuaweiOnMarkerDragListener(it) }) },
        { gInstance.setOnMarkerDragListener(listener?.let { GoogleOnMarkerDragListener(it) }) })

    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) = runDependOfImpl(
        { hInstance.setOnInfoWindowClickListener(listener?.let { HuaweiMap.OnInfoWindowClickListener { marker -> it.onInfoWindowClick(Marker(marker)) } }) },
        { gInstance.setOnInfoWindowClickListener(listener?.let { GoogleMap.OnInfoWindowClickListener { marker -> it.onInfoWindowClick(Marker(marker)) } }) })

    fun setOnInfoWindowLongClickListener(listener: OnInfoWindowLongClickListener?) = runDependOfImpl(
        { hInstance.setOnInfoWindowLongClickListener(listener?.let { HuaweiMap.OnInfoWindowLongClickListener { marker -> it.onInfoWindowLongClick(Marker(marker)) } }) },
        { gInstance.setOnInfoWindowLongClickListener(listener?.let { GoogleMap.OnInfoWindowLongClickListener { marker -> it.onInfoWindowLongClick(Marker(marker)) } }) })

    fun setOnInfoWindowCloseListener(listener: OnInfoWindowCloseListener?) = runDependOfImpl(
        { hInstance.setOnInfoWindowCloseListener(listener?.let { InfoWindowCloseAdapter(it) }) },
        { gInstance.setOnInfoWindowCloseListener(listener?.let { GoogleMap.OnInfoWindowCloseListener { marker -> it.onInfoWindowClose(Marker(marker)) } }) })

    fun setOnMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener?) = runDependOfImpl(
        { hInstance.setOnMyLocationButtonClickListener(listener?.let { MyLocationButtonClickListenerAdapter(it) }) },
        { gInstance.setOnMyLocationButtonClickListener(listener?.let { GoogleMap.OnMyLocationButtonClickListener { it.onMyLocationButtonClick() } }) })

    fun setOnPolylineClickListener(listener: OnPolylineClickListener?) = runDependOfImpl(
        { hInstance.setOnPolylineClickListener(listener?.let { PolylineClickAdapter(it) }) },
        { gInstance.setOnPolylineClickListener(listener?.let { GoogleMap.OnPolylineClickListener { polyline -> it.onPolylineClick(Polyline(polyline)) } }) })

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) = runDependOfImpl(
        { hInstance.setInfoWindowAdapter(adapter?.let { HuaweiInfoWindowAdapter(it) }) },
        { gInstance.setInfoWindowAdapter(adapter?.let { GoogleInfoWindowAdapter(it) }) })

    interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    interface OnCameraMoveListener {
        fun onCameraMove()
    }

    interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            @JvmField val REASON_GESTURE: Int = withDependOfImpl(GestureReasonHmsValue, GestureReasonGmsValue)
            @JvmField val REASON_API_ANIMATION: Int = withDependOfImpl(ApiAnimationReasonHmsValue, ApiAnimationReasonGmsValue)
            @JvmField val REASON_DEVELOPER_ANIMATION: Int = withDependOfImpl(DeveloperAnimationReasonHmsValue, DeveloperAnimationReasonGmsValue)
        }
    }

    interface OnCameraMoveCanceledListener {
        fun onCameraMoveCanceled()
    }

    interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    interface OnMapLongClickListener {
        fun onMapLongClick(latLng: LatLng)
    }

    interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface OnMarkerDragListener {
        fun onMarkerDragStart(marker: Marker)
        fun onMarkerDrag(marker: Marker)
        fun onMarkerDragEnd(marker: Marker)
    }

    interface OnInfoWindowClickListener {
        fun onInfoWindowClick(marker: Marker)
    }

    interface OnInfoWindowLongClickListener {
        fun onInfoWindowLongClick(marker: Marker)
    }

    interface OnInfoWindowCloseListener {
        fun onInfoWindowClose(marker: Marker)
    }

    interface OnMyLocationButtonClickListener {
        fun onMyLocationButtonClick(): Boolean
    }

    interface OnPolylineClickListener {
        fun onPolylineClick(polyline: Polyline)
    }

    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }

    interface CancellableCallback {
        fun onFinish()
        fun onCancel()
    }
}
