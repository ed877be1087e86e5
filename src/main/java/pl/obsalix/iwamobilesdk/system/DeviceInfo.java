/*
 * Gathers device data and keeps it in the private SharedPreferences file IwaSdkAppInfo. It holds a
 * random id created on first request and reused afterwards, and a semicolon-separated list of
 * installed package names. The list is built at most once per seven-day window and is null when
 * asked for earlier.
 */
package pl.obsalix.iwamobilesdk.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DeviceInfo {
    private static final String SHARED_PREFERENCES = "IwaSdkAppInfo";
    /**
     * Seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
     */
    private static final long DURATION_BETWEEN_APPS_LIST_GETTING_IN_MS = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);

    private String getInstalledApps(Context context, boolean getAllApps) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // A stored 0 means no list has been built yet, so the first call always collects.
        Long getInstalledAppsAfterDate = prefs.getLong("get_installed_apps_after_date", 0);

        // Example: a list built at time T stores T + 604,800,000, and any call before that moment
        // returns null instead of a list.
        if (getInstalledAppsAfterDate != 0 && (new Date()).getTime() < getInstalledAppsAfterDate) {
            return null;
        }

        StringBuilder packagesList = new StringBuilder();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);

        for (int i = 0, l = packages.size(); i < l; i++) {
            PackageInfo packageInfo = packages.get(i);

            // With getAllApps false, packages whose versionName is null are skipped; the output
            // looks like "a.b;c.d;", with a trailing semicolon, or "" when nothing matches.
            if (getAllApps || null != packageInfo.versionName) {
                packagesList.append(packageInfo.packageName).append(";");
            }
        }

        // The window restarts from the moment of collection, even when the list is empty.
        getInstalledAppsAfterDate = (new Date()).getTime() + DURATION_BETWEEN_APPS_LIST_GETTING_IN_MS;
        SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
        sharedPreferencesEditor.putLong("get_installed_apps_after_date", getInstalledAppsAfterDate);
        sharedPreferencesEditor.apply();

        return packagesList.toString();
    }

    public String getPackages(Context context) {
        return getInstalledApps(context, false);
    }

    /**
     * The first call stores a new UUID, and later calls return that same value for as long as the
     * preferences file keeps it.
     */
    public String getUniqueAppDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String uniqueAppDeviceId = prefs.getString("app_device_id", null);

        if (uniqueAppDeviceId == null) {
            uniqueAppDeviceId = UUID.randomUUID().toString();
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("app_device_id", uniqueAppDeviceId);
            prefsEditor.apply();
        }

        return uniqueAppDeviceId;
    }
}
