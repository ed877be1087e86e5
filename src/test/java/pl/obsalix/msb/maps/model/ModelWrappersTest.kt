package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.obsalix.msb.core.MobileServicesBridge

/** The msb map model wrappers on the GMS path (the one MobileServicesBridge.init chooses). */
@RunWith(RobolectricTestRunner::class)
class ModelWrappersTest {

    @Before
    fun init() = MobileServicesBridge.init(RuntimeEnvironment.getApplication())

    /**
     * Writes, rewinds to position 0 and reads back. Without the rewind createFromParcel would read
     * from the end of the data. The parcel is recycled after the read.
     */
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun latLngEqualityAndParcel() {
        val point = LatLng(52.23, 21.01)
        assertEquals(LatLng(52.23, 21.01), point)
        assertEquals(LatLng(52.23, 21.01).hashCode(), point.hashCode())
        assertNotEquals(LatLng(52.23, 21.02), point)
        // Delta 0.0: the stored longitude must be exactly the value given.
        assertEquals(21.01, point.longitude, 0.0)
        assertEquals(point, roundTrip(point, LatLng.CREATOR))
    }

    @Test
    fun latLngBoundsBuilderContainsIncludingCenterAndParcel() {
        val bounds = LatLngBounds.builder().include(LatLng(50.0, 20.0)).include(LatLng(54.0, 14.0)).build()
        // Southwest takes the minimum latitude and longitude and northeast the maximum, whatever
        // order the points came in: (50,20) and (54,14) give (50,14) and (54,20).
        assertEquals(LatLng(50.0, 14.0), bounds.southwest)
        assertEquals(LatLng(54.0, 20.0), bounds.northeast)
        // The center is the midpoint: (50+54)/2 = 52 and (14+20)/2 = 17.
        assertEquals(LatLng(52.0, 17.0), bounds.center)
        assertTrue(bounds.contains(LatLng(52.0, 17.0)))
        assertFalse(bounds.contains(LatLng(49.0, 17.0)))
        // including returns bounds grown to cover the point; latitude 49 lies south of the 50
        // edge.
        assertTrue(bounds.including(LatLng(49.0, 17.0)).contains(LatLng(49.0, 17.0)))
        assertEquals(LatLng(40.0, 10.0), LatLngBounds(LatLng(40.0, 10.0), LatLng(41.0, 11.0)).southwest)
        assertEquals(bounds.northeast, roundTrip(bounds, LatLngBounds.CREATOR).northeast)
    }

    @Test
    fun cameraPositionBuilderAndFromLatLngZoom() {
        val target = LatLng(52.0, 21.0)
        val position = CameraPosition.builder().target(target).zoom(12f).tilt(30f).bearing(90f).build()
        assertEquals(target, position.target)
        assertEquals(listOf(12f, 30f, 90f), listOf(position.zoom, position.tilt, position.bearing))
        assertEquals(position, CameraPosition(target, 12f, 30f, 90f))
        assertEquals(position, CameraPosition.Builder(position).build())
        assertEquals(5f, CameraPosition.builder(position).zoom(5f).build().zoom)
        // fromLatLngZoom leaves tilt and bearing at 0.
        assertEquals(CameraPosition(target, 8f, 0f, 0f), CameraPosition.fromLatLngZoom(target, 8f))
    }

    @Test
    fun polylineOptionsSettersGettersAndParcel() {
        val points = listOf(LatLng(1.0, 1.0), LatLng(2.0, 2.0), LatLng(3.0, 3.0), LatLng(4.0, 4.0))
        val dash = PatternItem(0, 10f)
        val round = Cap(com.google.android.gms.maps.model.RoundCap())
        val square = Cap(com.google.android.gms.maps.model.SquareCap())
        // Each add overload appends, so the points come out in call order.
        val options = PolylineOptions().add(points[0]).add(points[1], points[2]).addAll(listOf(points[3]))
            .clickable(true).color(0x11223344).geodesic(true).jointType(JointType.ROUND).pattern(listOf(dash))
            .startCap(round).endCap(square).visible(false).width(7f).zIndex(2f)
        fun check(o: PolylineOptions) {
            assertEquals(points, o.getPoints())
            assertEquals(listOf(true, true, false), listOf(o.isClickable(), o.isGeodesic(), o.isVisible()))
            assertEquals(0x11223344, o.getColor())
            assertEquals(JointType.ROUND, o.getJointType())
            assertEquals(listOf(7f, 2f), listOf(o.getWidth(), o.getZIndex()))
            // Patterns and caps are compared by the SDK objects they wrap.
            assertEquals(listOf(dash.getInstance<Any>()), o.getPattern().map { it.getInstance<Any>() })
            assertEquals(round.getInstance<Any>(), o.getStartCap().getInstance<Any>())
            assertEquals(square.getInstance<Any>(), o.getEndCap().getInstance<Any>())
        }
        check(options)
        // The same checks after a parcel round trip: every setter's value must survive it.
        check(roundTrip(options, PolylineOptions.CREATOR))
    }

    @Test
    fun patternItemParcel() {
        val gap = PatternItem(2, 5f)
        assertEquals(gap.getInstance<Any>(), roundTrip(gap, PatternItem.CREATOR).getInstance<Any>())
    }

    @Test
    fun markerOptionsPositionTitleSnippet() {
        val options = MarkerOptions().position(LatLng(1.0, 2.0)).title("Title").snippet("Snippet")
        assertEquals(LatLng(1.0, 2.0), options.getPosition())
        assertEquals(listOf("Title", "Snippet"), listOf(options.getTitle(), options.getSnippet()))
    }

    @Test
    fun mapStyleOptionsFromJsonParcel() {
        val json = """[{"featureType":"water","stylers":[{"color":"#0000ff"}]}]"""
        val bytes = { value: Parcelable ->
            Parcel.obtain().run { value.writeToParcel(this, 0); marshall().also { recycle() } }
        }
        // The expected bytes come from the SDK's own MapStyleOptions, so the wrapper must parcel
        // exactly as it does. Different JSON must give different bytes.
        val expected = bytes(com.google.android.gms.maps.model.MapStyleOptions(json))
        assertTrue(expected.contentEquals(bytes(roundTrip(MapStyleOptions(json), MapStyleOptions.CREATOR))))
        assertFalse(expected.contentEquals(bytes(MapStyleOptions("[]"))))
    }

    @Test
    fun jointTypeReadsTheSdkValues() {
        assertEquals(
            listOf(com.google.android.gms.maps.model.JointType.DEFAULT, com.google.android.gms.maps.model.JointType.BEVEL,
                com.google.android.gms.maps.model.JointType.ROUND),
            listOf(JointType.DEFAULT, JointType.BEVEL, JointType.ROUND))
        // The three constants must also be distinct.
        assertEquals(3, setOf(JointType.DEFAULT, JointType.BEVEL, JointType.ROUND).size)
    }
}
