package pl.obsalix.msb.maps.model

import kotlin.jvm.JvmField

import pl.obsalix.msb.core.withDependOfImpl

object JointType {
    /**
     * Exposed as a static field so Java callers read it directly, without a getter.
     */
    @JvmField
    val BEVEL: Int = withDependOfImpl({
        pl.obsalix.msb.maps.model.JointType.BEVEL
    }, {
        pl.obsalix.msb.maps.model.JointType.BEVEL
    })

    @JvmField
    val DEFAULT: Int = withDependOfImpl({
        pl.obsalix.msb.maps.model.JointType.DEFAULT
    }, {
        pl.obsalix.msb.maps.model.JointType.DEFAULT
    })

    @JvmField
    val ROUND: Int = withDependOfImpl({
        pl.obsalix.msb.maps.model.JointType.ROUND
    }, {
        pl.obsalix.msb.maps.model.JointType.ROUND
    })
}
