package pl.obsalix.msb.maps

/**
 * Supplies the terrain map type value.
 */
internal object MapTypeTerrainGmsValue : () -> Int {
    /**
     * Returns 3, the same number the other terrain supplier returns; keep both equal.
     */
    override fun invoke() = 3
}
