package pl.obsalix.rodo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.obsalix.rodo.RodoAppConnector.RodoClient;
import pl.obsalix.rodo.RodoAppConnector.RodoState;
import pl.obsalix.rodo.dynamic.BoardData;
import pl.obsalix.rodo.dynamic.pref.BoardPref;
import stubs.servers.MessageApiServer;

/**
 * The message is polled once, when DynamicDataManager is first initialised: instrumentedPackages
 * gives this class a sandbox of its own, where that first init is this test's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.obsalix.rodo.dynamic")
public class DynamicMessageTest {

    /**
     * The canned reply: version 3, its URL, a timestamp in seconds, and the keywords checked
     * below.
     */
    private static final String MESSAGE = "{\"status\":\"ok\",\"code\":200,\"data\":{\"msgVersion\":3,"
            + "\"msgUrl\":\"https://privacy.portal.example/app/board,3\",\"msgTimestamp\":2000000000,"
            + "\"keywords\":{\"companyName\":\"Board Co.\",\"companyAddress\":\"ul. Nowa 3\","
            + "\"companyKrs\":\"0000000003\",\"companyNip\":\"000-000-00-3\"}}}";

    @Test
    public void polledBoardIsHeldUntilTheAppIsReadyThenShownOrAccepted() throws Exception {
        MessageApiServer server = new MessageApiServer();
        server.start();
        server.setMessage(MESSAGE);
        // Set before Recorder is loaded: its static block sets the URL only when none is set.
        System.setProperty("rodo.message.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        RodoAppConnector connector = RodoAppConnector.INSTANCE;
        try {
            // Used a while before the connector is set up: polling still waits for its client.
            connector.dynamicBoardAppReadiness(false);
            // Gives polling time to start; the request must still wait until init supplies the
            // client.
            Thread.sleep(500);
            new Recorder().init(RodoState.PARTNERS_ANALYTICS, RodoClient.ZENTENO, false);
            // takeRequestPath waits up to 10 000 ms for the request.
            assertEquals("/api/zenteno/message,lang,pl,rodoLibVersion,2.0.4,appName," + app.getPackageName()
                    + ",appPlatform,android", server.takeRequestPath(10_000));
            // Up to 500 × 20 ms = 10 s, idling the main looper each time, since the keywords are
            // set there.
            for (int i = 0; i < 500 && !"Board Co.".equals(connector.getKeywordsData().getCompanyName()); i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals("000-000-00-3", connector.getKeywordsData().getCompanyNip());
            // The app is not ready yet, so the board is held and nothing is started.
            assertNull(shadowOf(app).getNextStartedActivity());

            // Accepted (in seconds) before the board's timestamp: the board opens once the app is ready.
            RodoPreferenceManager preferences = RodoPreferenceManager.getInstance(app);
            // The value is in milliseconds: 1_000_000_000_000 ms is 1_000_000_000 s, which is
            // before the board's 2_000_000_000 s.
            preferences.setAcceptClicked(1_000_000_000_000L);
            connector.dynamicBoardAppReadiness(true);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(ViewType.DYNAMIC_VIEW, intent.getSerializableExtra(RodoActivity.VIEW_TYPE_KEY));
            assertEquals(new BoardData(3, "https://privacy.portal.example/app/board,3", 2_000_000_000L),
                    intent.getParcelableExtra(RodoActivity.DYNAMIC_BOARD_DATA));

            // Accepted after it: the board is accepted without being shown, and not offered again.
            preferences.setAcceptClicked(3_000_000_000_000L);
            // Toggling readiness off and on again rechecks the held board.
            connector.dynamicBoardAppReadiness(false);
            connector.dynamicBoardAppReadiness(true);
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(3, BoardPref.INSTANCE.getAcceptedBoardDataId());
            // Back to an earlier accept: version 3 is already accepted, so the board is not
            // offered.
            preferences.setAcceptClicked(1_000_000_000_000L);
            connector.dynamicBoardAppReadiness(true);
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            server.shutdown();
        }
    }
}
