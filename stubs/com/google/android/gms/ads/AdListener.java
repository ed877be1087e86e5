// Stand-in for the Google Mobile Ads SDK class of the same name (play-services-ads cannot load
// here): the banner callbacks this project overrides, each doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
