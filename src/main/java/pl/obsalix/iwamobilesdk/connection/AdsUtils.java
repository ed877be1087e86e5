package pl.obsalix.iwamobilesdk.connection;

import android.content.Context;

import pl.obsalix.msb.ads.AdsServicesBridge;

/**
 * Helper for reading the advertising id through AdsServicesBridge.
 */
public class AdsUtils {

    /**
     * Method that returns the advertising id provided by AdsServicesBridge.
     *
     * @param context Context object that comes from ConnectorManager object.
     * @return Advertising id.
     */
    public static String getAdvertisingId(final Context context) {
        // Any exception from the bridge reaches the caller; ConnectorManager catches it and goes
        // on with a null id.
        return AdsServicesBridge.INSTANCE.getAdvertisingId(context);
    }
}
