/*
 * Exposes one map UI-settings API over either a Huawei or a Google settings object, picked by
 * which constructor is called. The wrapped object is handed to ServiceInstance and read back
 * through two casting accessors. Every member passes a Huawei lambda first and a Google lambda
 * second to a shared helper: runDependOfImpl for writes, and withDependOfImpl for reads that
 * return a value. No state is kept here, so each read reflects the wrapped object at the time of
 * the call.
 */
package pl.obsalix.msb.maps

import com.google.android.gms.maps.UiSettings as GUiSettings
import com.huawei.hms.maps.UiSettings as HUiSettings
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl

class UiSettings : ServiceInstance {
    /**
     * Huawei constructor; after it, only hInstance can be cast successfully.
     */
    constructor(uiSettings: HUiSettings) : super(uiSettings)
    /**
     * Google constructor; after it, only gInstance can be cast successfully.
     */
    constructor(uiSettings: GUiSettings) : super(uiSettings)

    /**
     * The cast runs on every access and throws ClassCastException when a Huawei object is wrapped,
     * so it is referenced only inside the second, Google-side lambda of each pair.
     */
    internal val gInstance: GUiSettings get() = instance as GUiSettings
    /**
     * Mirror of gInstance for the Huawei type, used only in the first lambda of each pair.
     */
    internal val hInstance: HUiSettings get() = instance as HUiSettings

    /**
     * Write-only, since there is no getter; the same flag goes straight to the platform's
     * all-gestures setter.
     */
    fun setAllGesturesEnabled(value: Boolean) {
        runDependOfImpl({ hInstance.setAllGesturesEnabled(value) }, { gInstance.setAllGesturesEnabled(value) })
    }

    var isCompassEnabled: Boolean
        get() {
            // Nothing is cached, so the value is read from the wrapped object each time.
            return withDependOfImpl({ hInstance.isCompassEnabled }, { gInstance.isCompassEnabled })
        }
        set(value) {
            runDependOfImpl({ hInstance.setCompassEnabled(value) }, { gInstance.setCompassEnabled(value) })
        }

    var isIndoorLevelPickerEnabled: Boolean
        get() {
            return withDependOfImpl({ hInstance.isIndoorLevelPickerEnabled }, { gInstance.isIndoorLevelPickerEnabled })
        }
        set(value) {
            runDependOfImpl({ hInstance.setIndoorLevelPickerEnabled(value) }, { gInstance.setIndoorLevelPickerEnabled(value) })
        }

    var isMapToolbarEnabled: Boolean
        get() {
            return withDependOfImpl({ hInstance.isMapToolbarEnabled }, { gInstance.isMapToolbarEnabled })
        }
        set(value) {
            runDependOfImpl({ hInstance.setMapToolbarEnabled(value) }, { gInstance.setMapToolbarEnabled(value) })
        }

    var isMyLocationButtonEnabled: Boolean
        get() {
            return withDependOfImpl({ hInstance.isMyLocationButtonEnabled }, { gInstance.isMyLocationButtonEnabled })
        }
        set(value) {
            runDependOfImpl({ hInstance.setMyLocationButtonEnabled(value) }, { gInstance.setMyLocationButtonEnabled(value) })
        }

    var isRotateGesturesEnabled: Boolean
        get() {
            return withDependOfImpl({ hInstance.isRotateGesturesEnabled }, { gInstance.isRotateGesturesEnabled })
        }
        set(value) {
            runDependOfImpl({ hInstance.setRotateGesturesEnabled(value) }, { gInstance.setRotateGesturesEnabled(value) })
        }

    var isScrollGesturesEnabled: Boolean
        get() {
            return withDependOfImpl({ hInstance.isScrollGesturesEnabled }, { gInstance.isScrollGesturesEnabled })
        }
        set(value) {
            runDependOfImpl({ hInstance.setScrollGesturesEnabled(value) }, { gInstance.setScrollGesturesEnabled(value) })
        }

    /**
     * Both platforms expose identically named members, so the two lambdas mirror each other
     * exactly.
     */
    var isScrollGesturesEnabledDuringRotateOrZoom: Boolean
        get() {
            return withDependOfImpl({ hInstance.isScrollGesturesEnabledDuringRotateOrZoom }, { gInstance.isScrollGesturesEnabledDuringRotateOrZoom })
        }
        set(value) {
            runDependOfImpl({ hInstance.setScrollGesturesEnabledDuringRotateOrZoom(value) }, { gInstance.setScrollGesturesEnabledDuringRotateOrZoom(value) })
        }

    var isTiltGesturesEnabled: Boolean
        get() {
            return withDependOfImpl({ hInstance.isTiltGesturesEnabled }, { gInstance.isTiltGesturesEnabled })
        }
        set(value) {
            runDependOfImpl({ hInstance.setTiltGesturesEnabled(value) }, { gInstance.setTiltGesturesEnabled(value) })
        }

    var isZoomControlsEnabled: Boolean
        get() {
            return withDependOfImpl({ hInstance.isZoomControlsEnabled }, { gInstance.isZoomControlsEnabled })
        }
        set(value) {
            runDependOfImpl({ hInstance.setZoomControlsEnabled(value) }, { gInstance.setZoomControlsEnabled(value) })
        }

    /**
     * A new flag follows this same getter and setter pair, with the Huawei lambda first in both
     * helpers.
     */
    var isZoomGesturesEnabled: Boolean
        get() {
            return withDependOfImpl({ hInstance.isZoomGesturesEnabled }, { gInstance.isZoomGesturesEnabled })
        }
        set(value) {
            runDependOfImpl({ hInstance.setZoomGesturesEnabled(value) }, { gInstance.setZoomGesturesEnabled(value) })
        }
}
