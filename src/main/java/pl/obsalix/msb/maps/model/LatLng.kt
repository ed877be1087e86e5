/*
 * Wraps a Google or Huawei LatLng behind one Parcelable type, and routes every accessor, equality
 * check and parcel call through withDependOfImpl or runDependOfImpl to the matching typed cast.
 * Reading a parcel uses whichever vendor CREATOR that branch selects at that moment.
 */
package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable

import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl

class LatLng : ServiceInstance, Parcelable {
    /**
     * Builds the vendor object straight from the given degrees; nothing is checked or adjusted
     * here.
     */
    constructor(lat: Double, lng: Double) : super(
        withDependOfImpl({
            com.huawei.hms.maps.model.LatLng(lat, lng)
        }, {
            com.google.android.gms.maps.model.LatLng(lat, lng)
        })
    )

    constructor(latLng: com.google.android.gms.maps.model.LatLng) : super(latLng)
    constructor(latLng: com.huawei.hms.maps.model.LatLng) : super(latLng)

    internal val hInstance get() = instance as com.huawei.hms.maps.model.LatLng
    internal val gInstance get() = instance as com.google.android.gms.maps.model.LatLng

    /**
     * Writes no file descriptors, so the content flags are zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = runDependOfImpl({
        hInstance.writeToParcel(dest, flags)
    }, {
        gInstance.writeToParcel(dest, flags)
    })

    val latitude get() = withDependOfImpl({ hInstance.latitude }, { gInstance.latitude })
    val longitude get() = withDependOfImpl({ hInstance.longitude }, { gInstance.longitude })

    /**
     * A vendor-backed cast on other throws ClassCastException if other wraps the other vendor's
     * type.
     */
    override fun equals(other: Any?) = when (other) {
        !is LatLng -> false
        else -> withDependOfImpl({ hInstance == other.hInstance }, { gInstance == other.gInstance })
    }

    /**
     * Hash and text come from the vendor object, which keeps hashCode consistent with equals.
     */
    override fun hashCode() = withDependOfImpl({ hInstance.hashCode() }, { gInstance.hashCode() })
    override fun toString() = withDependOfImpl({ hInstance.toString() }, { gInstance.toString() })

    companion object {
        // Android reads the static CREATOR field by reflection when unparcelling, hence @JvmField
        // and the unused-warning suppression.
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(parcel: Parcel) = withDependOfImpl({
                LatLng(com.huawei.hms.maps.model.LatLng.CREATOR.createFromParcel(parcel))
            }, {
                LatLng(com.google.android.gms.maps.model.LatLng.CREATOR.createFromParcel(parcel))
            })

            // Slots start null and are filled as items are read.
            override fun newArray(size: Int) = arrayOfNulls<LatLng>(size)
        }
    }
}
