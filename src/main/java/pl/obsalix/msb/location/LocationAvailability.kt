/*
 * Holds whether a location is available, with create overloads that copy isLocationAvailable out
 * of either the Google or the Huawei LocationAvailability type.
 */
package pl.obsalix.msb.location

data class LocationAvailability(val isLocationAvailable: Boolean) {
    companion object {
        internal fun create(availability: com.google.android.gms.location.LocationAvailability): LocationAvailability {
            return LocationAvailability(availability.isLocationAvailable)
        }

        internal fun create(availability: com.huawei.hms.location.LocationAvailability): LocationAvailability {
            return LocationAvailability(availability.isLocationAvailable)
        }
    }
}
