/*
 * Wraps a camera update from either the Huawei or the Google maps library in one type, hands it to
 * the ServiceInstance base, and casts it back per library.
 */
package pl.obsalix.msb.maps

import pl.obsalix.msb.core.ServiceInstance
import com.google.android.gms.maps.CameraUpdate as GoogleCameraUpdate
import com.huawei.hms.maps.CameraUpdate as HuaweiCameraUpdate

class CameraUpdate : ServiceInstance {

    /**
     * The cast throws ClassCastException when this object wraps a Google update, so read it only
     * on the Huawei path; gInstance mirrors this.
     */
    internal val hInstance: HuaweiCameraUpdate
        get() = instance as HuaweiCameraUpdate

    internal val gInstance: GoogleCameraUpdate
        get() = instance as GoogleCameraUpdate

    constructor(cameraUpdate: HuaweiCameraUpdate) : super(cameraUpdate)

    constructor(cameraUpdate: GoogleCameraUpdate) : super(cameraUpdate)

}
