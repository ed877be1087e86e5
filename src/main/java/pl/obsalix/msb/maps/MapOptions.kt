package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMapOptions
import com.huawei.hms.maps.HuaweiMapOptions
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.withDependOfImpl

/**
 * Wraps the map options of the active implementation, new or given, for MapFragment.newInstance.
 */
class MapOptions : ServiceInstance {
    /**
     * Picks the Huawei options when Huawei is the active implementation, the Google ones
     * otherwise.
     */
    constructor() : super(withDependOfImpl<Any>({ HuaweiMapOptions() }, { GoogleMapOptions() }))
    constructor(options: GoogleMapOptions) : super(options)
    constructor(options: HuaweiMapOptions) : super(options)

    /**
     * Unchecked cast that throws ClassCastException when the wrapped options belong to the other
     * implementation, so only the active implementation's accessor may be read.
     */
    internal val gInstance: GoogleMapOptions get() = instance as GoogleMapOptions
    internal val hInstance: HuaweiMapOptions get() = instance as HuaweiMapOptions
}
