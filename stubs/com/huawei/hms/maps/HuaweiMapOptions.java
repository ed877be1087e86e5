// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls (none: the options are only created and passed on), parcelable.
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class HuaweiMapOptions implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels nothing; the SDK's options survive a parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<HuaweiMapOptions> CREATOR = new Creator<HuaweiMapOptions>() {
        @Override
        public HuaweiMapOptions createFromParcel(Parcel in) {
            return new HuaweiMapOptions();
        }

        @Override
        public HuaweiMapOptions[] newArray(int size) {
            return new HuaweiMapOptions[size];
        }
    };
}
