package pl.obsalix.msb.location

/**
 * The location requests whose device settings are checked.
 */
class LocationSettingsRequest(val locationRequests: List<LocationRequest>) {

    internal fun toGMS(): com.google.android.gms.location.LocationSettingsRequest =
        com.google.android.gms.location.LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequests.map { it.toGMS() })
            .build()

    internal fun toHMS(): com.huawei.hms.location.LocationSettingsRequest =
        com.huawei.hms.location.LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequests.map { it.toHMS() })
            .build()
}
