package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the satellite map type value.
 */
internal object MapTypeSatelliteGmsValue : () -> Int {
    /**
     * Returns 2, the same number the other satellite supplier returns; keep both equal.
     */
    override fun invoke() = GoogleMap.MAP_TYPE_SATELLITE
}
