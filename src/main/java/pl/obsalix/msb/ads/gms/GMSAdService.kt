/*
 * Exposes Google Mobile Ads setup and advertising-ID lookup through AdServiceInterface as one
 * shared object.
 */
package pl.obsalix.msb.ads.gms

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import pl.obsalix.msb.ads.AdServiceInterface

object GMSAdService : AdServiceInterface {

    override fun getAdvertisingId(ctx: Context): String? {
        // Blocks while querying, so call it off the main thread.
        return AdvertisingIdClient.getAdvertisingIdInfo(ctx).id
    }

    override fun init(ctx: Context) {
        MobileAds.initialize(ctx)
    }
}
