// Stand-in for the Huawei Mobile Services SDK class of the same name (the SDK is not served here):
// only the members this project calls. This machine has no HMS core, so it reports it missing.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** The SDK's code for "HMS core is not installed" (the same value as ConnectionResult.SERVICE_MISSING). */
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
