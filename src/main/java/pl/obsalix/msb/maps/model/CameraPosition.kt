/*
 * Presents one camera-position type and its builder over two map SDKs. Every constructor, getter,
 * factory and builder step calls withDependOfImpl with a Huawei lambda first and a Google lambda
 * second, and only one of them runs. The wrapped SDK object is stored through ServiceInstance and
 * read back with getInstance plus a cast. A wrapper should therefore be created and used under the
 * same branch.
 */
package pl.obsalix.msb.maps.model

import android.content.Context
import android.util.AttributeSet
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.withDependOfImpl
import com.google.android.gms.maps.model.CameraPosition as GCameraPosition
import com.huawei.hms.maps.model.CameraPosition as HCameraPosition

// Wraps either the HMS or the GMS camera position, depending on the available implementation.
class CameraPosition : ServiceInstance {
    constructor(cameraPosition: HCameraPosition) : super(cameraPosition)
    constructor(cameraPosition: GCameraPosition) : super(cameraPosition)
    /**
     * Each argument is passed unchanged to the selected SDK constructor, and target is unwrapped
     * to that SDK's LatLng.
     */
    constructor(target: LatLng, zoom: Float, tilt: Float, bearing: Float) : super(withDependOfImpl({ HCameraPosition(target.hInstance, zoom, tilt, bearing) }, { GCameraPosition(target.gInstance,zoom, tilt, bearing) }))

    /**
     * Equality delegates to the wrapped SDK objects, so two wrappers are equal exactly when their
     * underlying positions are. hashCode below follows the same branch to stay consistent with
     * this.
     */
    override fun equals(other: Any?) = other is CameraPosition && withDependOfImpl({hInstance == other.hInstance}, {gInstance == other.gInstance})

    val bearing: Float
        get() = withDependOfImpl({hInstance.bearing}, {gInstance.bearing})

    /**
     * The cast throws ClassCastException if the wrapped object belongs to the other SDK, so only
     * the getter matching the active branch is usable.
     */
    internal val gInstance: GCameraPosition get() = this.getInstance() as GCameraPosition
    internal val hInstance: HCameraPosition get() = this.getInstance() as HCameraPosition

    val target: LatLng
        get() = withDependOfImpl({ LatLng(hInstance.target) }, { LatLng(gInstance.target) })

    val tilt: Float
        get() = withDependOfImpl({hInstance.tilt}, {gInstance.tilt})

    val zoom: Float
        get() = withDependOfImpl({hInstance.zoom}, {gInstance.zoom})

    override fun hashCode() = withDependOfImpl({hInstance.hashCode()}, {gInstance.hashCode()})

    companion object {
        @JvmStatic
        fun builder(cameraPosition: CameraPosition) =
            withDependOfImpl({ Builder(HCameraPosition.builder(cameraPosition.hInstance)) }, { Builder(GCameraPosition.builder(cameraPosition.gInstance)) })

        @JvmStatic
        fun createFromAttributes(context: Context, attributeSet: AttributeSet) =
            withDependOfImpl({ CameraPosition(HCameraPosition.createFromAttributes(context, attributeSet)) }, { CameraPosition(GCameraPosition.createFromAttributes(context, attributeSet)!!) })

        @JvmStatic
        fun fromLatLngZoom(target: LatLng, zoom: Float) = withDependOfImpl(
            { CameraPosition(HCameraPosition.fromLatLngZoom(target.hInstance, zoom)) },
            { CameraPosition(GCameraPosition.fromLatLngZoom(target.gInstance, zoom)) }
        )

        @JvmStatic
        fun builder() =
            withDependOfImpl({ Builder(HCameraPosition.builder()) }, { Builder(GCameraPosition.builder()) })
    }

    class Builder: ServiceInstance {
        constructor(builder: HCameraPosition.Builder) : super(builder)
        constructor(builder: GCameraPosition.Builder) : super(builder)
        /**
         * Seeds the SDK builder with the fields of an existing position, which the setters then
         * override one by one.
         */
        constructor(cameraPosition: CameraPosition) : super(withDependOfImpl({ HCameraPosition.Builder(cameraPosition.hInstance) }, { GCameraPosition.Builder(cameraPosition.gInstance) }))
        constructor() : super(withDependOfImpl({HCameraPosition.Builder()}, {GCameraPosition.Builder()}))

        /**
         * Each setter wraps whatever the SDK builder returns in a new Builder, which allows
         * chaining such as Builder().target(t).zoom(15f).build().
         */
        fun bearing(value: Float) = withDependOfImpl({ Builder(hInstance.bearing(value)) }, { Builder(gInstance.bearing(value)) })

        fun build() = withDependOfImpl({ CameraPosition(hInstance.build()) }, { CameraPosition(gInstance.build()) })

        internal val hInstance: HCameraPosition.Builder get() = this.getInstance() as HCameraPosition.Builder
        internal val gInstance: GCameraPosition.Builder get() = this.getInstance() as GCameraPosition.Builder

        fun target(value: LatLng) = withDependOfImpl({ Builder(hInstance.target(value.hInstance)) }, { Builder(gInstance.target(value.gInstance)) })

        fun tilt(value: Float) = withDependOfImpl({Builder(hInstance.tilt(value))}, {Builder(gInstance.tilt(value))})

        fun zoom(value: Float) = withDependOfImpl({Builder(hInstance.zoom(value))}, {Builder(gInstance.zoom(value))})
    }
}
