// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. The map's control and gesture switches.
package com.huawei.hms.maps;

public final class UiSettings {
    private boolean compassEnabled = true;
    private boolean indoorLevelPickerEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean myLocationButtonEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean scrollGesturesEnabledDuringRotateOrZoom = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomControlsEnabled = true;
    private boolean zoomGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean value) {
        rotateGesturesEnabled = value;
        scrollGesturesEnabled = value;
        tiltGesturesEnabled = value;
        zoomGesturesEnabled = value;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean value) {
        compassEnabled = value;
    }

    public boolean isIndoorLevelPickerEnabled() {
        return indoorLevelPickerEnabled;
    }

    public void setIndoorLevelPickerEnabled(boolean value) {
        indoorLevelPickerEnabled = value;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean value) {
        mapToolbarEnabled = value;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean value) {
        myLocationButtonEnabled = value;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean value) {
        rotateGesturesEnabled = value;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean value) {
        scrollGesturesEnabled = value;
    }

    public boolean isScrollGesturesEnabledDuringRotateOrZoom() {
        return scrollGesturesEnabledDuringRotateOrZoom;
    }

    public void setScrollGesturesEnabledDuringRotateOrZoom(boolean value) {
        scrollGesturesEnabledDuringRotateOrZoom = value;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean value) {
        tiltGesturesEnabled = value;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean value) {
        zoomControlsEnabled = value;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean value) {
        zoomGesturesEnabled = value;
    }
}
