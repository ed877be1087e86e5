package pl.obsalix.msb.maps

import android.content.Context

import com.huawei.hms.maps.MapsInitializer

import pl.obsalix.msb.core.withDependOfImpl

object MapInitializer {

    /**
     * Initializes the maps SDK of the active implementation and returns its result code.
     */
    @JvmStatic
    fun initialize(context: Context): Int {
        // The Huawei initializer's result is not used, so that branch always reports 0, while the
        // Google branch returns the SDK's own code.
        return withDependOfImpl(
            hms = {
                MapsInitializer.initialize(context)
                0
            },
            gms = {
                com.google.android.gms.maps.MapsInitializer.initialize(context)
            }
        )
    }

}
