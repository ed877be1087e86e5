/*
 * Adapts Google Mobile Ads callbacks to the app's AdListener; every override runs the base
 * callback first, then forwards the same event to source.
 */
package pl.obsalix.msb.ads.gms

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class GMSAdListenerWrapper(private val source: pl.obsalix.msb.ads.listener.AdListener) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        source.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        source.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        // Only the numeric code reaches source; the message and other LoadAdError details are
        // dropped.
        source.onAdFailedToLoad(adError.code)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        source.onAdImpression()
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
