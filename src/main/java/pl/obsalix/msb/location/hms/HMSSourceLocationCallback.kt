package pl.obsalix.msb.location.hms

import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationResult
import pl.obsalix.msb.location.LocationCallback
import pl.obsalix.msb.location.SourceLocationCallback
import pl.obsalix.msb.location.LocationAvailability as MsbLocationAvailability
import pl.obsalix.msb.location.LocationResult as MsbLocationResult

internal class HMSSourceLocationCallback(private val callback: LocationCallback) :
    com.huawei.hms.location.LocationCallback(),
    SourceLocationCallback<LocationResult, LocationAvailability> {

    override fun onLocationResult(result: LocationResult) {
        callback.onLocationResult(MsbLocationResult.create(result))
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
        callback.onLocationAvailability(MsbLocationAvailability.create(availability))
    }
}
