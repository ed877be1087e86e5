// Stand-in for the Huawei Location Kit class of the same name (the SDK is not served here):
// this machine has no HMS core, so every call fails with an ApiException.
package com.huawei.hms.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class FusedLocationProviderClient {
    FusedLocationProviderClient() {}

    private static <T> Task<T> missing() {
        return Task.fromException(new ApiException(1, "HMS core is not installed"));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return missing();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        return missing();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return missing();
    }

    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        return missing();
    }

    public Task<Location> getLastLocation() {
        return missing();
    }
}
