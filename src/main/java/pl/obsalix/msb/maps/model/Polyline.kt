/*
 * Wraps a map polyline from either Google Play Services maps or Huawei HMS maps, and forwards
 * every read and write to the backing object it was built with. Each member hands two blocks to
 * the shared helpers withDependOfImpl or runDependOfImpl, Huawei first and Google second, and
 * those helpers decide which block runs. Getters wrap platform values in fresh Cap, PatternItem or
 * LatLng objects. Setters unwrap them through those wrappers' hInstance or gInstance.
 */
package pl.obsalix.msb.maps.model

import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl

/**
 * Each constructor accepts one platform's polyline and stores it as the ServiceInstance instance.
 */
class Polyline : ServiceInstance {
    constructor(polyline: com.google.android.gms.maps.model.Polyline) : super(polyline)
    constructor(polyline: com.huawei.hms.maps.model.Polyline) : super(polyline)

    /**
     * Casts instance on every access, so reading the accessor for the platform not held throws
     * ClassCastException.
     */
    internal val hInstance: com.huawei.hms.maps.model.Polyline get() = instance as com.huawei.hms.maps.model.Polyline
    internal val gInstance: com.google.android.gms.maps.model.Polyline get() = instance as com.google.android.gms.maps.model.Polyline

    /**
     * Each read builds a new Cap around the platform cap, so two reads give distinct wrapper
     * objects.
     */
    val endCap: Cap
        get() = withDependOfImpl(
            { Cap(hInstance.endCap) },
            { Cap(gInstance.endCap) }
        )

    fun endCap(cap: Cap) = runDependOfImpl(
        { hInstance.endCap = cap.hInstance },
        { gInstance.endCap = cap.gInstance }
    )

    /**
     * The colour int is passed through unchanged in both directions.
     */
    val color: Int
        get() = withDependOfImpl(
            { hInstance.color },
            { gInstance.color }
        )

    fun color(color: Int) = runDependOfImpl(
        { hInstance.color = color },
        { gInstance.color = color }
    )

    /**
     * Read-only here, because the id comes from the backing polyline.
     */
    val id: String get() = withDependOfImpl(
        { hInstance.id },
        { gInstance.id }
    )

    val isClickable: Boolean
        get() = withDependOfImpl(
            { hInstance.isClickable },
            { gInstance.isClickable }
        )

    fun clickable(clickable: Boolean) = runDependOfImpl(
        { hInstance.isClickable = clickable },
        { gInstance.isClickable = clickable }
    )

    val isGeodesic: Boolean
        get() = withDependOfImpl(
            { hInstance.isGeodesic },
            { gInstance.isGeodesic }
        )

    fun geodesic(geodesic: Boolean) = runDependOfImpl(
        { hInstance.isGeodesic = geodesic },
        { gInstance.isGeodesic = geodesic }
    )

    val isVisible: Boolean
        get() = withDependOfImpl(
            { hInstance.isVisible },
            { gInstance.isVisible }
        )

    fun visible(visible: Boolean) = runDependOfImpl(
        { hInstance.isVisible = visible },
        { gInstance.isVisible = visible }
    )

    /**
     * The joint type is a raw int passed straight through, with no translation between the two
     * platforms' values.
     */
    val jointType: Int
        get() = withDependOfImpl(
            { hInstance.jointType },
            { gInstance.jointType }
        )

    fun jointType(jointType: Int) = runDependOfImpl(
        { hInstance.jointType = jointType },
        { gInstance.jointType = jointType }
    )

    /**
     * The Google branch turns a null pattern into an empty list, so a solid line with no pattern
     * reads as listOf() rather than null.
     */
    val pattern: List<PatternItem>
        get() = withDependOfImpl(
            { hInstance.pattern.map { PatternItem(it) } },
            { gInstance.pattern?.map { PatternItem(it) } ?: listOf() }
        )

    /**
     * Each item is unwrapped to the platform type; an empty list is passed on as an empty list.
     */
    fun pattern(patternItems: List<PatternItem>) = runDependOfImpl(
        { hInstance.pattern = patternItems.map { it.hInstance } },
        { gInstance.pattern = patternItems.map { it.gInstance } }
    )


    /**
     * map builds a new list on every read, so the line's shape changes only through points(...).
     */
    val points: List<LatLng>
        get() = withDependOfImpl(
            { hInstance.points.map { LatLng(it) } },
            { gInstance.points.map { LatLng(it) } }
        )

    fun points(points: List<LatLng>) = runDependOfImpl(
        { hInstance.points = points.map { it.hInstance } },
        { gInstance.points = points.map { it.gInstance } }
    )

    val startCap: Cap
        get() = withDependOfImpl(
            { Cap(hInstance.startCap) },
            { Cap(gInstance.startCap) }
        )

    fun startCap(cap: Cap) = runDependOfImpl(
        { hInstance.startCap = cap.hInstance },
        { gInstance.startCap = cap.gInstance }
    )

    val tag: Any? get() = withDependOfImpl(
        { hInstance.tag },
        { gInstance.tag }
    )

    /**
     * The setter accepts only a non-null value, while the getter can return null.
     */
    fun tag(tag: Any) = runDependOfImpl(
        { hInstance.tag = tag },
        { gInstance.tag = tag }
    )

    val width: Float
        get() = withDependOfImpl(
            { hInstance.width },
            { gInstance.width }
        )

    fun width(width: Float) = runDependOfImpl(
        { hInstance.width = width },
        { gInstance.width = width }
    )

    val zIndex: Float
        get() = withDependOfImpl(
            { hInstance.zIndex },
            { gInstance.zIndex }
        )

    fun zIndex(zIndex: Float) = runDependOfImpl(
        { hInstance.zIndex = zIndex },
        { gInstance.zIndex = zIndex }
    )

    /**
     * Removes the line through the backing object; this wrapper keeps its reference afterwards.
     */
    fun remove() = runDependOfImpl(
        { hInstance.remove() },
        { gInstance.remove() }
    )
}
