package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl

/**
 * Defines a pattern item. It is used to describe gaps and dashes with a common interface.
 *
 * @constructor Constructs a new PatternItem from the specified type and length.
 *
 * @param type The type of the [PatternItem].
 * @param length The length of the [PatternItem].
 */
class PatternItem : ServiceInstance, Parcelable
{
    // True when this object wraps a provider PatternItem handed in by the caller; false when the
    // type and length constructor built one here.
    private val wrapper: Boolean

    constructor(pattern: com.google.android.gms.maps.model.PatternItem) : super(pattern) { wrapper = true }
    constructor(pattern: com.huawei.hms.maps.model.PatternItem) : super(pattern) { wrapper = true }

    /**
     * Constructs a new PatternItem from the specified type and length.
     *
     * @param type The type of the [PatternItem].
     * @param length The length of the [PatternItem].
     */
    constructor(type: Int, length: Float) : super(withDependOfImpl<Parcelable>(
        { com.huawei.hms.maps.model.PatternItem(type, length) }, { com.google.android.gms.maps.model.PatternItem(type, length) }))
    { wrapper = false }

    // The CREATOR field is what Android looks up by reflection to rebuild this class from a
    // Parcel, so its name and @JvmField must stay.
    companion object
    {
        /**
         * Creator for this type of Parcelable object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PatternItem>
        {
            override fun newArray(size: Int): Array<PatternItem?> = arrayOfNulls(size)

            // Delegates to the active provider's creator; a parcel written under the other
            // provider will not read back correctly.
            override fun createFromParcel(parcel: Parcel): PatternItem = withDependOfImpl(
                { PatternItem(com.huawei.hms.maps.model.PatternItem.CREATOR.createFromParcel(parcel)) },
                { PatternItem(com.google.android.gms.maps.model.PatternItem.CREATOR.createFromParcel(parcel)) },
            )
        }
    }

    override fun toString() = super.toString()

    // <editor-fold desc="(((( Parcelable ))))">
    override fun describeContents() = 0

    // Delegates to the wrapped provider object, so the bytes match what that provider's CREATOR
    // expects.
    override fun writeToParcel(dest: Parcel, flags: Int) = runDependOfImpl(
        { hInstance.writeToParcel(dest, flags) },
        { gInstance.writeToParcel(dest, flags) })
    // </editor-fold>

    internal val hInstance: com.huawei.hms.maps.model.PatternItem get() = getInstance()

    // Use only when the Google implementation is active; otherwise the stored instance is of the
    // other provider's type.
    internal val gInstance: com.google.android.gms.maps.model.PatternItem get() = getInstance()

    /**
     * Specific implementation for Google version
     */
    internal inner class GImpl(type: Int, length: Float)
        : com.google.android.gms.maps.model.PatternItem(type, length)
    {
        // <editor-fold desc="(((( Parcelable ))))">
        override fun writeToParcel(dest: Parcel, flags: Int)
        {
            super.writeToParcel(dest, flags)
        }
        // </editor-fold>

        override fun equals(other: Any?) = super.equals(other)

        override fun toString() = super.toString()

        // A constant hash keeps equal objects in the same bucket but makes every instance collide
        // in hashed collections.
        override fun hashCode() = 0
    }
}
