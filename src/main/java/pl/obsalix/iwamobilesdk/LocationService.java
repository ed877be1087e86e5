package pl.obsalix.iwamobilesdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * This class gives access to last-known location data.
 */
@SuppressWarnings("WeakerAccess")
class LocationService {

    /**
     * Application context object.
     */
    private Context context;

    /**
     * Constructor.
     *
     * @param context Application context object.
     */
    public LocationService(final Context context) {
        this.context = context;
    }

    /**
     * Returns the most accurate last-known location among the enabled providers
     * that the granted permissions allow.
     *
     * @return Location object with last-known location data, or null if none is available.
     */
    @SuppressWarnings("unused")
    public Location getLastKnownLocation() {
        // getProviders(true) lists only enabled providers, so a disabled GPS is never asked even
        // with fine permission.
        final LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final List<String> providers = mLocationManager.getProviders(true);
        final boolean isFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        final boolean isCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Location bestLocation = null;
        // With neither permission granted no provider is queried and null is returned.
        if (isFineLocation || isCoarseLocation) {
            for (final String provider : providers) {
                // Without fine location permission only the network provider may be queried
                if (provider.equals(LocationManager.NETWORK_PROVIDER)|| isFineLocation) {
                    final Location l = mLocationManager.getLastKnownLocation(provider);
                    // Lower accuracy value means a tighter fix; a tie keeps the earlier provider's
                    // location, and null results are skipped.
                    if (l == null || bestLocation != null && !(l.getAccuracy() < bestLocation.getAccuracy()))
                        continue;
                    bestLocation = l;
                }
            }
        }
        return bestLocation;
    }
}
