// Stand-in for the Huawei Mobile Services SDK class of the same name (the SDK is not served here):
// only the members this project calls. The id is a random one kept for the app's process; push
// tokens need HMS core, which this machine lacks, so asking for or deleting one fails.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private static HmsInstanceId instance;
    private final String id = UUID.randomUUID().toString();

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public String getToken(String appId, String tokenScope) throws ApiException {
        throw new ApiException(1, "HMS core is not installed");
    }

    public void deleteToken(String appId, String tokenScope) throws ApiException {
        throw new ApiException(1, "HMS core is not installed");
    }
}
