package pl.obsalix.msb.maps.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl

/**
 * Defines a set of styling parameters that change the visual display of the default basemap.
 */
@Suppress("unused")
class MapStyleOptions : ServiceInstance, Parcelable
{
    /** Creates MapStyleOptions with google specific implementation */
    constructor(options: com.google.android.gms.maps.model.MapStyleOptions) : super(options)

    /** Creates MapStyleOptions with hms specific implementation */
    constructor(options: com.huawei.hms.maps.model.MapStyleOptions) : super(options)

    /**
     * Create a `MapStyleOptions` from a JSON string.
     *
     * @param json The JSON definition of the style.
     */
    constructor(json: String) : super(withDependOfImpl<Parcelable>(
        { com.huawei.hms.maps.model.MapStyleOptions(json) },
        { com.google.android.gms.maps.model.MapStyleOptions(json) }))

    // Factory and Parcelable creator live here so Java callers see them as statics through
    // @JvmStatic and @JvmField.
    companion object
    {
        /**
         * Create a `MapStyleOptions` from a JSON resource.
         * @param clientContext The Context to resolve the resource
         * @param resourceId `R.raw.***` The ID of the raw resource that contains a JSON style definition.
         */
        @JvmStatic
        fun loadRawResourceStyle(clientContext: Context, resourceId: Int) = withDependOfImpl<MapStyleOptions>(
            { MapStyleOptions(com.huawei.hms.maps.model.MapStyleOptions.loadRawResourceStyle(clientContext, resourceId)) },
            { MapStyleOptions(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(clientContext, resourceId)) })

        /**
         * Creator for this type of Parcelable object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapStyleOptions>
        {
            // Slots start as null; the Parcel framework fills them one by one.
            override fun newArray(size: Int): Array<MapStyleOptions?> = arrayOfNulls(size)

            // Unparcelling is delegated to the active provider's own creator, so the parcel must
            // have been written by the same provider; the result is wrapped so callers only see
            // this type.
            override fun createFromParcel(parcel: Parcel): MapStyleOptions = withDependOfImpl(
                { MapStyleOptions(com.huawei.hms.maps.model.MapStyleOptions.CREATOR.createFromParcel(parcel)) },
                { MapStyleOptions(com.google.android.gms.maps.model.MapStyleOptions.CREATOR.createFromParcel(parcel)) },
            )
        }
    }

    // <editor-fold desc="(((( Parcelable ))))">
    override fun describeContents() = 0

    // Writes only the provider object's fields and adds no marker of its own, which keeps the
    // format readable by the matching creator above.
    override fun writeToParcel(dest: Parcel, flags: Int) = runDependOfImpl(
        { hInstance.writeToParcel(dest, flags) },
        { gInstance.writeToParcel(dest, flags) })
    // </editor-fold>

   internal val gInstance: com.google.android.gms.maps.model.MapStyleOptions get() = getInstance()

    // Reading this when the other provider is active will not yield this type, so access it only
    // inside the matching branch of runDependOfImpl or withDependOfImpl.
    internal val hInstance: com.huawei.hms.maps.model.MapStyleOptions get() = getInstance()
}
