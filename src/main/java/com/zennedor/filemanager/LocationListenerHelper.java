/*
 * Static helpers that take a LocationListenerCompat and a location event. Only
 * notifyLocationsChanged passes anything to the listener: it calls onLocationChanged once for each
 * element, in list order. The other four helpers have empty bodies, so the listener gets no call
 * from them.
 */
package com.zennedor.filemanager;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationListenerHelper {
    public static void notifyFlushComplete(LocationListenerCompat locationListenerCompat, int requestCode) {
    }

    public static void notifyLocationsChanged(LocationListenerCompat locationListenerCompat, @NonNull List list) {
        // The size is read once before the loop, and each element is cast to Location, so a
        // non-Location element throws ClassCastException. An empty list makes no calls; a list of
        // three fixes makes three calls, index 0 first.
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            locationListenerCompat.onLocationChanged((Location) list.get(i));
        }
    }

    public static void notifyProviderDisabled(LocationListenerCompat locationListenerCompat, @NonNull String provider) {
    }

    public static void notifyProviderEnabled(LocationListenerCompat locationListenerCompat, @NonNull String provider) {
    }

    public static void notifyStatusChanged(LocationListenerCompat locationListenerCompat, @NonNull String provider, int status, @Nullable Bundle extras) {
    }
}
