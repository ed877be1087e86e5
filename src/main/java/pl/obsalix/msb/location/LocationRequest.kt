/*
 * Holds settings for location updates and turns them into either a Google or a Huawei
 * LocationRequest. Every setting except interval is nullable, and both conversions leave a null
 * setting at the library's own default.
 */
package pl.obsalix.msb.location

class LocationRequest {

    // interval

    var interval: Long = 60L * 60L * 1000L

    /**
     * The Builder takes interval in its constructor, and each optional setting is applied only
     * when non-null. Here expirationTime maps to setDurationMillis.
     */
    internal fun toGMS(): com.google.android.gms.location.LocationRequest {
        val builder = com.google.android.gms.location.LocationRequest.Builder(interval)
        priority?.let { builder.setPriority(it) }
        numUpdates?.let { builder.setMaxUpdates(it) }
        expirationTime?.let { builder.setDurationMillis(it) }
        fastestInterval?.let { builder.setMinUpdateIntervalMillis(it) }
        maxWaitTime?.let { builder.setMaxUpdateDelayMillis(it) }
        smallestDisplacement?.let { builder.setMinUpdateDistanceMeters(it) }
        return builder.build()
    }

    /**
     * Both expirationDuration and expirationTime go to the HMS request, and interval is set
     * unconditionally. Left unchanged, it carries its default of 60 × 60 × 1000 = 3,600,000 ms,
     * one hour.
     */
    internal fun toHMS(): com.huawei.hms.location.LocationRequest {
        val request = com.huawei.hms.location.LocationRequest()
        priority?.let { request.setPriority(it) }
        numUpdates?.let { request.setNumUpdates(it) }
        expirationDuration?.let { request.setExpirationDuration(it) }
        expirationTime?.let { request.setExpirationTime(it) }
        fastestInterval?.let { request.setFastestInterval(it) }
        request.setInterval(interval)
        maxWaitTime?.let { request.setMaxWaitTime(it) }
        smallestDisplacement?.let { request.setSmallestDisplacement(it) }
        return request
    }

    // priority

    var priority: Int? = null

    companion object {
        /**
         * These constants take the Google values, and toHMS passes priority to setPriority
         * unchanged.
         */
        const val PRIORITY_HIGH_ACCURACY = com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
        const val PRIORITY_BALANCED_POWER_ACCURACY = com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        const val PRIORITY_LOW_POWER = com.google.android.gms.location.LocationRequest.PRIORITY_LOW_POWER
        const val PRIORITY_NO_POWER = com.google.android.gms.location.LocationRequest.PRIORITY_NO_POWER
    }

    // numUpdates

    var numUpdates: Int? = null

    // expirationDuration

    var expirationDuration: Long? = null

    // expirationTime

    var expirationTime: Long? = null

    // fastestInterval

    var fastestInterval: Long? = null

    // maxWaitTime

    var maxWaitTime: Long? = null

    // smallestDisplacement

    var smallestDisplacement: Float? = null

}
