/*
 * Exposes advertising ID lookup and ads initialisation through one object, forwarding each call to
 * the GMS or HMS ad service picked when the object initialises.
 */
package pl.obsalix.msb.ads

import android.content.Context
import pl.obsalix.msb.ads.gms.GMSAdService
import pl.obsalix.msb.ads.hms.HMSAdService
import pl.obsalix.msb.core.withDependOfImpl

object AdsServicesBridge {

    private val adService = withDependOfImpl(
        gms = { GMSAdService },
        hms = { HMSAdService }
    )

    fun getAdvertisingId(ctx: Context) = adService.getAdvertisingId(ctx)

    fun init(ctx: Context) = adService.init(ctx)
}
