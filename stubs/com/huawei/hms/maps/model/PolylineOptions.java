// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. What a new polyline starts with, parcelable.
package com.huawei.hms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions implements Parcelable {
    private final List<LatLng> points = new ArrayList<>();
    private List<PatternItem> pattern = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;
    private float zIndex;
    private boolean visible = true;
    private boolean geodesic;
    private boolean clickable;
    private int jointType = JointType.DEFAULT;
    private Cap startCap = new Cap(0);
    private Cap endCap = new Cap(0);

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions add(LatLng... more) {
        points.addAll(Arrays.asList(more));
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> more) {
        for (LatLng point : more) {
            points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float value) {
        width = value;
        return this;
    }

    public PolylineOptions color(int value) {
        color = value;
        return this;
    }

    public PolylineOptions zIndex(float value) {
        zIndex = value;
        return this;
    }

    public PolylineOptions visible(boolean value) {
        visible = value;
        return this;
    }

    public PolylineOptions geodesic(boolean value) {
        geodesic = value;
        return this;
    }

    public PolylineOptions clickable(boolean value) {
        clickable = value;
        return this;
    }

    public PolylineOptions jointType(int value) {
        jointType = value;
        return this;
    }

    public PolylineOptions pattern(List<PatternItem> value) {
        pattern = value;
        return this;
    }

    public PolylineOptions startCap(Cap value) {
        startCap = value;
        return this;
    }

    public PolylineOptions endCap(Cap value) {
        endCap = value;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public boolean isClickable() {
        return clickable;
    }

    public int getJointType() {
        return jointType;
    }

    public Cap getStartCap() {
        return startCap;
    }

    public Cap getEndCap() {
        return endCap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(points);
        dest.writeTypedList(pattern);
        dest.writeFloat(width);
        dest.writeInt(color);
        dest.writeFloat(zIndex);
        dest.writeBooleanArray(new boolean[] {visible, geodesic, clickable});
        dest.writeInt(jointType);
        dest.writeInt(startCap.type);
        dest.writeInt(endCap.type);
    }

    public static final Creator<PolylineOptions> CREATOR = new Creator<PolylineOptions>() {
        @Override
        public PolylineOptions createFromParcel(Parcel in) {
            PolylineOptions o = new PolylineOptions().addAll(in.createTypedArrayList(LatLng.CREATOR))
                    .pattern(in.createTypedArrayList(PatternItem.CREATOR))
                    .width(in.readFloat()).color(in.readInt()).zIndex(in.readFloat());
            boolean[] flags = in.createBooleanArray();
            return o.visible(flags[0]).geodesic(flags[1]).clickable(flags[2]).jointType(in.readInt())
                    .startCap(new Cap(in.readInt())).endCap(new Cap(in.readInt()));
        }

        @Override
        public PolylineOptions[] newArray(int size) {
            return new PolylineOptions[size];
        }
    };
}
