// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. One dash, dot or gap of a polyline pattern.
package com.huawei.hms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PatternItem implements Parcelable {
    private final int type;
    private final Float length;

    public PatternItem(int type, Float length) {
        this.type = type;
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PatternItem && ((PatternItem) o).type == type && Objects.equals(((PatternItem) o).length, length);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, length);
    }

    @Override
    public String toString() {
        return "[PatternItem: type=" + type + " length=" + length + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeValue(length);
    }

    public static final Creator<PatternItem> CREATOR = new Creator<PatternItem>() {
        @Override
        public PatternItem createFromParcel(Parcel in) {
            return new PatternItem(in.readInt(), (Float) in.readValue(Float.class.getClassLoader()));
        }

        @Override
        public PatternItem[] newArray(int size) {
            return new PatternItem[size];
        }
    };
}
