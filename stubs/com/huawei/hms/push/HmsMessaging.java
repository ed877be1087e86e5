// Stand-in for the Huawei Mobile Services SDK class of the same name (the SDK is not served here):
// this machine has no HMS core, so topic calls fail with an ApiException.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public Task<Void> subscribe(String topic) {
        // Fails for every topic, unlike the SDK's call, which subscribes to it.
        return Task.fromException(new ApiException(1, "HMS core is not installed"));
    }

    public Task<Void> unsubscribe(String topic) {
        return Task.fromException(new ApiException(1, "HMS core is not installed"));
    }
}
