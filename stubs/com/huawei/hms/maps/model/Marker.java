// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. A marker of a HuaweiMap stand-in: keeps its state, draws nothing.
package com.huawei.hms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private Object tag;
    private BitmapDescriptor icon;
    private float alpha = 1f;
    private float rotation;
    private float zIndex;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float infoWindowAnchorU = 0.5f;
    private float infoWindowAnchorV;
    private boolean draggable;
    private boolean flat;
    private boolean visible = true;
    private boolean infoWindowShown;

    /** Made by HuaweiMap.addMarker: owner is the map's marker list. */
    public Marker(List<Marker> owner, String id, MarkerOptions options) {
        this.owner = owner;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng value) {
        position = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String value) {
        snippet = value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public void setIcon(BitmapDescriptor value) {
        icon = value;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float value) {
        alpha = value;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float value) {
        rotation = value;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float value) {
        zIndex = value;
    }

    public void setMarkerAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setInfoWindowAnchor(float u, float v) {
        infoWindowAnchorU = u;
        infoWindowAnchorV = v;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean value) {
        draggable = value;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean value) {
        flat = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}
