// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. An empty fragment (nothing is rendered) that hands out one
// HuaweiMap stand-in to the callbacks of getMapAsync and keeps whether it is in ambient mode.
package com.huawei.hms.maps;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final HuaweiMap map = new HuaweiMap();
    private boolean ambient;

    public static SupportMapFragment newInstance(HuaweiMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        Bundle args = new Bundle();
        args.putParcelable("HuaweiMapOptions", options);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls back at once; the SDK waits for the map.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    public void onEnterAmbient(Bundle ambientDetails) {
        ambient = true;
    }

    public void onExitAmbient() {
        ambient = false;
    }
}
