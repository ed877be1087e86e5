package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the API animation camera move reason value.
 */
internal object ApiAnimationReasonGmsValue : () -> Int {
    /**
     * Reads the constant from GoogleMap, so it matches the other API animation supplier.
     */
    override fun invoke() = GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION
}
