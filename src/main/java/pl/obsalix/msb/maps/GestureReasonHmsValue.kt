package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the gesture camera move reason value.
 */
internal object GestureReasonHmsValue : () -> Int {
    /**
     * Reads the constant from GoogleMap, so it follows that library's value.
     */
    override fun invoke() = GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
}
