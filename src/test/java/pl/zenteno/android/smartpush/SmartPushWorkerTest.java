package pl.zenteno.android.smartpush;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import pl.zenteno.android.root.LibDaggerWrapper;
import stubs.servers.PushApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.zenteno.android.smartpush.SmartPushTestSupport.await;
import static pl.zenteno.android.smartpush.SmartPushTestSupport.workInfo;

@RunWith(RobolectricTestRunner.class)
public class SmartPushWorkerTest {

    private PushApiServer server;
    private MockWebServer images;
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = new PushApiServer().start();
        app = RuntimeEnvironment.getApplication();
        SmartPushTestSupport.reset(app);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // a picture host for the big picture notifications
        byte[] png;
        try (InputStream in = app.getResources().openRawResource(R.drawable.close_button)) {
            png = in.readAllBytes();
        }
        images = new MockWebServer();
        images.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
            }
        });
        images.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        images.shutdown();
    }

    private Notification runWorker(String response, int campaignId) throws Exception {
        server.setPushResponse(response);
        int pushes = server.getPushes().size();
        SmartPush.getInstance(app).configureTest("dev-9");
        await(() -> server.getPushes().size() == pushes + 1);
        await(() -> notifications.getNotification(campaignId) != null);
        return notifications.getNotification(campaignId);
    }

    private static Intent contentIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void runPostsDeviceStateAndShowsSimpleNotificationAndKeepsInterval() throws Exception {
        SmartPush.getInstance(app).setRodoStatus("1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.25);
        location.setLongitude(21.0);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

        Notification notification = runWorker("{\"campaign_id\":11,\"notification_category\":1,\"notification_title\":\"Title\","
                + "\"notification_message\":\"Message\",\"notification_type\":0,\"notification_web_url\":\"https://example.org/a\","
                + "\"browser_type\":1,\"time_between_notification\":7200000}", 11);

        Map<String, String> form = server.getPushes().get(0);
        assertEquals("api_user", form.get("login"));
        assertEquals("API_PASSWORD", form.get("pass"));
        JsonObject data = JsonParser.parseString(form.get("data")).getAsJsonObject();
        assertEquals("dev-9", data.get("developer_id").getAsString());
        assertEquals("1", data.get("rodo").getAsString());
        assertEquals(app.getPackageName(), data.get("app_name").getAsString());
        assertEquals(Build.MODEL, data.get("phoneInfo_model").getAsString());
        assertEquals(Build.VERSION.SDK_INT, data.get("phoneInfo_sdk").getAsInt());
        assertEquals("a1b2c3", data.get("phoneInfo_imei").getAsString());
        assertEquals(100, data.get("batteryScale").getAsInt());
        assertEquals(42, data.get("batteryLevel").getAsInt());
        assertEquals(1, data.get("batteryCharging").getAsInt());
        assertEquals("gps", data.get("location_type").getAsString());
        assertEquals("52.25", data.get("location_lat").getAsString());
        assertTrue(data.get("installed_apps").getAsString().contains(app.getPackageName()));

        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Message", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent intent = contentIntent(notification);
        assertEquals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_WEB", intent.getAction());
        assertEquals("https://example.org/a", intent.getStringExtra("notification_web_url"));
        assertEquals(1, intent.getIntExtra("browser_type", -1));
        assertEquals(11, intent.getIntExtra("campaign_id", 0));

        // the interval the server gave is kept for the work and the next configure
        assertEquals(7200000L, LibDaggerWrapper.getComponent(app).getSharedPreferences().getLong("time_between_notification", 0));
        await(() -> workInfo(app).getPeriodicityInfo().getRepeatIntervalMillis() == 7200000L);
    }

    @Test
    public void bigTextAndBigPictureNotificationsWithButtons() throws Exception {
        Notification bigText = runWorker("{\"campaign_id\":21,\"notification_category\":4,\"notification_title\":\"T\","
                + "\"notification_message\":\"Long text\",\"notification_type\":2,\"notification_sms_number\":\"600100200\","
                + "\"notification_sms_body\":\"hi\"}", 21);
        assertEquals("Long text", bigText.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent sms = contentIntent(bigText);
        assertEquals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_SMS", sms.getAction());
        assertEquals("smsto:600100200", sms.getStringExtra("notification_smsto"));
        assertEquals("hi", sms.getStringExtra("sms_body"));

        String picture = images.url("/picture.png").toString();
        Notification bigPicture = runWorker("{\"campaign_id\":31,\"notification_category\":6,\"notification_title\":\"P\","
                + "\"notification_message\":\"" + picture + "\",\"notification_type\":3,\"notification_call_number\":\"600\","
                + "\"notification_big_picture_button1_label\":\"Open\",\"notification_big_picture_button1_action_type\":0,"
                + "\"notification_big_picture_button1_param\":\"https://example.org/b\","
                + "\"notification_big_picture_button2_label\":\"Sms\",\"notification_big_picture_button2_action_type\":2,"
                + "\"notification_big_picture_button2_param\":\"600#%#body\"}", 31);
        assertTrue(bigPicture.extras.containsKey(Notification.EXTRA_PICTURE));
        Intent call = contentIntent(bigPicture);
        assertEquals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_CLICK2CALL", call.getAction());
        assertEquals("tel:600", call.getStringExtra("notification_call_number"));
        assertEquals(2, bigPicture.actions.length);
        assertEquals("Open", bigPicture.actions[0].title.toString());
        Intent button1 = shadowOf(bigPicture.actions[0].actionIntent).getSavedIntent();
        assertEquals("https://example.org/b", button1.getStringExtra("notification_web_url"));
        assertEquals("B1", button1.getStringExtra("big_picture_button"));
        Intent button2 = shadowOf(bigPicture.actions[1].actionIntent).getSavedIntent();
        assertEquals("smsto:600", button2.getStringExtra("notification_smsto"));
        assertEquals("B2", button2.getStringExtra("big_picture_button"));
    }

    @Test
    public void buttonsOfTheTapsActionTypeKeepTheirOwnTargets() throws Exception {
        Notification notification = runWorker("{\"campaign_id\":41,\"notification_category\":6,\"notification_title\":\"P\","
                + "\"notification_message\":\"" + images.url("/picture.png") + "\",\"notification_type\":0,"
                + "\"notification_web_url\":\"https://example.org/tap\",\"notification_big_picture_button1_label\":\"One\","
                + "\"notification_big_picture_button1_action_type\":0,\"notification_big_picture_button1_param\":\"https://example.org/1\","
                + "\"notification_big_picture_button2_label\":\"Two\",\"notification_big_picture_button2_action_type\":0,"
                + "\"notification_big_picture_button2_param\":\"https://example.org/2\"}", 41);
        assertEquals("https://example.org/tap", contentIntent(notification).getStringExtra("notification_web_url"));
        for (int i = 0; i < 2; i++) {
            Intent button = shadowOf(notification.actions[i].actionIntent).getSavedIntent();
            assertEquals("https://example.org/" + (i + 1), button.getStringExtra("notification_web_url"));
        }
    }
}
