// Stand-in for the Google Mobile Ads SDK banner view of the same name (play-services-ads cannot
// load here): an empty view that keeps its ad unit id, sizes and listener; a load is recorded on
// StandInAdServer, whose answer (no fill unless a test sets a fill) reaches the listener.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.StandInAdServer;

public class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    /**
     * Setting the ad unit id again just replaces it in this stub, unlike the Google SDK, which
     * throws IllegalStateException.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    public AdSize[] getAdSizes() {
        return adSizes.clone();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        if (destroyed) return;
        StandInAdServer.load("banner", adUnitId, request, () -> {
            if (adListener != null && !destroyed) adListener.onAdLoaded();
        }, error -> {
            if (adListener != null && !destroyed) adListener.onAdFailedToLoad(error);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
