package pl.obsalix.msb.maps.model

import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.withDependOfImpl
import com.google.android.gms.maps.model.MarkerOptions as GMarkerOptions
import com.huawei.hms.maps.model.MarkerOptions as HMarkerOptions

/**
 * Wraps the marker options of the active implementation, new or given; each setter sets the wrapped
 * options and wraps them again, as PolylineOptions does.
 */
class MarkerOptions : ServiceInstance {
    constructor() : super(withDependOfImpl<Any>({ HMarkerOptions() }, { GMarkerOptions() }))
    constructor(options: GMarkerOptions) : super(options)
    constructor(options: HMarkerOptions) : super(options)

    internal val gInstance: GMarkerOptions get() = instance as GMarkerOptions
    internal val hInstance: HMarkerOptions get() = instance as HMarkerOptions

    /**
     * Each setter returns a new wrapper around whatever the platform builder returns, so callers
     * chain on the result.
     */
    fun position(position: LatLng) = withDependOfImpl(
        { MarkerOptions(hInstance.position(position.hInstance)) },
        { MarkerOptions(gInstance.position(position.gInstance)) })

    fun title(title: String?) = withDependOfImpl({ MarkerOptions(hInstance.title(title)) }, { MarkerOptions(gInstance.title(title)) })

    fun snippet(snippet: String?) = withDependOfImpl({ MarkerOptions(hInstance.snippet(snippet)) }, { MarkerOptions(gInstance.snippet(snippet)) })

    /**
     * Each call builds a new LatLng wrapper around the active implementation's position.
     */
    fun getPosition(): LatLng = withDependOfImpl({ LatLng(hInstance.position) }, { LatLng(gInstance.position) })

    fun getTitle(): String? = withDependOfImpl({ hInstance.title }, { gInstance.title })

    fun getSnippet(): String? = withDependOfImpl({ hInstance.snippet }, { gInstance.snippet })
}
