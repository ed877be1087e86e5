// Stand-in for the Huawei Mobile Services SDK class of the same name (the SDK is not served here):
// only the members this project calls.
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
