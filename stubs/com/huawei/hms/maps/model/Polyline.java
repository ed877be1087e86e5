// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. A polyline of a HuaweiMap stand-in: keeps its state, draws nothing.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final String id;
    private List<LatLng> points;
    private List<PatternItem> pattern;
    private float width;
    private int color;
    private float zIndex;
    private boolean visible;
    private boolean geodesic;
    private boolean clickable;
    private int jointType;
    private Cap startCap;
    private Cap endCap;
    private Object tag;

    /** Made by HuaweiMap.addPolyline: owner is the map's polyline list. */
    public Polyline(List<Polyline> owner, String id, PolylineOptions options) {
        this.owner = owner;
        this.id = id;
        points = new ArrayList<>(options.getPoints());
        pattern = options.getPattern();
        width = options.getWidth();
        color = options.getColor();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        geodesic = options.isGeodesic();
        clickable = options.isClickable();
        jointType = options.getJointType();
        startCap = options.getStartCap();
        endCap = options.getEndCap();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        owner.remove(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> value) {
        points = new ArrayList<>(value);
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternItem> value) {
        pattern = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        color = value;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float value) {
        zIndex = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean value) {
        geodesic = value;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean value) {
        clickable = value;
    }

    public int getJointType() {
        return jointType;
    }

    public void setJointType(int value) {
        jointType = value;
    }

    public Cap getStartCap() {
        return startCap;
    }

    public void setStartCap(Cap value) {
        startCap = value;
    }

    public Cap getEndCap() {
        return endCap;
    }

    public void setEndCap(Cap value) {
        endCap = value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }
}
