// Stand-in for the Huawei Mobile Services SDK class of the same name (the SDK is not served here):
// this machine has no HMS core (and so no AppGallery): a check reports, as the SDK does then,
// an update-info intent whose status is CHECK_FAILED (6).
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    AppUpdateClient() {}

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        callback.onUpdateInfo(new Intent()
                .putExtra("status", 6)
                .putExtra("failcause", 1)
                .putExtra("failreason", "HMS core is not installed"));
    }
}
