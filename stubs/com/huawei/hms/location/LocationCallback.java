// Stand-in for the Huawei Location Kit class of the same name (the SDK is not served here):
// the callbacks location updates reach, each doing nothing by default.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}

    public void onLocationAvailability(LocationAvailability availability) {}
}
