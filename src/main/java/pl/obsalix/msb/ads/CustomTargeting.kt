package pl.obsalix.msb.ads

/**
 * One custom targeting pair of an ad request.
 */
data class CustomTargeting(val key: String, val value: String)
