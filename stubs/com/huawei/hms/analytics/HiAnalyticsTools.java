// Stand-in for the Huawei Mobile Services SDK class of the same name (the SDK is not served here):
// this machine has no HMS core, so there is no SDK log to enable.
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    public static void enableLog() {}
}
