// Stand-in for the Huawei Location Kit class of the same name (the SDK is not served here):
// whether locations are available, as a parcelable.
package com.huawei.hms.location;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationAvailability implements Parcelable {
    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(available ? 1 : 0);
    }

    public static final Creator<LocationAvailability> CREATOR = new Creator<LocationAvailability>() {
        public LocationAvailability createFromParcel(Parcel in) { return new LocationAvailability(in.readInt() != 0); }
        public LocationAvailability[] newArray(int size) { return new LocationAvailability[size]; }
    };
}
