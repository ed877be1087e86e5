/*
 * Wraps a location result's last location and its list of locations. Both are read from an Intent
 * through the HMS or GMS branch given to withDependOfImpl.
 */
package pl.obsalix.msb.location

import android.content.Intent
import android.location.Location
import pl.obsalix.msb.core.withDependOfImpl

data class LocationResult(
    val lastLocation: Location?,
    val locations: List<Location>
) {
    companion object {
        @JvmStatic
        fun extractResult(intent: Intent): LocationResult? {
            // Returns null when the library's extractResult finds no result in the intent, for
            // example an intent that carries no location data.
            return withDependOfImpl(
                hms = {
                    val result = com.huawei.hms.location.LocationResult.extractResult(intent)
                    if (result != null) create(result) else null
                },
                gms = {
                    val result =
                        com.google.android.gms.location.LocationResult.extractResult(intent)
                    if (result != null) create(result) else null
                }
            )
        }

        /**
         * Lets a caller test an intent before extracting from it, without building a copy.
         */
        @JvmStatic
        fun hasResult(intent: Intent): Boolean {
            return withDependOfImpl(
                hms = {
                    com.huawei.hms.location.LocationResult.hasResult(intent)
                },
                gms = {
                    com.google.android.gms.location.LocationResult.hasResult(intent)
                }
            )
        }

        /**
         * The two create overloads copy the same two fields, so results look alike whichever
         * library produced them.
         */
        internal fun create(lr: com.google.android.gms.location.LocationResult): LocationResult {
            return LocationResult(
                lastLocation = lr.lastLocation,
                locations = lr.locations
            )
        }

        internal fun create(lr: com.huawei.hms.location.LocationResult): LocationResult {
            return LocationResult(
                lastLocation = lr.lastLocation,
                locations = lr.locations
            )
        }
    }
}
