// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. Nothing is rendered: the map keeps its markers, polylines, camera,
// settings and the listeners it is given; camera updates apply at once (an animation then finishes).
package com.huawei.hms.maps;

import android.view.View;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaweiMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Listeners and adapters by the name of their setter, e.g. "setOnMarkerClickListener". */
    public final Map<String, Object> listeners = new HashMap<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0f, 0f, 0f);
    private MapStyleOptions mapStyle;
    private int mapType = 1;
    private boolean markersClustering;
    private int nextId;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, "m" + nextId++, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, "pl" + nextId++, options);
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.change.apply(cameraPosition);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Always true, whatever the style holds; the SDK returns false when it cannot parse the style.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMarkersClustering(boolean enabled) {
        markersClustering = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener l) {
        listeners.put("setOnCameraIdleListener", l);
    }

    public void setOnCameraMoveListener(OnCameraMoveListener l) {
        listeners.put("setOnCameraMoveListener", l);
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) {
        listeners.put("setOnCameraMoveStartedListener", l);
    }

    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener l) {
        listeners.put("setOnCameraMoveCanceledListener", l);
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        listeners.put("setOnMapClickListener", l);
    }

    public void setOnMapLongClickListener(OnMapLongClickListener l) {
        listeners.put("setOnMapLongClickListener", l);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback l) {
        listeners.put("setOnMapLoadedCallback", l);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        listeners.put("setOnMarkerClickListener", l);
    }

    public void setOnMarkerDragListener(OnMarkerDragListener l) {
        listeners.put("setOnMarkerDragListener", l);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        listeners.put("setOnInfoWindowClickListener", l);
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener l) {
        listeners.put("setOnInfoWindowLongClickListener", l);
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener l) {
        listeners.put("setOnInfoWindowCloseListener", l);
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener l) {
        listeners.put("setOnMyLocationButtonClickListener", l);
    }

    public void setOnPolylineClickListener(OnPolylineClickListener l) {
        listeners.put("setOnPolylineClickListener", l);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        listeners.put("setInfoWindowAdapter", adapter);
    }
}
