/*
 * Exposes Huawei ads setup and advertising-ID lookup through AdServiceInterface as one shared
 * object.
 */
package pl.obsalix.msb.ads.hms

import android.content.Context
import com.huawei.hms.ads.HwAds
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import pl.obsalix.msb.ads.AdServiceInterface

object HMSAdService : AdServiceInterface {

    /**
     * Declared non-null, unlike the GMS version, so a null id from the SDK throws here.
     */
    override fun getAdvertisingId(ctx: Context): String {
        return AdvertisingIdClient.getAdvertisingIdInfo(ctx).id
    }

    override fun init(ctx: Context) {
        HwAds.init(ctx)
    }
}
