package pl.obsalix.msb.maps

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.obsalix.msb.R
import pl.obsalix.msb.core.MobileServicesBridge

@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {

    @Before
    fun init() = MobileServicesBridge.init(RuntimeEnvironment.getApplication())

    @Test
    fun newInstancePlacesTheSdkMapFragmentWithItsOptionsInTheContainer() {
        val options = GoogleMapOptions().mapType(GoogleMap.MAP_TYPE_SATELLITE)
        val fragment = MapFragment.newInstance(MapOptions(options))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment; its own child transaction is then flushed so the child
        // can be found.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.childFragmentManager.executePendingTransactions()

        // The SDK fragment must be placed in mp_container.
        val child = fragment.childFragmentManager.findFragmentById(R.id.mp_container)
        assertTrue(child is SupportMapFragment)
        // The child's view sits directly in the fragment's root view.
        assertSame(fragment.requireView(), child!!.requireView().parent)
        // The options must reach the child under the "MapOptions" argument.
        val passed = child.requireArguments().getParcelable<GoogleMapOptions>("MapOptions")
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, passed!!.mapType)
    }

    @Test
    fun initializeReturnsTheSdkCodeAndMapTypesAreTheSdkValues() {
        val context = RuntimeEnvironment.getApplication()
        val code = MapInitializer.initialize(context)
        // initialize must return the availability code unchanged.
        assertEquals(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context), code)
        // The msb constants equal the SDK values, so they pass through without conversion.
        assertEquals(
            listOf(GoogleMap.MAP_TYPE_NONE, GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN,
                GoogleMap.MAP_TYPE_HYBRID, GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE),
            listOf(Map.MAP_TYPE_NONE, Map.MAP_TYPE_NORMAL, Map.MAP_TYPE_SATELLITE, Map.MAP_TYPE_TERRAIN, Map.MAP_TYPE_HYBRID,
                Map.OnCameraMoveStartedListener.REASON_GESTURE))
    }
}
