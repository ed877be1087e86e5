package pl.obsalix.msb.location

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.obsalix.msb.core.MobileServicesBridge
import com.google.android.gms.location.LocationAvailability as GmsAvailability
import com.google.android.gms.location.LocationResult as GmsResult
import pl.obsalix.msb.waitUntil

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One fix reused everywhere, so the expected results compare equal by value.
     */
    private val fix = Location("gps").apply { latitude = 52.23; longitude = 21.01 }

    @Before
    fun setUp() = MobileServicesBridge.init(app)

    @Test
    fun requestMapsItsFieldsIntoTheGmsRequest() {
        // Each field lands on its GMS counterpart: interval to intervalMillis, numUpdates to
        // maxUpdates, expirationTime to durationMillis, fastestInterval to
        // minUpdateIntervalMillis, maxWaitTime to maxUpdateDelayMillis, smallestDisplacement to
        // minUpdateDistanceMeters.
        val request = LocationRequest().apply {
            interval = 10_000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            numUpdates = 3
            expirationTime = 60_000
            fastestInterval = 5_000
            maxWaitTime = 20_000
            smallestDisplacement = 15f
        }.toGMS()
        assertEquals(10_000L, request.intervalMillis)
        assertEquals(LocationRequest.PRIORITY_HIGH_ACCURACY, request.priority)
        assertEquals(3, request.maxUpdates)
        assertEquals(60_000L, request.durationMillis)
        assertEquals(5_000L, request.minUpdateIntervalMillis)
        assertEquals(20_000L, request.maxUpdateDelayMillis)
        assertEquals(15f, request.minUpdateDistanceMeters)
        // Unset fields keep the GMS defaults; the interval defaults to one hour.
        assertEquals(Int.MAX_VALUE, LocationRequest().toGMS().maxUpdates)
        // 3 600 000 ms is 60 minutes.
        assertEquals(3_600_000L, LocationRequest().toGMS().intervalMillis)
    }

    @Test
    fun resultIsExtractedFromAnIntent() {
        // The GMS result is read from this extra.
        val intent = Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", GmsResult.create(listOf(fix)))
        assertTrue(LocationResult.hasResult(intent))
        // The result holds the last location and the full list, here (fix, [fix]).
        assertEquals(LocationResult(fix, listOf(fix)), LocationResult.extractResult(intent))
        assertFalse(LocationResult.hasResult(Intent()))
        // An intent without the extra gives false and null, not an exception.
        assertNull(LocationResult.extractResult(Intent()))
    }

    @Test
    fun callbackGetsResultsAndAvailabilityThroughItsSource() {
        val received = mutableListOf<Any>()
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) { received.add(result) }
            override fun onLocationAvailability(availability: LocationAvailability) { received.add(availability) }
        }
        // The wrapper registers this GMS callback; calling it directly stands in for Play
        // services.
        val source = callback.source as com.google.android.gms.location.LocationCallback
        source.onLocationResult(GmsResult.create(listOf(fix)))
        source.onLocationAvailability(GmsAvailability.zza)
        // Availability is compared only by its isLocationAvailable flag.
        assertEquals(
            listOf(LocationResult(fix, listOf(fix)), LocationAvailability(GmsAvailability.zza.isLocationAvailable)),
            received
        )
    }

    @Test
    fun serviceAsksTheFusedProviderAndSettingsClient() {
        val service = LocationServicesBridge.getInstance(app)
        val callback = object : LocationCallback() {}
        // Immutable, as recent Android versions require a mutability flag on a PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(app, 0, Intent("fix"), PendingIntent.FLAG_IMMUTABLE)
        // Requests and removals return nothing; they must only not throw without Play services.
        service.requestLocationUpdates(LocationRequest(), callback, Looper.getMainLooper())
        service.requestLocationUpdates(LocationRequest(), pendingIntent)
        service.removeLocationUpdates(callback)
        service.removeLocationUpdates(pendingIntent)

        // Play services are missing here: both answers are their "API not available" error.
        val errors = mutableListOf<Pair<Int?, Exception?>>()
        // A success is recorded with code 0, so it would show in the codes.
        service.getLastLocation({ errors.add(0 to null) }, { errors.add((it as ApiException).statusCode to it) })
        service.checkLocationSettings(LocationSettingsRequest(listOf(LocationRequest())), { errors.add(0 to null) }) { code, e ->
            errors.add(code to e)
        }
        // Both answers arrive asynchronously.
        waitUntil { errors.size == 2 }
        assertEquals(listOf(17, 17), errors.map { it.first })
        assertTrue(errors.all { it.second is ApiException })
    }
}
