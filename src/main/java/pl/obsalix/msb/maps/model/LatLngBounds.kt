package pl.obsalix.msb.maps.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl
import com.google.android.gms.maps.model.LatLngBounds as GLatLngBounds
import com.huawei.hms.maps.model.LatLngBounds as HLatLngBounds

/**
 * Defines a rectangular area in geographic coordinates.
 */
class LatLngBounds : ServiceInstance, Parcelable {

    /**
     * The cast holds only when the wrapped instance was made under the Google implementation.
     * Reaching it from the Huawei path throws ClassCastException.
     */
    internal val gInstance: GLatLngBounds get() = this.instance as GLatLngBounds
    internal val hInstance: HLatLngBounds get() = this.instance as HLatLngBounds

    /**
     * Defines a rectangle in geographic coordinates.
     *
     * @param southwest The southernmost latitude and westernmost longitude.
     * @param northeast The northernmost latitude and easternmost longitude.
     */
    constructor(southwest: LatLng, northeast: LatLng) : super(withDependOfImpl(
        gms = { GLatLngBounds(southwest.gInstance, northeast.gInstance) },
        hms = { HLatLngBounds(southwest.hInstance, northeast.hInstance) }
    ))

    /**
     * Wraps an existing Google object without copying it. Only use it when the Google
     * implementation is active, or gInstance/hInstance casts will fail later.
     */
    constructor(latLngBounds: GLatLngBounds) : super(latLngBounds)

    constructor(latLngBounds: HLatLngBounds) : super(latLngBounds)

    /**
     * A builder class used to facilitate the creation of `LatLngBounds` instances.
     */
    class Builder : ServiceInstance {

        // Same cast rule as the outer class: only the accessor matching the active implementation
        // is valid.
        internal val gInstance: GLatLngBounds.Builder get() = this.instance as GLatLngBounds.Builder
        internal val hInstance: HLatLngBounds.Builder get() = this.instance as HLatLngBounds.Builder

        /**
         * This instance will start empty.
         */
        constructor() : super(withDependOfImpl(
            gms = { GLatLngBounds.Builder() },
            hms = { HLatLngBounds.Builder() }
        ))

        // These constructors let include() and builder() wrap the platform builder that each of
        // them returns.
        constructor(builder: GLatLngBounds.Builder) : super(builder)

        constructor(builder: HLatLngBounds.Builder) : super(builder)

        /**
         * Includes a point in this bounds. This expands this bounds (if necessary) so that [point] is contained within
         * this bounds.
         */
        fun include(point: LatLng) = withDependOfImpl(
            gms = { Builder(gInstance.include(point.gInstance)) },
            hms = { Builder(hInstance.include(point.hInstance)) }
        )

        /**
         * Builds the `LatLngBounds` instance.
         */
        fun build() = withDependOfImpl(
            gms = { LatLngBounds(gInstance.build()) },
            hms = { LatLngBounds(hInstance.build()) }
        )
    }

    /**
     * The southwest corner of this bounds.
     */
    val southwest: LatLng
        get() = withDependOfImpl(
            gms = { LatLng(gInstance.southwest) },
            hms = { LatLng(hInstance.southwest) }
        )

    /**
     * The northeast corner of this bounds.
     */
    val northeast: LatLng
        get() = withDependOfImpl(
            gms = { LatLng(gInstance.northeast) },
            hms = { LatLng(hInstance.northeast) }
        )

    /**
     * Checks whether [point] lies within this bounds.
     */
    fun contains(point: LatLng): Boolean = withDependOfImpl(
        gms = { gInstance.contains(point.gInstance) },
        hms = { hInstance.contains(point.hInstance) }
    )

    /**
     * Returns the `LatLngBounds` expanded by another `LatLng`.
     *
     * @param point The `LatLng` used for expanding the `LatLngBounds`.
     */
    fun including(point: LatLng) = withDependOfImpl(
        gms = { LatLngBounds(gInstance.including(point.gInstance)) },
        hms = { LatLngBounds(hInstance.including(point.hInstance)) }
    )

    /**
     * The geographic center point of this bounds.
     */
    val center: LatLng
        get() = withDependOfImpl(
            gms = { LatLng(gInstance.center) },
            hms = { LatLng(hInstance.center) }
        )

    /**
     * The parcel holds no file descriptors, so no content flags are set.
     */
    override fun describeContents() = 0

    /**
     * Delegates to the wrapped Google or Huawei object's own parcel format. The data is only
     * readable by CREATOR under the same service implementation that wrote it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = runDependOfImpl(
        gms = { gInstance.writeToParcel(parcel, flags) },
        hms = { hInstance.writeToParcel(parcel, flags) }
    )


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLngBounds> {
            // The branch here must match the one taken when writing. Reading a parcel written by
            // the other implementation's CREATOR will misparse it.
            override fun createFromParcel(parcel: Parcel) = withDependOfImpl(
                gms = { LatLngBounds(GLatLngBounds.CREATOR.createFromParcel(parcel)) },
                hms = { LatLngBounds(HLatLngBounds.CREATOR.createFromParcel(parcel)) }
            )

            // Entries start as null and are filled by the caller.
            override fun newArray(size: Int) = arrayOfNulls<LatLngBounds>(size)
        }

        /**
         * Returns [Builder] class used to facilitate the creation of `LatLngBounds` instances.
         */
        @JvmStatic
        fun builder() = withDependOfImpl(
            gms = { Builder(GLatLngBounds.builder()) },
            hms = { Builder(HLatLngBounds.builder()) }
        )

        // The Google call is asserted non-null with !!, so it throws when the attributes define no
        // bounds. The Huawei result is passed through unchecked.
        @JvmStatic
        fun createFromAttributes(context: Context, attributeSet: AttributeSet) = withDependOfImpl(
            gms = { LatLngBounds(GLatLngBounds.createFromAttributes(context, attributeSet)!!) },
            hms = { LatLngBounds(HLatLngBounds.createFromAttributes(context, attributeSet)) }
        )
    }
}
