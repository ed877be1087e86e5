package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the developer animation camera move reason value.
 */
internal object DeveloperAnimationReasonHmsValue : () -> Int {
    /**
     * Reads the constant from GoogleMap, so it follows that library's value exactly.
     */
    override fun invoke() = GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION
}
