/*
 * Wraps a banner size from either the HMS or GMS ads library behind one type; size holds that
 * library's object, which AdView casts back to the concrete class when sizes are applied.
 */
package pl.obsalix.msb.ads

import com.huawei.hms.ads.BannerAdSize
import pl.obsalix.msb.core.withDependOfImpl

class AdSize private constructor(
    val size: Any
) {
    constructor(width: Int, height: Int) : this(create(width, height))

    companion object {
        internal fun create(width: Int, height: Int) = withDependOfImpl(
            hms = { BannerAdSize(width, height) },
            gms = { com.google.android.gms.ads.AdSize(width, height) }
        )

        @JvmField
        val MEDIUM_RECTANGLE = withDependOfImpl(
            hms = { AdSize(BannerAdSize.BANNER_SIZE_300_250) },
            gms = { AdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE) }
        )
    }
}
