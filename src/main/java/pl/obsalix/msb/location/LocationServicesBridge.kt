package pl.obsalix.msb.location

import android.content.Context
import pl.obsalix.msb.core.SingletonHolder
import pl.obsalix.msb.core.withDependOfImpl
import pl.obsalix.msb.location.gms.GMSLocationService
import pl.obsalix.msb.location.hms.HMSLocationService

/**
 * Location service of the implementation chosen by MobileServicesBridge; one shared instance.
 */
class LocationServicesBridge private constructor(context: Context) : LocationServiceInterface by withDependOfImpl(
    { HMSLocationService(context.applicationContext) },
    { GMSLocationService(context.applicationContext) }
) {
    companion object : SingletonHolder<LocationServicesBridge, Context>(::LocationServicesBridge)
}
