package pl.obsalix.msb.location.gms

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import pl.obsalix.msb.location.LocationCallback
import pl.obsalix.msb.location.SourceLocationCallback
import pl.obsalix.msb.location.LocationAvailability as MsbLocationAvailability
import pl.obsalix.msb.location.LocationResult as MsbLocationResult

internal class GMSSourceLocationCallback(private val callback: LocationCallback) :
    com.google.android.gms.location.LocationCallback(),
    SourceLocationCallback<LocationResult, LocationAvailability> {

    override fun onLocationResult(result: LocationResult) {
        callback.onLocationResult(MsbLocationResult.create(result))
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
        callback.onLocationAvailability(MsbLocationAvailability.create(availability))
    }
}
