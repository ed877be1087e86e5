/*
 * Wraps the polyline options of two map SDKs, the Huawei and the Google one, behind one
 * builder-style API, holding a single SDK object through ServiceInstance. Every member passes two
 * lambdas to withDependOfImpl or runDependOfImpl: the first works on the Huawei class and the
 * second on the Google class, and the helper runs one of them. Setters forward the value to the
 * SDK builder and wrap its return in a new PolylineOptions. Getters read the SDK field and convert
 * SDK model types back into this package's LatLng, Cap and PatternItem wrappers. Parceling is
 * delegated to the SDK object, so writing and reading must happen under the same implementation.
 */
package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl

class PolylineOptions : ServiceInstance, Parcelable {

    /**
     * Builds an empty SDK options object, choosing its class with the same helper the other
     * members use.
     */
    constructor() : super(
        withDependOfImpl<Parcelable>(
            { com.huawei.hms.maps.model.PolylineOptions() },
            { com.google.android.gms.maps.model.PolylineOptions() }
        )
    )

    /**
     * Used by the builder methods and by CREATOR to rewrap an SDK object that already exists.
     */
    internal constructor(polylineOptions: com.huawei.hms.maps.model.PolylineOptions): super(polylineOptions)

    internal constructor(polylineOptions: com.google.android.gms.maps.model.PolylineOptions): super(polylineOptions)

    /**
     * The unchecked cast throws ClassCastException if the held object is the Google class, so call
     * it only inside the first lambda.
     */
    internal fun getHInstance(): com.huawei.hms.maps.model.PolylineOptions =
        getInstance() as com.huawei.hms.maps.model.PolylineOptions

    /**
     * Counterpart of getHInstance for the second lambda; it fails the same way if the held object
     * is the Huawei class.
     */
    internal fun getGInstance(): com.google.android.gms.maps.model.PolylineOptions =
        getInstance() as com.google.android.gms.maps.model.PolylineOptions


    /**
     * The SDK add returns an options object, which is wrapped anew; in the Google SDK that is the
     * same mutated object, so the receiver and the result share their state.
     */
    fun add(point: LatLng): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().add(point.hInstance)) },
            { PolylineOptions(getGInstance().add(point.gInstance)) }
        )
    }

    /**
     * Each LatLng is unwrapped into the SDK type and spread into the SDK vararg add, so five
     * points become one array of five SDK points.
     */
    fun add(vararg point: LatLng): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().add(*point.map { it.hInstance }.toTypedArray())) },
            { PolylineOptions(getGInstance().add(*point.map { it.gInstance }.toTypedArray())) }
        )
    }

    /**
     * The iterable is copied into a list of SDK points before addAll; an empty iterable adds
     * nothing.
     */
    fun addAll(points: Iterable<LatLng>): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().addAll(points.map { it.hInstance })) },
            { PolylineOptions(getGInstance().addAll(points.map { it.gInstance })) }
        )
    }

    fun clickable(clickable: Boolean): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().clickable(clickable)) },
            { PolylineOptions(getGInstance().clickable(clickable)) }
        )
    }

    fun color(color: Int): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().color(color)) },
            { PolylineOptions(getGInstance().color(color)) }
        )
    }

    /**
     * Zero means the parceled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun endCap(cap: Cap): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().endCap(cap.hInstance)) },
            { PolylineOptions(getGInstance().endCap(cap.gInstance)) }
        )
    }

    fun geodesic(geodesic: Boolean): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().geodesic(geodesic)) },
            { PolylineOptions(getGInstance().geodesic(geodesic)) }
        )
    }

    fun getColor(): Int {
        return withDependOfImpl(
            { getHInstance().color },
            { getGInstance().color }
        )
    }

    fun getEndCap(): Cap {
        return withDependOfImpl(
            { Cap(getHInstance().endCap) },
            { Cap(getGInstance().endCap) }
        )
    }

    fun getJointType(): Int {
        return withDependOfImpl(
            { getHInstance().jointType },
            { getGInstance().jointType }
        )
    }

    /**
     * The Google getter may return null when no pattern is set, and that case becomes an empty
     * list; the Huawei result is mapped without a null check.
     */
    fun getPattern(): List<PatternItem> {
        return withDependOfImpl(
            { getHInstance().pattern.map { PatternItem(it) } },
            { getGInstance().pattern?.map { PatternItem(it) } ?: emptyList() }
        )
    }

    /**
     * Every call builds a fresh list of wrappers, so changing the returned list does not change
     * the stored points.
     */
    fun getPoints(): List<LatLng> {
        return withDependOfImpl(
            { getHInstance().points.map { LatLng(it) } },
            { getGInstance().points.map { LatLng(it) } }
        )
    }

    fun getStartCap(): Cap {
        return withDependOfImpl(
            { Cap(getHInstance().startCap) },
            { Cap(getGInstance().startCap) }
        )
    }

    fun getWidth(): Float {
        return withDependOfImpl(
            { getHInstance().width },
            { getGInstance().width }
        )
    }

    fun getZIndex(): Float {
        return withDependOfImpl(
            { getHInstance().zIndex },
            { getGInstance().zIndex }
        )
    }

    fun isClickable(): Boolean {
        return withDependOfImpl(
            { getHInstance().isClickable },
            { getGInstance().isClickable }
        )
    }

    fun isGeodesic(): Boolean {
        return withDependOfImpl(
            { getHInstance().isGeodesic },
            { getGInstance().isGeodesic }
        )
    }

    fun isVisible(): Boolean {
        return withDependOfImpl(
            { getHInstance().isVisible },
            { getGInstance().isVisible }
        )
    }

    /**
     * The int is passed through unchanged, so it must be one of the joint-type constants the
     * active SDK accepts.
     */
    fun jointType(jointType: Int): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().jointType(jointType)) },
            { PolylineOptions(getGInstance().jointType(jointType)) }
        )
    }

    fun pattern(patternItems: List<PatternItem>): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().pattern(patternItems.map { it.hInstance })) },
            { PolylineOptions(getGInstance().pattern(patternItems.map { it.gInstance })) }
        )
    }

    fun startCap(cap: Cap): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().startCap(cap.hInstance)) },
            { PolylineOptions(getGInstance().startCap(cap.gInstance)) }
        )
    }

    fun visible(visible: Boolean): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().visible(visible)) },
            { PolylineOptions(getGInstance().visible(visible)) }
        )
    }

    fun width(width: Float): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().width(width)) },
            { PolylineOptions(getGInstance().width(width)) }
        )
    }

    /**
     * Only the SDK object's own data is written, and no marker for which SDK wrote it, so the
     * parcel can be read only where the same implementation is active.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        runDependOfImpl(
            { getHInstance().writeToParcel(parcel, flags) },
            { getGInstance().writeToParcel(parcel, flags) }
        )
    }

    fun zIndex(zIndex: Float): PolylineOptions {
        return withDependOfImpl(
            { PolylineOptions(getHInstance().zIndex(zIndex)) },
            { PolylineOptions(getGInstance().zIndex(zIndex)) }
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolylineOptions> = object : Parcelable.Creator<PolylineOptions> {
            // Reads with the active SDK's own CREATOR and then wraps the result; data written by
            // the other SDK class would be misread.
            override fun createFromParcel(parcel: Parcel): PolylineOptions {
                return withDependOfImpl(
                    {
                        PolylineOptions(
                            com.huawei.hms.maps.model.PolylineOptions.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    },
                    {
                        PolylineOptions(
                            com.google.android.gms.maps.model.PolylineOptions.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                )
            }

            // Returns an array of nulls of the given size; the caller fills the slots later.
            override fun newArray(size: Int): Array<PolylineOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

}
