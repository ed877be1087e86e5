package pl.zenteno.android.smartpush.helpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pl.zenteno.android.model.BatteryStatus;
import pl.zenteno.android.model.SavedClick;
import pl.zenteno.android.smartpush.model.GsmNetworkInfo;

public class Utils {

    private static final String TAG = LogUtils.makeLogTag("Utils");

    /**
     * A value stored under the key as another type reads as the default.
     */
    public static Long readLongFromPrefs(SharedPreferences preferences, String key, long defaultValue) {
        try {
            return preferences.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Joins two strings of saved clicks ("imei;id;date;type#$#" records) into one, each click once.
     */
    public static String mergeClicksStrings(String savedClicks, String clicks) {
        Set<SavedClick> merged = new LinkedHashSet<>();
        for (String part : new String[]{savedClicks, clicks}) {
            if (part != null && !part.isEmpty()) {
                merged.addAll(SavedClick.createSetFromString(part));
            }
        }
        StringBuilder builder = new StringBuilder();
        for (SavedClick savedClick : merged) {
            builder.append(savedClick.toStringFormat());
        }
        return builder.toString();
    }

    /**
     * The IMEI where the app may read it, else the device's ANDROID_ID.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceImei(Context context) {
        String imei = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getImei();
        } catch (Exception e) {
            LogUtils.LOGD(TAG, "getDeviceImei: " + e);
        }
        if (imei == null || imei.isEmpty()) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    public static BatteryStatus getBatteryStatus(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return new BatteryStatus();
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL ? 1 : 0;
        return new BatteryStatus(battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1), battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1), charging);
    }

    @SuppressLint("MissingPermission")
    public static GsmNetworkInfo getGsmNetworkInfo(Context context) {
        GsmNetworkInfo info = new GsmNetworkInfo();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        // "mccmnc", e.g. "26001": mcc 260, mnc 01
        if (networkOperator != null && networkOperator.length() > 3) {
            info.setMcc(networkOperator.substring(0, 3));
            info.setMnc(networkOperator.substring(3));
        }
        info.setSimOperator(telephonyManager.getSimOperator());
        info.setOperatorName(telephonyManager.getNetworkOperatorName());
        if (hasLocationPermission(context)) {
            try {
                if (telephonyManager.getCellLocation() instanceof GsmCellLocation) {
                    GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                    info.setBtsCellid(cellLocation.getCid());
                    info.setBtsLac(cellLocation.getLac());
                }
            } catch (SecurityException e) {
                LogUtils.LOGD(TAG, "getGsmNetworkInfo: " + e);
            }
        }
        return info;
    }

    public static String getConnectionType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() ? networkInfo.getTypeName() : "NONE";
    }

    /**
     * The most accurate last known location of the enabled providers, or null.
     */
    @SuppressLint("MissingPermission")
    public static Location getLastLocation(Context context) {
        if (!hasLocationPermission(context)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }

    public static String getInstalledApps(Context context) {
        List<String> apps = new ArrayList<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            apps.add(app.packageName);
        }
        return String.join(",", apps);
    }

    public static String getActiveApps(Context context) {
        List<String> apps = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                apps.add(process.processName);
            }
        }
        return String.join(",", apps);
    }

    /**
     * Blocking: call off the main thread. Empty when Google Play services cannot give one.
     */
    public static String getAdvertisingId(Context context) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id != null ? id : "";
        } catch (Exception e) {
            LogUtils.LOGD(TAG, "getAdvertisingId: " + e);
            return "";
        }
    }

    private static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
