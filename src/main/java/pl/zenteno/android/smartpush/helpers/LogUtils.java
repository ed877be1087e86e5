package pl.zenteno.android.smartpush.helpers;

import android.util.Log;

/**
 * Log helpers of the library: every tag starts with "SmartPush_", and nothing is logged unless
 * LOGGING_EXTERNAL_ENABLED is set (it also sets the HTTP logging level in NetworkModule).
 */
public class LogUtils {

    private static final String LOG_PREFIX = "SmartPush_";

    public static boolean LOGGING_EXTERNAL_ENABLED = false;

    public static String makeLogTag(String str) {
        return LOG_PREFIX + str;
    }

    public static void LOGD(final String tag, String message) {
        if (LOGGING_EXTERNAL_ENABLED) {
            Log.d(tag, message);
        }
    }

    public static void LOGI(final String tag, String message) {
        if (LOGGING_EXTERNAL_ENABLED) {
            Log.i(tag, message);
        }
    }

    public static void LOGE(final String tag, String message) {
        if (LOGGING_EXTERNAL_ENABLED) {
            Log.e(tag, message);
        }
    }
}
