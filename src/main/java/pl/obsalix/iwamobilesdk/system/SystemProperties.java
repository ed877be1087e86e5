/*
 * Reads Android system properties through reflection on android.os.SystemProperties, a class
 * looked up once when this class loads. Each getter looks up the matching static method by name
 * and parameter types on every call and invokes it with the caller's key. Any failure gives null
 * or the caller's default: a missing class, where SP is null and getMethod throws, a missing
 * method, or an invocation error.
 */
package pl.obsalix.iwamobilesdk.system;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

public class SystemProperties {

    /**
     * null when the class cannot be found, for example off Android; every getter then falls into
     * its catch branch.
     */
    private static final Class<?> SP = getSystemPropertiesClass();

    /**
     * Throwing also blocks creation through reflection, since the class only has static helpers.
     */
    private SystemProperties() {
        throw new AssertionError("no instances");
    }

    /**
     * Unlike the other getters, this one has no default and returns null on any failure.
     */
    public static String get(String key) {
        Method get;

        try {
            get = SP.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String get(String key, @Nullable String defaultValue) {
        Method get;

        try {
            get = SP.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Method getBoolean;

        try {
            getBoolean = SP.getMethod("getBoolean", String.class, boolean.class);
            // The boxed result is cast and unboxed.
            return (Boolean) getBoolean.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        Method getInt;

        try {
            getInt = SP.getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        Method getLong;

        try {
            getLong = SP.getMethod("getLong", String.class, long.class);
            return (Long) getLong.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static Class<?> getSystemPropertiesClass() {
        try {
            return Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
