package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the developer animation camera move reason value.
 */
internal object DeveloperAnimationReasonGmsValue : () -> Int {
    /**
     * Reads the constant from GoogleMap, so it matches the other developer animation supplier.
     */
    override fun invoke() = GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION
}
