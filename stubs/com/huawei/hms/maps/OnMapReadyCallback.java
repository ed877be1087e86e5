// Stand-in for the Huawei Map Kit (HMS maps SDK) interface of the same name (the SDK is not served here).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
