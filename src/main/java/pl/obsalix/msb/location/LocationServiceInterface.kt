/*
 * Declares the location operations that a library-specific service provides, with paired overloads
 * for delivery through a PendingIntent or through a LocationCallback.
 */
package pl.obsalix.msb.location

import android.app.PendingIntent
import android.location.Location
import android.os.Looper

interface LocationServiceInterface {

    /**
     * onError takes a nullable code and a nullable exception, so a handler must accept either one
     * being absent.
     */
    fun checkLocationSettings(
        locationSettingsRequest: LocationSettingsRequest,
        onSuccess: () -> Unit,
        onError: (Int?, Exception?) -> Unit
    )
    fun getLastLocation(onSuccess: (Location) -> Unit, onError: (Exception) -> Unit)

    fun removeLocationUpdates(pendingIntent: PendingIntent)
    fun removeLocationUpdates(callback: LocationCallback)
    fun requestLocationUpdates(lr: LocationRequest, pendingIntent: PendingIntent)
    fun requestLocationUpdates(
        lr: LocationRequest,
        callback: LocationCallback,
        looper: Looper
    )
}
