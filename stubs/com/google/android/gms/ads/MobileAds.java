// Stand-in for the Google Mobile Ads SDK class of the same name (play-services-ads cannot load
// here): only the members this project calls; initialising is recorded on StandInAdServer.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
        StandInAdServer.record("init", null, context.getPackageName());
    }
}
