package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the normal map type value.
 */
internal object MapTypeNormalGmsValue : () -> Int {
    /**
     * Returns 1, the same number the other normal supplier returns; keep both equal.
     */
    override fun invoke() = GoogleMap.MAP_TYPE_NORMAL
}
