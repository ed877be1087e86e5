// Stand-in for the Gemius SDK's Config (the SDK is not served here): only the members this project
// calls. It keeps the logging switch and the app info that the stand-in events report.
package com.gemius.sdk;

public class Config {
    private static boolean loggingEnabled = true;
    private static String appName;
    private static String appVersion;

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
