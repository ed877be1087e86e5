/*
 * Wraps an interstitial ad so callers use one API whether the Huawei HMS or the Google Ad Manager
 * SDK backs it. In each dependency call, the first lambda holds the HMS path and the second holds
 * the Google path. Callers load with an AdRequest and an AdListener, then call show() once the
 * listener reports a load.
 */
package pl.obsalix.msb.ads

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.huawei.hms.ads.InterstitialAd

import pl.obsalix.msb.ads.hms.HMSAdListenerWrapper
import pl.obsalix.msb.ads.listener.AdListener
import pl.obsalix.msb.core.SettableServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl

class AdInterstitial(context: Context) : SettableServiceInstance() {

    /**
     * Only the HMS path creates its ad object up front, because HMS loads into an existing
     * InterstitialAd. The Google path has no instance until a load succeeds.
     */
    init {
        withDependOfImpl(
            { InterstitialAd(context) }, {}
        )
    }

    fun load(
        context: Context,
        adUnitId: String,
        adRequest: AdRequest,
        _adListener: AdListener
    ) {
        runDependOfImpl(
            {
                with(getInstance<InterstitialAd>()) {
                    loadAd(adRequest.getInstance())
                    adId = adUnitId
                    adListener =
                        HMSAdListenerWrapper(_adListener)
                }
            }, {
                // Google Ad Manager loads statically and returns the ad through this callback. On
                // failure, only the numeric error code reaches the listener.
                AdManagerInterstitialAd.load(
                    context,
                    adUnitId,
                    adRequest.getInstance(),
                    object : AdManagerInterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            _adListener.onAdFailedToLoad(adError.code)
                        }

                        override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                            super.onAdLoaded(interstitialAd)
                            // Stores the loaded ad as this wrapper's instance for show() to read,
                            // before the listener is told of the load.
                            withDependOfImpl({}, { setInstance(interstitialAd) })
                            _adListener.onAdLoaded()

                        }
                    }
                )
            }
        )
    }

    /**
     * On the Google path, the instance shown here exists only after onAdLoaded has run.
     */
    fun show(activity: Activity) {
        runDependOfImpl(
            { getInstance<InterstitialAd>().show(activity) },
            { getInstance<AdManagerInterstitialAd>().show(activity) }
        )
    }
}
