// Stand-in for the Huawei Ads SDK class of the same name (the SDK is not served here):
// the callbacks this project overrides, each doing nothing by default.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailed(int errorCode) {}

    public void onAdImpression() {}

    public void onAdLeave() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
