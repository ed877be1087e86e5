package pl.obsalix.msb.maps

/**
 * Supplies the normal map type value.
 */
internal object MapTypeNormalGmsValue : () -> Int {
    /**
     * Returns 1, the same number the other normal supplier returns; keep both equal.
     */
    override fun invoke() = 1
}
