package com.zennedor.filemanager;

import com.huawei.hms.maps.HuaweiMap;

import pl.obsalix.msb.maps.Map;

public final class MarkerClickAdapter implements HuaweiMap.OnMarkerClickListener {
    public final Map.OnMarkerClickListener listener;

    public MarkerClickAdapter(Map.OnMarkerClickListener listener) {
        this.listener = listener;
    }
}
