package pl.zenteno.android.smartpush;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.zenteno.android.InAppWebView;
import pl.zenteno.android.root.LibDaggerWrapper;
import stubs.servers.PushApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.zenteno.android.smartpush.SmartPushTestSupport.await;

@RunWith(RobolectricTestRunner.class)
public class SmartNotificationActionActivityTest {

    private static final String PREFIX = "pl.zenteno.android.mobiempush.ACTION_";

    private PushApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new PushApiServer().start();
        app = RuntimeEnvironment.getApplication();
        SmartPushTestSupport.reset(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the activity for the action, checks it finished and posted the click; returns the started intent. */
    private Intent click(String action, String clickType, Object... extras) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("campaign_id", 7);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) bundle.putInt((String) extras[i], (Integer) extras[i + 1]);
            else bundle.putString((String) extras[i], (String) extras[i + 1]);
        }
        Intent intent = new Intent(app, SmartNotificationActionActivity.class).setAction(PREFIX + action).putExtras(bundle);
        int clicks = server.getClicks().size();
        SmartNotificationActionActivity activity = Robolectric.buildActivity(SmartNotificationActionActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        await(() -> server.getClicks().size() == clicks + 1);
        assertTrue(server.getClicks().get(clicks).get("clicks").matches("dev1;7;\\d{14};" + clickType + "#\\$#"));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(Intent started, String data) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(data, started.getDataString());
    }

    @Test
    public void notificationActionsPostClickAndStartTarget() throws Exception {
        Intent web = click("NOTIFICATION_WEB", "N", "notification_web_url", "https://example.org/", "browser_type", 0);
        assertEquals(InAppWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/", web.getStringExtra("REDIRECT_URI"));
        assertTrue(web.getBooleanExtra("inapp_like_browser_view", false));

        Intent fullScreen = click("NOTIFICATION_WEB", "B1", "notification_web_url", "https://example.org/", "browser_type", 1, "big_picture_button", "B1");
        assertEquals(InAppWebView.class.getName(), fullScreen.getComponent().getClassName());
        assertFalse(fullScreen.getBooleanExtra("inapp_like_browser_view", true));

        assertView(click("NOTIFICATION_WEB", "N", "notification_web_url", "https://example.org/", "browser_type", 2), "https://example.org/");
        assertView(click("NOTIFICATION_MARKET", "N", "notification_market_name", "market://details?id=a.b"), "market://details?id=a.b");
        Intent sms = click("NOTIFICATION_SMS", "B2", "notification_smsto", "smsto:600", "sms_body", "hi", "big_picture_button", "B2");
        assertView(sms, "smsto:600");
        assertEquals("hi", sms.getStringExtra("sms_body"));
        assertView(click("NOTIFICATION_CLICK2CALL", "N", "notification_call_number", "tel:600"), "tel:600");
    }

    @Test
    public void shortcutActionsPostShortcutClickAndStartTarget() throws Exception {
        Intent web = click("SHORTCUT_WEB", "S", "shortcut_web_url", "https://example.org/s", "browser_type", 0);
        assertEquals(InAppWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/s", web.getStringExtra("REDIRECT_URI"));
        assertView(click("SHORTCUT_MARKET", "S", "shortcut_market_name", "market://details?id=a.b"), "market://details?id=a.b");
        Intent sms = click("SHORTCUT_SMS", "S", "shortcut_smsto", "smsto:601", "sms_body", "yo");
        assertView(sms, "smsto:601");
        assertEquals("yo", sms.getStringExtra("sms_body"));
        assertView(click("SHORTCUT_CLICK2CALL", "S", "shortcut_call_number", "tel:601"), "tel:601");
    }

    @Test
    public void targetsThatNoAppOpensOrThatAreMissingStillFinish() throws Exception {
        shadowOf(app).checkActivities(true);
        click("NOTIFICATION_WEB", "N", "notification_web_url", "https://example.org/", "browser_type", 2);
        click("NOTIFICATION_MARKET", "N", "notification_market_name", "market://details?id=a.b");
        click("SHORTCUT_WEB", "S", "shortcut_web_url", "https://example.org/s", "browser_type", 2);
        click("SHORTCUT_MARKET", "S");
        click("SHORTCUT_SMS", "S", "shortcut_smsto", "smsto:601");
        click("SHORTCUT_CLICK2CALL", "S");
    }

    @Test
    public void failedClicksAreKeptMergedAndSentWithNextConfigure() throws Exception {
        SharedPreferences preferences = LibDaggerWrapper.getComponent(app).getSharedPreferences();
        server.setClicksFail(true);
        for (int campaign = 1; campaign <= 2; campaign++) {
            Intent intent = new Intent(app, SmartNotificationActionActivity.class).setAction(PREFIX + "NOTIFICATION_CLICK2CALL")
                    .putExtra("campaign_id", campaign).putExtra("notification_call_number", "tel:1");
            Robolectric.buildActivity(SmartNotificationActionActivity.class, intent).setup();
            String kept = ";" + campaign + ";";
            await(() -> preferences.getString("notification_saved_clicks", "").contains(kept));
        }
        String saved = preferences.getString("notification_saved_clicks", "");
        assertTrue(saved.matches("(dev1;[12];\\d{14};N#\\$#){2}") && saved.contains(";1;") && saved.contains(";2;"));
        assertEquals(0, server.getClicks().size());

        server.setClicksFail(false);
        SmartPush.getInstance(app).configure("dev-1");
        await(() -> server.getClicks().size() == 1);
        assertEquals(saved, server.getClicks().get(0).get("clicks"));
        await(() -> preferences.getString("notification_saved_clicks", null) == null);
    }
}
