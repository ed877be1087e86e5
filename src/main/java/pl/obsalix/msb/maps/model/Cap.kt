/*
 * Wraps a Google or Huawei polyline cap in one ServiceInstance type; it is open, so other classes
 * can extend it.
 */
package pl.obsalix.msb.maps.model

import pl.obsalix.msb.core.ServiceInstance

open class Cap : ServiceInstance {
    constructor(cap: com.google.android.gms.maps.model.Cap) : super(cap)
    constructor(cap: com.huawei.hms.maps.model.Cap) : super(cap)

    /**
     * Each cast fails if the wrapped cap belongs to the other vendor.
     */
    internal val hInstance get() = instance as com.huawei.hms.maps.model.Cap
    internal val gInstance get() = instance as com.google.android.gms.maps.model.Cap
}
