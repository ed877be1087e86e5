/*
 * Adapts Huawei ads callbacks to the app's AdListener; every override runs the base callback
 * first, then forwards the event to source under the matching name.
 */
package pl.obsalix.msb.ads.hms

import com.huawei.hms.ads.AdListener

class HMSAdListenerWrapper(private val source: pl.obsalix.msb.ads.listener.AdListener) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        source.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        source.onAdClosed()
    }

    override fun onAdFailed(code: Int) {
        super.onAdFailed(code)
        // Huawei's failure callback maps to onAdFailedToLoad, passing its code unchanged.
        source.onAdFailedToLoad(code)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        source.onAdImpression()
    }

    override fun onAdLeave() {
        super.onAdLeave()
        // The leave event becomes onAdLeftApplication.
        source.onAdLeftApplication()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        source.onAdLoaded()
    }

    override fun onAdOpened() {
        super.onAdOpened()
        source.onAdOpened()
    }

}
