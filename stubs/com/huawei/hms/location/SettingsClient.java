// Stand-in for the Huawei Location Kit class of the same name (the SDK is not served here):
// this machine has no HMS core, so a settings check fails with an ApiException.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class SettingsClient {
    SettingsClient() {}

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Task.fromException(new ApiException(1, "HMS core is not installed"));
    }
}
