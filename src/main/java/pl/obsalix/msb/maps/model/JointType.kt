/*
 * Exposes joint-style integer constants taken from whichever maps SDK branch withDependOfImpl
 * runs, so callers hold one value for either vendor.
 */
package pl.obsalix.msb.maps.model

import kotlin.jvm.JvmField

import pl.obsalix.msb.core.withDependOfImpl

object JointType {
    @JvmField
    val BEVEL: Int = withDependOfImpl({
        com.huawei.hms.maps.model.JointType.BEVEL
    }, {
        com.google.android.gms.maps.model.JointType.BEVEL
    })

    @JvmField
    val DEFAULT: Int = withDependOfImpl({
        com.huawei.hms.maps.model.JointType.DEFAULT
    }, {
        com.google.android.gms.maps.model.JointType.DEFAULT
    })

    @JvmField
    val ROUND: Int = withDependOfImpl({
        com.huawei.hms.maps.model.JointType.ROUND
    }, {
        com.google.android.gms.maps.model.JointType.ROUND
    })
}
