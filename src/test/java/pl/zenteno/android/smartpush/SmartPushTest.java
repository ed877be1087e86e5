package pl.zenteno.android.smartpush;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import pl.zenteno.android.root.LibDaggerWrapper;
import stubs.servers.PushApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static pl.zenteno.android.smartpush.SmartPushTestSupport.await;
import static pl.zenteno.android.smartpush.SmartPushTestSupport.workInfo;
import static pl.zenteno.android.smartpush.SmartPushTestSupport.workSpec;

@RunWith(RobolectricTestRunner.class)
public class SmartPushTest {

    private PushApiServer server;
    private Application app;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        server = new PushApiServer().start();
        app = RuntimeEnvironment.getApplication();
        SmartPushTestSupport.reset(app);
        preferences = LibDaggerWrapper.getComponent(app).getSharedPreferences();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void configureSendsSavedClicksThenSchedulesHourlyWorkAfterTwoDays() throws Exception {
        preferences.edit().putString("notification_saved_clicks", "imei1;5;20240101120000;N#$#").apply();

        SmartPush.getInstance(app).configure("dev-1");

        await(() -> server.getClicks().size() == 1);
        assertEquals("imei1;5;20240101120000;N#$#", server.getClicks().get(0).get("clicks"));
        assertEquals("api_user", server.getClicks().get(0).get("login"));
        await(() -> preferences.getString("notification_saved_clicks", null) == null);

        WorkInfo info = workInfo(app);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertEquals(48L * 60 * 60 * 1000, info.getInitialDelayMillis());
        assertEquals(60L * 60 * 1000, info.getPeriodicityInfo().getRepeatIntervalMillis());
        assertEquals("dev-1", workSpec(app).input.getString("developer_id"));

        // a second configure keeps the scheduled work; the interval the server gave is used
        UUID first = info.getId();
        preferences.edit().putLong("time_between_notification", 2L * 60 * 60 * 1000).apply();
        SmartPush.getInstance(app).configure("dev-1");
        assertEquals(first, workInfo(app).getId());
    }

    @Test
    public void configureTestReplacesWorkAndRunsAtOnceAndStopPushCancels() throws Exception {
        SmartPush.getInstance(app).configure("dev-1");
        UUID first = workInfo(app).getId();

        SmartPush.getInstance(app).configureTest("dev-2");

        WorkSpec spec = workSpec(app);
        assertNotEquals(first, workInfo(app).getId());
        assertEquals("dev-2", spec.input.getString("developer_id"));
        assertEquals(0, spec.initialDelay);
        await(() -> server.getPushes().size() == 1);
        assertEquals(0, server.getClicks().size());

        SmartPush.getInstance(app).stopPush();
        assertEquals(WorkInfo.State.CANCELLED, workInfo(app).getState());
    }

    @Test
    public void setRodoStatusStoresZeroForEmpty() {
        SmartPush.getInstance(app).setRodoStatus("");
        assertEquals("0", preferences.getString("pl.zenteno.android.mobiempush.rodo", null));
        SmartPush.getInstance(app).setRodoStatus("1");
        assertEquals("1", preferences.getString("pl.zenteno.android.mobiempush.rodo", null));
    }

    @Test
    public void bootReceiverConfiguresWithDeveloperId101() throws Exception {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals("101", workSpec(app).input.getString("developer_id"));
        assertNull(preferences.getString("notification_saved_clicks", null));
    }
}
