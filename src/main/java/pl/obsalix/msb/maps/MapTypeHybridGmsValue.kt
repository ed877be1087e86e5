package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the hybrid map type value.
 */
internal object MapTypeHybridGmsValue : () -> Int {
    /**
     * Returns 4, the same number the other hybrid supplier returns; both must stay equal.
     */
    override fun invoke() = GoogleMap.MAP_TYPE_HYBRID
}
