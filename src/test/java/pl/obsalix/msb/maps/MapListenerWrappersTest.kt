package pl.obsalix.msb.maps

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.obsalix.msb.core.MobileServicesBridge
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.maps.model.LatLng
import pl.obsalix.msb.maps.model.Marker
import pl.obsalix.msb.maps.model.Polyline
import java.lang.reflect.Proxy

/** An msb listener of every kind: records each event with the SDK object its argument wraps. */
class RecordingListener : Map.OnCameraIdleListener, Map.OnCameraMoveListener, Map.OnCameraMoveStartedListener,
    Map.OnCameraMoveCanceledListener, Map.OnMapClickListener, Map.OnMapLongClickListener, Map.OnMapLoadedCallback,
    Map.OnMarkerClickListener, Map.OnMarkerDragListener, Map.OnInfoWindowClickListener, Map.OnInfoWindowLongClickListener,
    Map.OnInfoWindowCloseListener, Map.OnMyLocationButtonClickListener, Map.OnPolylineClickListener, Map.InfoWindowAdapter,
    Map.CancellableCallback {
    val events = mutableListOf<Pair<String, Any?>>()
    val view = View(RuntimeEnvironment.getApplication())

    /**
     * The SDK object is stored, not the wrapper, so tests can compare it by identity with what
     * they passed in.
     */
    private fun record(name: String, arg: ServiceInstance? = null) {
        events += name to arg?.getInstance<Any>()
    }

    override fun onCameraIdle() = record("idle")
    override fun onCameraMove() = record("move")
    override fun onCameraMoveStarted(reason: Int) = record("moveStarted$reason")
    override fun onCameraMoveCanceled() = record("moveCanceled")
    override fun onMapClick(latLng: LatLng) = record("click", latLng)
    override fun onMapLongClick(latLng: LatLng) = record("longClick", latLng)
    override fun onMapLoaded() = record("loaded")
    /**
     * Returns true: the click is consumed.
     */
    override fun onMarkerClick(marker: Marker) = true.also { record("markerClick", marker) }
    override fun onMarkerDragStart(marker: Marker) = record("dragStart", marker)
    override fun onMarkerDrag(marker: Marker) = record("drag", marker)
    override fun onMarkerDragEnd(marker: Marker) = record("dragEnd", marker)
    override fun onInfoWindowClick(marker: Marker) = record("infoClick", marker)
    override fun onInfoWindowLongClick(marker: Marker) = record("infoLongClick", marker)
    override fun onInfoWindowClose(marker: Marker) = record("infoClose", marker)
    override fun onMyLocationButtonClick() = true.also { record("myLocation") }
    override fun onPolylineClick(polyline: Polyline) = record("polylineClick", polyline)
    /**
     * Both adapter methods return the same view, so the wrapper is seen to hand it back.
     */
    override fun getInfoWindow(marker: Marker) = view.also { record("infoWindow", marker) }
    override fun getInfoContents(marker: Marker) = view.also { record("infoContents", marker) }
    override fun onFinish() = record("finish")
    override fun onCancel() = record("cancel")
}

/**
 * A Google Maps SDK object that only Play services hands out (Marker, GoogleMap), made here over a
 * delegate that answers every call with null, 0 or false.
 */
fun <T> sdkObject(type: Class<T>): T {
    // The SDK class is built through its one-parameter constructor, which takes the delegate;
    // single throws if there is not exactly one.
    val constructor = type.constructors.single { it.parameterCount == 1 }
    val delegateType = constructor.parameterTypes[0]
    // Primitive returns need a value: null from a proxy for a primitive return type throws
    // NullPointerException on unboxing.
    val delegate = Proxy.newProxyInstance(delegateType.classLoader, arrayOf(delegateType)) { _, method, _ ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            else -> null
        }
    }
    // The cast fails at once if the constructor gave another type.
    return type.cast(constructor.newInstance(delegate))
}

@RunWith(RobolectricTestRunner::class)
class MapListenerWrappersTest {

    @Before
    fun init() = MobileServicesBridge.init(RuntimeEnvironment.getApplication())

    @Test
    fun googleAndHuaweiWrappersForwardEachEventWithTheWrappedMarker() {
        val listener = RecordingListener()
        val gMarker = sdkObject(com.google.android.gms.maps.model.Marker::class.java)
        GoogleOnMarkerDragListener(listener).apply { onMarkerDragStart(gMarker); onMarkerDrag(gMarker); onMarkerDragEnd(gMarker) }
        assertSame(listener.view, GoogleInfoWindowAdapter(listener).getInfoWindow(gMarker))
        assertSame(listener.view, GoogleInfoWindowAdapter(listener).getInfoContents(gMarker))
        GoogleCancelableCallback(listener).apply { onFinish(); onCancel() }

        // The HMS map and marker are made directly, with no delegate proxy.
        val hMarker = com.huawei.hms.maps.HuaweiMap().addMarker(com.huawei.hms.maps.model.MarkerOptions())
        HuaweiOnMarkerDragListener(listener).apply { onMarkerDragStart(hMarker); onMarkerDrag(hMarker); onMarkerDragEnd(hMarker) }
        assertSame(listener.view, HuaweiInfoWindowAdapter(listener).getInfoWindow(hMarker))
        assertSame(listener.view, HuaweiInfoWindowAdapter(listener).getInfoContents(hMarker))
        HuaweiCancelableCallback(listener).apply { onFinish(); onCancel() }

        // The Google marker's delegate answers equals with false: the wrapped markers are told apart by identity.
        val expected = { marker: String ->
            listOf("dragStart" to marker, "drag" to marker, "dragEnd" to marker, "infoWindow" to marker,
                "infoContents" to marker, "finish" to null, "cancel" to null)
        }
        // Markers are named by identity, since equals cannot tell them apart.
        val seen = listener.events.map { (name, arg) ->
            name to when { arg === gMarker -> "google"; arg === hMarker -> "huawei"; else -> arg?.toString() }
        }
        // The Google events come first, then the Huawei ones, seven each in call order; the
        // callbacks without a marker record null.
        assertEquals(expected("google") + expected("huawei"), seen)
    }

    @Test
    fun onMapReadyCallbacksHandTheSdkMapWrappedInMap() {
        val maps = mutableListOf<Any>()
        val callback = object : OnMapReadyCallback {
            override fun onMapReady(map: Map) {
                maps += map.getInstance<Any>()
            }
        }
        val googleMap = sdkObject(com.google.android.gms.maps.GoogleMap::class.java)
        val huaweiMap = com.huawei.hms.maps.HuaweiMap()
        // gInstance and hInstance resolve only with the OnMapReadyCallback companion as receiver.
        with(OnMapReadyCallback) {
            callback.gInstance.onMapReady(googleMap)
            callback.hInstance.onMapReady(huaweiMap)
        }
        // Each callback must wrap exactly the SDK map it was given, in call order.
        assertSame(googleMap, maps[0])
        assertSame(huaweiMap, maps[1])
    }
}
