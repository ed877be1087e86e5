package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the "none" map type value.
 */
internal object MapTypeNoneGmsValue : () -> Int {
    /**
     * Returns 0, the same number the other "none" supplier returns; keep both equal.
     */
    override fun invoke() = GoogleMap.MAP_TYPE_NONE
}
