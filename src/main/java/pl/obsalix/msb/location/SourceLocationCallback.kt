package pl.obsalix.msb.location

import android.os.Parcelable

/**
 * The platform's location callback behind a [LocationCallback]: it gets the platform's result and
 * availability and hands them on converted.
 */
internal interface SourceLocationCallback<R : Parcelable, A : Parcelable> {
    fun onLocationResult(result: R)
    fun onLocationAvailability(availability: A)
}
