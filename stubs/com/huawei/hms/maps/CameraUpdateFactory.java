// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. Nothing is rendered, so pixel offsets and view sizes do not move the
// target: scrolls keep it, bounds updates center on the bounds and keep the zoom.
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(c -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(c -> CameraPosition.builder(c).target(latLng).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(c -> CameraPosition.builder(c).target(latLng).zoom(zoom).build());
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLng(bounds.getCenter());
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return newLatLng(bounds.getCenter());
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(c -> c);
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(c -> CameraPosition.builder(c).zoom(c.zoom + amount).build());
    }

    public static CameraUpdate zoomBy(float amount, Point focus) {
        return zoomBy(amount);
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(c -> CameraPosition.builder(c).zoom(zoom).build());
    }
}
