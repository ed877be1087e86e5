/*
 * Defines the SDK-neutral ad callbacks; every method is an empty open default, so subclasses
 * override only the events they need.
 */
package pl.obsalix.msb.ads.listener

open class AdListener {
    open fun onAdFailedToLoad(code: Int) {}
    open fun onAdLoaded() {}
    open fun onAdImpression() {}
    open fun onAdClosed() {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdLeftApplication() {}
}
