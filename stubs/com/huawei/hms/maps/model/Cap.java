// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. The cap drawn at a polyline's end (0 = butt).
package com.huawei.hms.maps.model;

public class Cap {
    final int type;

    public Cap(int type) {
        this.type = type;
    }
}
