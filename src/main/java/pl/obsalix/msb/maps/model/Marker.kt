/*
 * Wraps a map marker from either the Google or the Huawei maps SDK behind one type, so callers use
 * the same methods whichever SDK backs the app. The constructors store the SDK marker in
 * ServiceInstance. Each method then hands two lambdas to withDependOfImpl (when it returns a
 * value) or runDependOfImpl (for actions), the first working on the Huawei marker and the second
 * on the Google one. The lambda those helpers pick must match the type the marker was built with,
 * because the getters cast the stored instance. Values such as LatLng and BitmapDescriptor are
 * wrapped or unwrapped as they cross between this type and the SDK.
 */
package pl.obsalix.msb.maps.model

import com.google.android.gms.maps.model.Marker as GoogleMarker
import com.huawei.hms.maps.model.Marker as HuaweiMarker
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl

class Marker : ServiceInstance {
    constructor(marker: GoogleMarker) : super(marker)
    constructor(marker: HuaweiMarker) : super(marker)

    /**
     * Unchecked cast that throws ClassCastException if this marker was built from a Huawei marker,
     * so call it only from the Google branch.
     */
    internal fun getGInstance(): GoogleMarker = this.instance as GoogleMarker
    internal fun getHInstance(): HuaweiMarker = this.instance as HuaweiMarker

    /**
     * The getter and setter share a name, and the overload taking a value writes the opacity to
     * the SDK marker.
     */
    fun alpha(): Float = withDependOfImpl({ getHInstance().alpha }, { getGInstance().alpha })
    fun alpha(value: Float) = runDependOfImpl({ getHInstance().alpha = value }, { getGInstance().alpha = value })

    /**
     * Both SDKs take the anchor as fractions of the icon's width and height, so (0.5, 1.0) puts
     * the bottom centre of the icon on the marker's position. Only the method name differs between
     * them.
     */
    fun anchor(u: Float, v: Float) = runDependOfImpl({
        getHInstance().setMarkerAnchor(u, v)
    }, { getGInstance().setAnchor(u, v) })

    /**
     * Two wrappers are equal when their SDK markers are equal, so separate wrapper objects around
     * the same marker compare equal. The other wrapper must hold a marker from the same SDK, or
     * the cast in its getter fails.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is Marker) {
            withDependOfImpl(
                { getHInstance() == other.getHInstance() },
                { getGInstance() == other.getGInstance() }
            )
        } else false
    }

    /**
     * Uses the SDK marker's hash so that it agrees with equals.
     */
    override fun hashCode(): Int = withDependOfImpl({ getHInstance().hashCode() }, { getGInstance().hashCode() })

    fun hideInfoWindow() = runDependOfImpl({ getHInstance().hideInfoWindow() }, { getGInstance().hideInfoWindow() })

    fun id(): String = withDependOfImpl({ getHInstance().id }, { getGInstance().id })

    fun isDraggable(): Boolean = withDependOfImpl({ getHInstance().isDraggable }, { getGInstance().isDraggable })
    fun isFlat(): Boolean = withDependOfImpl({ getHInstance().isFlat }, { getGInstance().isFlat })

    fun isInfoWindowShown(): Boolean = withDependOfImpl(
        { getHInstance().isInfoWindowShown }, { getGInstance().isInfoWindowShown }
    )

    fun isVisible(): Boolean = withDependOfImpl({ getHInstance().isVisible }, { getGInstance().isVisible })

    /**
     * Builds a new LatLng wrapper around the SDK position on each call, so the result does not
     * follow later moves of the marker.
     */
    fun position(): LatLng = withDependOfImpl(
        { LatLng(getHInstance().position) }, { LatLng(getGInstance().position) }
    )

    fun remove() = withDependOfImpl({ getHInstance().remove() }, { getGInstance().remove() })

    fun rotation(): Float = withDependOfImpl({ getHInstance().rotation }, { getGInstance().rotation })

    fun setDraggable(value: Boolean) = runDependOfImpl(
        { getHInstance().isDraggable = value }, { getGInstance().isDraggable = value }
    )

    fun setFlat(value: Boolean) = runDependOfImpl(
        { getHInstance().isFlat = value }, { getGInstance().isFlat = value }
    )

    /**
     * Passes the descriptor's instance for the same SDK as this marker.
     */
    fun setIcon(value: BitmapDescriptor) = runDependOfImpl(
        { getHInstance().setIcon(value.hInstance) }, { getGInstance().setIcon(value.gInstance) }
    )

    fun setInfoWindowAnchor(u: Float, v: Float) = runDependOfImpl(
        { getHInstance().setInfoWindowAnchor(u, v) }, { getGInstance().setInfoWindowAnchor(u, v) }
    )

    fun setPosition(value: LatLng) = runDependOfImpl(
        { getHInstance().position = value.hInstance }, { getGInstance().position = value.gInstance }
    )

    fun setRotation(value: Float) = runDependOfImpl(
        { getHInstance().rotation = value }, { getGInstance().rotation = value }
    )

    fun setSnippet(value: String?) = runDependOfImpl(
        { getHInstance().snippet = value }, { getGInstance().snippet = value }
    )

    /**
     * The tag is kept on the SDK marker itself and read back through tag().
     */
    fun setTag(value: Any) = runDependOfImpl(
        { getHInstance().tag = value }, { getGInstance().tag = value }
    )

    fun setTitle(value: String?) = runDependOfImpl(
        { getHInstance().title = value }, { getGInstance().title = value }
    )

    fun setVisible(value: Boolean) = runDependOfImpl(
        { getHInstance().isVisible = value }, { getGInstance().isVisible = value }
    )

    fun setZIndex(value: Float) = withDependOfImpl(
        { getHInstance().zIndex = value }, { getGInstance().zIndex = value }
    )

    fun showInfoWindow() = runDependOfImpl({ getHInstance().showInfoWindow() }, { getGInstance().showInfoWindow() })

    fun snippet(): String? = withDependOfImpl({ getHInstance().snippet }, { getGInstance().snippet })

    fun tag(): Any? = withDependOfImpl({ getHInstance().tag }, { getGInstance().tag })

    fun title(): String? = withDependOfImpl({ getHInstance().title }, { getGInstance().title })

    fun zIndex(): Float = withDependOfImpl({ getHInstance().zIndex }, { getGInstance().zIndex })
}
