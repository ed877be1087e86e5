// Stand-in for the Huawei Mobile Services SDK class of the same name (the SDK is not served here):
// only the members this project calls. This machine has no HMS core, so nothing is sent: the
// settings are kept, events and pages are dropped.
package com.huawei.hms.analytics;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class HiAnalyticsInstance {
    private boolean analyticsEnabled = true;
    private long sessionDuration;
    private String userId;
    private final Map<String, String> userProfiles = new HashMap<>();

    HiAnalyticsInstance() {}

    public void onEvent(String name, Bundle params) {}

    public void pageStart(String screenName, String screenClass) {}

    public void pageEnd(String screenName) {}

    public void clearCachedData() {
        userId = null;
        userProfiles.clear();
    }

    public void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    public void setSessionDuration(long milliseconds) {
        sessionDuration = milliseconds;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProfile(String name, String value) {
        userProfiles.put(name, value);
    }
}
