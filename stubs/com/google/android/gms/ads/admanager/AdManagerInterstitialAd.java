// Stand-in for the Google Mobile Ads SDK class of the same name (play-services-ads cannot load
// here): a load is recorded on StandInAdServer and answered there (no fill unless a test sets a
// fill); show is recorded and displays nothing.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.StandInAdServer;

public class AdManagerInterstitialAd {
    private final String adUnitId;

    private AdManagerInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        StandInAdServer.load("interstitial", adUnitId, request,
                () -> callback.onAdLoaded(new AdManagerInterstitialAd(adUnitId)),
                callback::onAdFailedToLoad);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void show(Activity activity) {
        StandInAdServer.record("show", adUnitId, activity.getClass().getName());
    }
}
