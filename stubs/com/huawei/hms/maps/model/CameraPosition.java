// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. Target, zoom, tilt and bearing of the map camera.
package com.huawei.hms.maps.model;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Objects;

public final class CameraPosition {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(CameraPosition camera) {
        return new Builder(camera);
    }

    /** Reads the map's camera* attributes; null when they name no target. */
    public static CameraPosition createFromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null || attrs.getAttributeValue(APP_NS, "cameraTargetLat") == null) {
            return null;
        }
        return new CameraPosition(
                new LatLng(attrs.getAttributeFloatValue(APP_NS, "cameraTargetLat", 0f),
                        attrs.getAttributeFloatValue(APP_NS, "cameraTargetLng", 0f)),
                attrs.getAttributeFloatValue(APP_NS, "cameraZoom", 0f),
                attrs.getAttributeFloatValue(APP_NS, "cameraTilt", 0f),
                attrs.getAttributeFloatValue(APP_NS, "cameraBearing", 0f));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraPosition)) {
            return false;
        }
        CameraPosition c = (CameraPosition) o;
        return target.equals(c.target) && zoom == c.zoom && tilt == c.tilt && bearing == c.bearing;
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, zoom, tilt, bearing);
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder() {
        }

        public Builder(CameraPosition camera) {
            target = camera.target;
            zoom = camera.zoom;
            tilt = camera.tilt;
            bearing = camera.bearing;
        }

        public Builder target(LatLng value) {
            target = value;
            return this;
        }

        public Builder zoom(float value) {
            zoom = value;
            return this;
        }

        public Builder tilt(float value) {
            tilt = value;
            return this;
        }

        public Builder bearing(float value) {
            bearing = value;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
