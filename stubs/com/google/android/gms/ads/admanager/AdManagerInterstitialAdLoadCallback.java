// Stand-in for the Google Mobile Ads SDK class of the same name (play-services-ads cannot load
// here): the two load results, each doing nothing by default.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {}

    public void onAdFailedToLoad(LoadAdError adError) {}
}
