package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the gesture camera move reason value.
 */
internal object GestureReasonGmsValue : () -> Int {
    /**
     * Reads the constant from GoogleMap, so it matches the other gesture supplier.
     */
    override fun invoke() = GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
}
