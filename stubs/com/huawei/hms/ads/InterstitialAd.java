// Stand-in for the Huawei Ads SDK class of the same name (the SDK is not served here):
// it serves no ads: a load reports "no ad" to the listener on the main looper, show does nothing.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adId;
    private AdListener adListener;

    public InterstitialAd(Context context) {}

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailed(AdParam.NO_AD);
        });
    }

    public void show(Activity activity) {}
}
