// Stand-in for the Huawei Location Kit class of the same name (the SDK is not served here):
// a batch of locations, as a parcelable that an intent can carry.
package com.huawei.hms.location;

import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationResult implements Parcelable {
    private static final String EXTRA = "com.huawei.hms.location.EXTRA_LOCATION_RESULT";

    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA);
    }

    public static LocationResult extractResult(Intent intent) {
        return hasResult(intent) ? intent.getParcelableExtra(EXTRA) : null;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(locations);
    }

    public static final Creator<LocationResult> CREATOR = new Creator<LocationResult>() {
        public LocationResult createFromParcel(Parcel in) { return new LocationResult(in.createTypedArrayList(Location.CREATOR)); }
        public LocationResult[] newArray(int size) { return new LocationResult[size]; }
    };
}
