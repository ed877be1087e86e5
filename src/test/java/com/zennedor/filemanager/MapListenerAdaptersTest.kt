package com.zennedor.filemanager

import com.huawei.hms.maps.HuaweiMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.obsalix.msb.maps.RecordingListener

@RunWith(RobolectricTestRunner::class)
class MapListenerAdaptersTest {

    @Test
    fun huaweiAdaptersForwardEachEventWithWrappedArguments() {
        val map = HuaweiMap()
        val marker = map.addMarker(com.huawei.hms.maps.model.MarkerOptions())
        val polyline = map.addPolyline(com.huawei.hms.maps.model.PolylineOptions())
        val point = com.huawei.hms.maps.model.LatLng(52.0, 21.0)
        val listener = RecordingListener()

        CameraIdleListenerAdapter(listener).onCameraIdle()
        CameraMoveListenerAdapter(listener).onCameraMove()
        CameraMoveStartedListenerAdapter(listener).onCameraMoveStarted(2)
        CameraMoveCanceledAdapter(listener).onCameraMoveCanceled()
        MapClickListenerAdapter(listener).onMapClick(point)
        MapLongClickAdapter(listener).onMapLongClick(point)
        MapLoadedCallbackAdapter(listener).onMapLoaded()
        assertTrue(MarkerClickAdapter(listener).onMarkerClick(marker))
        InfoWindowCloseAdapter(listener).onInfoWindowClose(marker)
        assertTrue(MyLocationButtonClickListenerAdapter(listener).onMyLocationButtonClick())
        PolylineClickAdapter(listener).onPolylineClick(polyline)

        assertEquals(
            listOf("idle" to null, "move" to null, "moveStarted2" to null, "moveCanceled" to null, "click" to point,
                "longClick" to point, "loaded" to null, "markerClick" to marker, "infoClose" to marker,
                "myLocation" to null, "polylineClick" to polyline),
            listener.events)
    }
}
