package pl.zenteno.android.smartpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import pl.zenteno.android.model.BatteryStatus;
import pl.zenteno.android.root.LibDaggerWrapper;
import pl.zenteno.android.smartpush.helpers.Utils;
import pl.zenteno.android.smartpush.model.GsmNetworkInfo;
import pl.zenteno.android.smartpush.model.PushRequest;
import pl.zenteno.android.smartpush.model.PushResponse;
import pl.zenteno.android.smartpush.network.SmartpushApi;
import retrofit2.Response;

import static pl.zenteno.android.smartpush.helpers.LogUtils.LOGD;
import static pl.zenteno.android.smartpush.helpers.LogUtils.LOGE;
import static pl.zenteno.android.smartpush.helpers.LogUtils.makeLogTag;

/**
 * The periodic push request: each run sends the device's state to the push API and shows the
 * notification it answers with.
 */
public class SmartPushWorker extends Worker {

    private static final String TAG = makeLogTag("SmartPushWorker");
    static final String WORK_NAME = "pl.zenteno.android.smartpush.PERIODIC_PUSH";
    private static final String KEY_DEVELOPER_ID = "developer_id";
    private static final String KEY_TIME_BETWEEN_NOTIFICATION = "time_between_notification";
    private static final int LIBRARY_VERSION_CODE = 1;

    @Inject
    SmartpushApi smartpushApi;
    @Inject
    Gson gson;
    @Inject
    SharedPreferences preferences;

    public SmartPushWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        LibDaggerWrapper.getComponent(context).inject(this);
    }

    /**
     * A forced configuration starts the work anew, after its initial delay; otherwise work already
     * scheduled is kept.
     */
    public static void schedulePeriodicUpdate(Context context, SmartPushParams params) {
        LOGD(TAG, "schedulePeriodicUpdate every " + params.getTimeBetweenNotification() + " ms, force = " + params.isForce());
        enqueue(context, params, params.isForce() ? ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE : ExistingPeriodicWorkPolicy.KEEP);
    }

    public static void stopPeriodicUpdates(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
    }

    private static void enqueue(Context context, SmartPushParams params, ExistingPeriodicWorkPolicy policy) {
        Data data = new Data.Builder()
                .putString(KEY_DEVELOPER_ID, params.getDeveloperId())
                .putLong(KEY_TIME_BETWEEN_NOTIFICATION, params.getTimeBetweenNotification())
                .build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SmartPushWorker.class, params.getTimeBetweenNotification(), TimeUnit.MILLISECONDS)
                .setInitialDelay(params.getInitialDelay(), TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, policy, request);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        String developerId = getInputData().getString(KEY_DEVELOPER_ID);
        try {
            Response<ResponseBody> response = smartpushApi.postPush(createPushRequest(context, developerId)).execute();
            if (!response.isSuccessful() || response.body() == null) {
                LOGE(TAG, "postPush error: " + response.code());
                return Result.failure();
            }
            PushResponse pushResponse = gson.fromJson(response.body().string(), PushResponse.class);
            if (pushResponse == null) {
                return Result.success();
            }
            SmartNotification.startSmartNotification(context, pushResponse);

            // the interval the server gives is kept for this work and for the next configure
            Long time = pushResponse.getTimeBetweenNotification();
            if (time != null && time != getInputData().getLong(KEY_TIME_BETWEEN_NOTIFICATION, 0)) {
                preferences.edit().putLong(KEY_TIME_BETWEEN_NOTIFICATION, time).apply();
                enqueue(context, new SmartPushParams(developerId, time, 0, false), ExistingPeriodicWorkPolicy.UPDATE);
            }
            return Result.success();
        } catch (Exception e) {
            LOGE(TAG, "postPush error: " + e);
            return Result.failure();
        }
    }

    private PushRequest createPushRequest(Context context, String developerId) {
        PushRequest request = new PushRequest();
        request.developerId = developerId;
        request.appName = context.getPackageName();
        try {
            request.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            LOGE(TAG, "appVersion: " + e);
        }
        request.libraryVersionCode = LIBRARY_VERSION_CODE;
        request.advertisingID = Utils.getAdvertisingId(context);

        BatteryStatus batteryStatus = Utils.getBatteryStatus(context);
        request.batteryCharging = batteryStatus.getCharging();
        request.batteryLevel = batteryStatus.getLevel();
        request.batteryScale = batteryStatus.getScale();

        GsmNetworkInfo networkInfo = Utils.getGsmNetworkInfo(context);
        request.btsCellId = networkInfo.getBtsCellid();
        request.btsLac = networkInfo.getBtsLac();
        request.mcc = networkInfo.getMcc();
        request.mnc = networkInfo.getMnc();
        request.phoneInfoSimOpertor = networkInfo.getSimOperator();
        request.phoneInfoOperatorName = networkInfo.getOperatorName();
        request.connectionType = Utils.getConnectionType(context);

        Location location = Utils.getLastLocation(context);
        if (location != null) {
            request.locationType = location.getProvider();
            request.locationLat = String.valueOf(location.getLatitude());
            request.locationLon = String.valueOf(location.getLongitude());
        }

        request.activeApps = Utils.getActiveApps(context);
        request.installedApps = Utils.getInstalledApps(context);

        request.phoneInfoBoard = Build.BOARD;
        request.phoneInfoBrand = Build.BRAND;
        request.phoneInfoDevice = Build.DEVICE;
        request.phoneInfoFingerprint = Build.FINGERPRINT;
        request.phoneInfoHost = Build.HOST;
        request.phoneInfoId = Build.ID;
        request.phoneInfoImei = Utils.getDeviceImei(context);
        request.phoneInfoLanguage = Locale.getDefault().getLanguage();
        request.phoneInfoManufacture = Build.MANUFACTURER;
        request.phoneInfoModel = Build.MODEL;
        request.phoneInfoSdk = Build.VERSION.SDK_INT;
        request.phoneInfoVersionIncremental = Build.VERSION.INCREMENTAL;
        request.phoneInfoVersionRelease = Build.VERSION.RELEASE;
        request.phoneInfoVersionSdk = Build.VERSION.SDK_INT;

        request.rodoStatus = preferences.getString("pl.zenteno.android.mobiempush.rodo", "0");
        return request;
    }
}
