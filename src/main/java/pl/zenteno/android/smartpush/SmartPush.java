package pl.zenteno.android.smartpush;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import pl.zenteno.android.PermissionConfigurator;
import pl.zenteno.android.root.LibDaggerWrapper;
import pl.zenteno.android.smartpush.helpers.Utils;
import pl.zenteno.android.smartpush.network.SmartpushApi;

import static pl.zenteno.android.smartpush.helpers.LogUtils.LOGD;
import static pl.zenteno.android.smartpush.helpers.LogUtils.LOGI;
import static pl.zenteno.android.smartpush.helpers.LogUtils.makeLogTag;

/**
 * Entry point of the library, kept as one process-wide instance that owns periodic scheduling and
 * click upload.
 */
public class SmartPush {

    public static final String TAG = makeLogTag("instance");
    private static volatile SmartPush instance = null;
    /**
     * Client choice is static and shared by every caller; it defaults to ZENTENO until
     * setSmartPushClient is called.
     */
    private static SmartPushClient smartPushClient = SmartPushClient.ZENTENO;

    @Inject
    SmartpushApi smartpushApi;
    @Inject
    SharedPreferences preferences;

    private final Context context;


    private SmartPush(Context context) {
        LOGD(TAG, "instantiate smartpush");
        // The first caller's context is kept for the life of the process; later calls to
        // getInstance ignore their context.
        this.context = context;
        LibDaggerWrapper.getComponent(context).inject(this);
    }

    private void configureSmartpush(SmartPushParams params) {
        // Stored clicks are sent before periodic work is scheduled, so every configure call
        // uploads them again.
        sendClicksIfExist();
        SmartPushWorker.schedulePeriodicUpdate(context, params);
    }

    public static SmartPush getInstance(Context context) {
        // Double-checked locking; instance is volatile, so no thread sees a partly built object.
        if (instance == null) {
            synchronized (SmartPush.class) {
                if (instance == null) {
                    instance = new SmartPush(context);
                }
            }
        }

        return instance;
    }

    public static SmartPushClient getSmartPushClient() {
        return smartPushClient;
    }

    /**
     * The saved clicks are one joined string, so a very large value can fail to load. On
     * OutOfMemoryError the string is cleared and the clicks are dropped rather than retried.
     */
    private void sendClicksIfExist() {
        String clicks;
        try {
            clicks = preferences.getString("notification_saved_clicks", "");
        } catch (OutOfMemoryError e) {
            preferences.edit().putString("notification_saved_clicks", "").apply();
            clicks = "";
        }
        if (!clicks.equals("")) {
            smartpushApi.postClick(clicks);
        }
    }

    /**
     * Ustawia klienta SmartPush
     * @param smartPushClient
     */
    public static void setSmartPushClient(SmartPushClient smartPushClient) {
        SmartPush.smartPushClient = smartPushClient;
    }

    /**
     * Wywołanie prawa do odczytu lokalizacji
     * @param context
     */
    public void askForLocationPermission(AppCompatActivity context) {
        new PermissionConfigurator(context);
    }

    /**
     * One init for hole Smartpush
     *
     * @param developerId SmartPush admin panel developer id
     */
    public void configure(String developerId) {
        LOGI(TAG, "configure with developerId = " + developerId);

        // Interval defaults to one hour (1000 * 60 * 60 = 3,600,000 ms) if nothing is stored under
        // "time_between_notification".
        final Long time = Utils.readLongFromPrefs(preferences, "time_between_notification", 1000L * 60 * 60);

        // Initial delay is 48 hours, i.e. 172,800,000 ms; it is computed in int, which does not
        // overflow.
        SmartPushParams params = new SmartPushParams(developerId, time, 1000 * 60 * 60 * 48, false);
        configureSmartpush(params);
    }


    /**
     * One init for hole Smartpush
     * No delay, quick send notification
     *
     * @param developerId SmartPush admin panel developer id
     */
    public void configureTest(String developerId) {
        LOGI(TAG, "configure with developerId = " + developerId);

        // Test setup: 3-minute interval (180,000 ms), no initial delay, and force set to true.
        SmartPushParams params = new SmartPushParams(developerId, 1000 * 60 * 3, 0, true);
        configureSmartpush(params);
    }

    /**
     * Zapisuje status RODO ('1' lub '0'); pusty ciąg zapisuje '0'
     * @param rodo
     */
    public void setRodoStatus(String rodo) {
        LOGI(TAG, "setRodoStatus " + rodo);
        // Throws on null rodo; any non-empty value is stored unchecked.
        preferences.edit().putString("pl.zenteno.android.mobiempush.rodo", rodo.isEmpty() ? "0" : rodo).apply();
    }


    /**
     * Stops periodic SmartPush updates.
     * You can restart SmartPush with {@link pl.zenteno.android.smartpush.SmartPush#configure(String)}.
     */

    public void stopPush() {
        LOGI(TAG, "stopPush");
        SmartPushWorker.stopPeriodicUpdates(context);
    }
}
