/*
 * Sends click reports and push data to the SmartPush server as form-encoded POSTs through the
 * injected Retrofit service, adding fixed login fields to each request. Click posting runs
 * asynchronously on the IO scheduler and uses SharedPreferences under the key
 * notification_saved_clicks as a retry store: success clears it, and failure merges the unsent
 * clicks into it.
 */
package pl.zenteno.android.smartpush.network;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import pl.zenteno.android.smartpush.SmartPush;
import pl.zenteno.android.smartpush.SmartPushClient;
import pl.zenteno.android.smartpush.helpers.LogUtils;
import pl.zenteno.android.smartpush.helpers.Utils;
import pl.zenteno.android.smartpush.model.PushRequest;
import pl.zenteno.android.smartpush.model.PushResponse;

import retrofit2.Call;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class SmartpushApi {

    public static final String TAG = LogUtils.makeLogTag("SmartpushApi");

    private SmartpushApiService apiService;
    private Gson gson;
    private SharedPreferences preferences;

    @Inject
    public SmartpushApi(SmartpushApiService apiService, SharedPreferences preferences, Gson gson) {
        this.gson = gson;
        this.preferences = preferences;
        this.apiService = apiService;

    }

    /**
     * The clicks string goes out as one form field; the returned Subscription lets the caller
     * unsubscribe, after which neither callback below runs.
     */
    public Subscription postClick(final String clicks) {
        Map<String, String> param = new HashMap<>();
        param.put(SmartpushApiService.LOGIN, "api_user");
        param.put(SmartpushApiService.PASS, "API_PASSWORD");
        param.put(SmartpushApiService.CLICKS, clicks);

        SmartPushClient client = SmartPush.getSmartPushClient();

        // A smartpush.click.url system property, when set, overrides the client's clickUrl;
        // subscribeOn moves the request to an IO thread, and with no observeOn both callbacks run
        // there too.
        return apiService.postClick(System.getProperty("smartpush.click.url", client.clickUrl), param)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            LogUtils.LOGD(TAG, "postClick onResponse: " + response);
                            // Putting null removes the key, so a successful post drops the whole
                            // stored backlog.
                            preferences.edit().putString("notification_saved_clicks", null).apply();
                        },
                        error -> {
                            LogUtils.LOGD(TAG, "postClick onErrorResponse: " + error);
                            // keep the clicks that failed to send so they go out with the next request
                            synchronized (preferences) {
                                // The empty-string default means the first failure merges against
                                // nothing saved.
                                String clickToSend = preferences.getString("notification_saved_clicks", "");
                                clickToSend = Utils.mergeClicksStrings(clickToSend, clicks);
                                preferences.edit().putString("notification_saved_clicks", clickToSend).apply();
                                LogUtils.LOGD(TAG, "postClick save clicks to send later: " + clickToSend);
                            }
                        }
                );
    }

    /**
     * Unlike postClick, this returns a Retrofit Call that has not run yet; the caller must execute
     * or enqueue it and handle failures, and the request travels as Gson JSON in the data field.
     */
    public Call<ResponseBody> postPush(PushRequest request) {
        Map<String, String> param = new HashMap<>();
        param.put(SmartpushApiService.LOGIN, "api_user");
        param.put(SmartpushApiService.PASS, "API_PASSWORD");
        param.put(SmartpushApiService.DATA, gson.toJson(request));

        SmartPushClient client = SmartPush.getSmartPushClient();

        // The smartpush.push.url system property, if set, takes precedence over the client's
        // pushUrl.
        return apiService.postPush(System.getProperty("smartpush.push.url", client.pushUrl), param);
    }

}
