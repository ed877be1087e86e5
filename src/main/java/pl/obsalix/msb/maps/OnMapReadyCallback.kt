package pl.obsalix.msb.maps

/**
 * Called with the wrapped map once the active implementation's map fragment has its map.
 */
interface OnMapReadyCallback {
    fun onMapReady(map: Map)

    /**
     * Each read of gInstance or hInstance builds a new platform callback, so two reads never
     * return the same object.
     */
    companion object {
        /** The Google callback that hands this callback the GoogleMap wrapped in Map. */
        val OnMapReadyCallback.gInstance: com.google.android.gms.maps.OnMapReadyCallback
            get() = com.google.android.gms.maps.OnMapReadyCallback { onMapReady(Map(it)) }

        /** The Huawei callback that hands this callback the HuaweiMap wrapped in Map. */
        val OnMapReadyCallback.hInstance: com.huawei.hms.maps.OnMapReadyCallback
            get() = com.huawei.hms.maps.OnMapReadyCallback { onMapReady(Map(it)) }
    }
}
