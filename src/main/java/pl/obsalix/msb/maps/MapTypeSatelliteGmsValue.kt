package pl.obsalix.msb.maps

/**
 * Supplies the satellite map type value.
 */
internal object MapTypeSatelliteGmsValue : () -> Int {
    /**
     * Returns 2, the same number the other satellite supplier returns; keep both equal.
     */
    override fun invoke() = 2
}
