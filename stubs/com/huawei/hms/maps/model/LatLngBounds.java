// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. A rectangle of latitudes and longitudes, parcelable.
package com.huawei.hms.maps.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

public final class LatLngBounds implements Parcelable {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Reads the map's latLngBounds* attributes; null when the attributes define no bounds. */
    public static LatLngBounds createFromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null || attrs.getAttributeValue(APP_NS, "latLngBoundsSouthWestLatitude") == null) {
            return null;
        }
        return new LatLngBounds(
                new LatLng(attrs.getAttributeFloatValue(APP_NS, "latLngBoundsSouthWestLatitude", 0f),
                        attrs.getAttributeFloatValue(APP_NS, "latLngBoundsSouthWestLongitude", 0f)),
                new LatLng(attrs.getAttributeFloatValue(APP_NS, "latLngBoundsNorthEastLatitude", 0f),
                        attrs.getAttributeFloatValue(APP_NS, "latLngBoundsNorthEastLongitude", 0f)));
    }

    private boolean containsLongitude(double lng) {
        return southwest.longitude <= northeast.longitude
                ? southwest.longitude <= lng && lng <= northeast.longitude
                : southwest.longitude <= lng || lng <= northeast.longitude;
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(point.longitude);
    }

    public LatLngBounds including(LatLng point) {
        return builder().include(southwest).include(northeast).include(point).build();
    }

    public LatLng getCenter() {
        double east = northeast.longitude < southwest.longitude ? northeast.longitude + 360.0 : northeast.longitude;
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, (southwest.longitude + east) / 2.0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLngBounds && southwest.equals(((LatLngBounds) o).southwest)
                && northeast.equals(((LatLngBounds) o).northeast);
    }

    @Override
    public int hashCode() {
        return southwest.hashCode() * 31 + northeast.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        southwest.writeToParcel(dest, flags);
        northeast.writeToParcel(dest, flags);
    }

    public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds(LatLng.CREATOR.createFromParcel(in), LatLng.CREATOR.createFromParcel(in));
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (Double.isInfinite(south)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
