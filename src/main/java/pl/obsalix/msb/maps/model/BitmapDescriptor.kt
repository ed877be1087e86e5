/*
 * Wraps either a Google or a Huawei map bitmap descriptor in one ServiceInstance type, with a
 * typed accessor for each vendor.
 */
package pl.obsalix.msb.maps.model

import pl.obsalix.msb.core.ServiceInstance

class BitmapDescriptor : ServiceInstance {
    constructor(bitmapDescriptor: com.google.android.gms.maps.model.BitmapDescriptor) : super(bitmapDescriptor)
    constructor(bitmapDescriptor: com.huawei.hms.maps.model.BitmapDescriptor) : super(bitmapDescriptor)

    /**
     * Each getter casts the stored instance, so reading the other vendor's accessor throws
     * ClassCastException.
     */
    internal val hInstance get() = instance as com.huawei.hms.maps.model.BitmapDescriptor
    internal val gInstance get() = instance as com.google.android.gms.maps.model.BitmapDescriptor
}
