// Stand-in for the Huawei Ads SDK class of the same name (the SDK is not served here):
// this machine has no HMS core, so initialising does nothing.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {}
}
