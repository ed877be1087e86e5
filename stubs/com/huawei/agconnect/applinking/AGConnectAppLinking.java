// Stand-in for the Huawei AppGallery Connect App Linking class of the same name (the SDK is not
// served here): this machine has no HMS core, so resolving a link fails with an ApiException.
package com.huawei.agconnect.applinking;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class AGConnectAppLinking {
    private static final AGConnectAppLinking INSTANCE = new AGConnectAppLinking();

    public static AGConnectAppLinking getInstance() {
        return INSTANCE;
    }

    public Task<ResolvedLinkData> getAppLinking(Activity activity) {
        return Task.fromException(new ApiException(1, "HMS core is not installed"));
    }
}
