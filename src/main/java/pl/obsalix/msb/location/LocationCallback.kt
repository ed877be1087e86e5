/*
 * Base class for location update listeners, in which subclasses override the two open methods that
 * do nothing by default.
 */
package pl.obsalix.msb.location

import android.os.Parcelable
import pl.obsalix.msb.core.withDependOfImpl
import pl.obsalix.msb.location.gms.GMSSourceLocationCallback
import pl.obsalix.msb.location.hms.HMSSourceLocationCallback

open class LocationCallback {
    /**
     * Built once per instance by withDependOfImpl from an HMS or a GMS source, and each source is
     * given this callback.
     */
    internal val source : SourceLocationCallback<out Parcelable, out Parcelable> =
        withDependOfImpl(
            hms = {
                HMSSourceLocationCallback(this)
            },
            gms = {
                GMSSourceLocationCallback(this)
            }
        )

    open fun onLocationAvailability(availability: LocationAvailability) { }

    open fun onLocationResult(result: LocationResult) { }
}
