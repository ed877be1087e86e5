package pl.obsalix.msb.maps

/**
 * Supplies the "none" map type value.
 */
internal object MapTypeNoneGmsValue : () -> Int {
    /**
     * Returns 0, the same number the other "none" supplier returns; keep both equal.
     */
    override fun invoke() = 0
}
