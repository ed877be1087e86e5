package pl.obsalix.msb.location.hms

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Looper
import com.huawei.hms.common.ApiException
import com.huawei.hms.location.LocationServices
import pl.obsalix.msb.location.LocationCallback
import pl.obsalix.msb.location.LocationRequest
import pl.obsalix.msb.location.LocationServiceInterface
import pl.obsalix.msb.location.LocationSettingsRequest

/**
 * Location over the HMS fused location provider and settings client.
 */
internal class HMSLocationService(private val context: Context) : LocationServiceInterface {

    private val client by lazy { LocationServices.getFusedLocationProviderClient(context) }

    override fun checkLocationSettings(
        locationSettingsRequest: LocationSettingsRequest,
        onSuccess: () -> Unit,
        onError: (Int?, Exception?) -> Unit
    ) {
        LocationServices.getSettingsClient(context)
            .checkLocationSettings(locationSettingsRequest.toHMS())
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError((it as? ApiException)?.statusCode, it) }
    }

    override fun getLastLocation(onSuccess: (Location) -> Unit, onError: (Exception) -> Unit) {
        client.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) onSuccess(location) else onError(IllegalStateException("No last location"))
            }
            .addOnFailureListener { onError(it) }
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent) {
        client.removeLocationUpdates(pendingIntent)
    }

    override fun removeLocationUpdates(callback: LocationCallback) {
        client.removeLocationUpdates(callback.source as HMSSourceLocationCallback)
    }

    override fun requestLocationUpdates(lr: LocationRequest, pendingIntent: PendingIntent) {
        client.requestLocationUpdates(lr.toHMS(), pendingIntent)
    }

    override fun requestLocationUpdates(lr: LocationRequest, callback: LocationCallback, looper: Looper) {
        client.requestLocationUpdates(lr.toHMS(), callback.source as HMSSourceLocationCallback, looper)
    }
}
