/*
 * Hosts either an HMS BannerView or a GMS AdManagerAdView as its only child and forwards the ad
 * ID, sizes, listener, loading and teardown calls to it, choosing the branch through
 * runDependOfImpl. The inner view is built from the application context and attached in init, and
 * destroy detaches it, drops the listener and then destroys it.
 */
package pl.obsalix.msb.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView
import pl.obsalix.msb.ads.gms.GMSAdListenerWrapper
import pl.obsalix.msb.ads.hms.HMSAdListenerWrapper
import pl.obsalix.msb.ads.listener.AdListener
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl

class AdView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adView: ViewGroup = withDependOfImpl(
        hms = { BannerView(context.applicationContext) },
        gms = { AdManagerAdView(context.applicationContext) }
    )

    init {
        addView(adView)
    }

    // T must match the view type of the active implementation, or a ClassCastException surfaces at
    // the caller's use of the result.
    @Suppress("UNCHECKED_CAST")
    internal fun <T> getAdView(): T = adView as T


    fun destroy() {
        removeView(adView)
        // Clearing the listener before destroying keeps no wrapper of the caller's listener
        // attached to the inner view.
        setAdListener(null)
        runDependOfImpl(
            hms = { getAdView<BannerView>().destroy() },
            gms = { getAdView<AdManagerAdView>().destroy() }
        )
    }

    fun loadAd(customTargeting: List<CustomTargeting> = emptyList()) {
        // Custom targeting is applied only on the GMS path; the HMS request is built empty, so the
        // list is ignored there.
        runDependOfImpl(
            hms = {
                val param = AdParam.Builder()
                    .build()
                getAdView<BannerView>().loadAd(param)
            },
            gms = {
                val param = AdManagerAdRequest.Builder().run {
                    // Each entry is added by key in list order, so a later entry with a repeated
                    // key is passed after the earlier one.
                    customTargeting.forEach {
                        addCustomTargeting(
                            it.key,
                            it.value
                        )
                    }
                    build()
                }
                getAdView<AdManagerAdView>().loadAd(param)
            })
    }

    fun setAdId(adId: String) {
        runDependOfImpl(
            hms = { getAdView<BannerView>().setAdId(adId) },
            gms = { getAdView<AdManagerAdView>().setAdUnitId(adId) }
        )
    }

    fun setAdListener(listener: AdListener?) {
        runDependOfImpl(
            hms = {
                getAdView<BannerView>().setAdListener(
                    listener?.let { HMSAdListenerWrapper(it) }
                )
            },
            gms = {
                // A null listener is replaced with an empty one, so the previous listener is let go.
                getAdView<AdManagerAdView>().adListener =
                    listener?.let { GMSAdListenerWrapper(it) } ?: object : com.google.android.gms.ads.AdListener() {}
            }
        )
    }

    // The list must not be empty, since HMS reads index 0 and ignores the rest, and every AdSize
    // must come from the same implementation, or the cast fails.
    fun setAdSizes(adSizes: List<AdSize>) {
        runDependOfImpl(
            hms = { getAdView<BannerView>().setBannerAdSize(adSizes[0].size as BannerAdSize) },
            gms = { getAdView<AdManagerAdView>().setAdSizes(*adSizes.map { it.size as com.google.android.gms.ads.AdSize }.toTypedArray()) }
        )
    }
}
