// Stand-in for the Huawei AppGallery Connect App Linking class of the same name (the SDK is not
// served here): the fields this project reads.
package com.huawei.agconnect.applinking;

import android.net.Uri;

public class ResolvedLinkData {
    private final Uri deepLink;
    private final long clickTimestamp;

    public ResolvedLinkData(Uri deepLink, long clickTimestamp) {
        this.deepLink = deepLink;
        this.clickTimestamp = clickTimestamp;
    }

    public Uri getDeepLink() {
        return deepLink;
    }

    public long getClickTimestamp() {
        return clickTimestamp;
    }
}
