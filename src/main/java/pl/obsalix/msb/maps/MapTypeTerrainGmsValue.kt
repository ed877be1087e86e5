package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * Supplies the terrain map type value.
 */
internal object MapTypeTerrainGmsValue : () -> Int {
    /**
     * Returns 3, the same number the other terrain supplier returns; keep both equal.
     */
    override fun invoke() = GoogleMap.MAP_TYPE_TERRAIN
}
