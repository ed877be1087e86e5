package pl.obsalix.rodo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import pl.obsalix.rodo.RodoAppConnector.RodoClient;
import pl.obsalix.rodo.RodoAppConnector.RodoState;
import pl.obsalix.rodo.dynamic.BoardData;
import pl.obsalix.rodo.dynamic.pref.BoardPref;

/**
 * RodoActivity as the connector starts it; the page's calls go to the interface the page sees.
 */
@RunWith(RobolectricTestRunner.class)
public class RodoActivityTest {

    /**
     * Expected terms suffix with every agreement on.
     */
    private static final String TERMS_ALL = " adOwn=true adPartners=true analytics=true profiling=false voiceAssistant=false";

    /**
     * Expected terms suffix for the default, with partners off.
     */
    private static final String TERMS_DEFAULT = " adOwn=true adPartners=false analytics=true profiling=false voiceAssistant=false";

    private final Recorder recorder = new Recorder();

    private final Application app = RuntimeEnvironment.getApplication();

    private RodoPreferenceManager preferences;

    private ActivityController<RodoActivity> controller;

    @Before
    public void setUp() {
        // Runs before each test, so consent and events start empty.
        recorder.init(RodoState.PARTNERS_ANALYTICS, RodoClient.OBSALIX, false);
        preferences = RodoPreferenceManager.getInstance(app);
    }

    private RodoActivity start(Intent intent) {
        controller = Robolectric.buildActivity(RodoActivity.class, intent).setup();
        return controller.get();
    }

    private RodoActivity startSplash() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The host needs a launcher for startRodoActivityForResult; the result callback is left
        // empty.
        ActivityResultLauncher<Intent> launcher = host.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> { });
        RodoAppConnector.startRodoActivityForResult(host, launcher);
        // The splash goes through the launcher, so its intent is taken from the for-result queue.
        return start(shadowOf(host).getNextStartedActivityForResult().intent);
    }

    private RodoActivity startSettings() {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        RodoAppConnector.startRodoSettingsScreenActivity(host);
        // The settings screen is started with plain startActivity.
        return start(shadowOf(host).getNextStartedActivity());
    }

    private static ShadowWebView webView(RodoActivity activity) {
        return shadowOf(activity.<WebView>findViewById(R.id.pl_obsalix_rodosdk_rodoWebView));
    }

    /** The interface as the page calls it; its work runs on the main thread. */
    private static WebViewJavascriptInterface page(RodoActivity activity) {
        // Calls go through the registered JavaScript interface, as the page makes them.
        return (WebViewJavascriptInterface) webView(activity).getJavascriptInterface(RodoView.JAVASCRIPT_INTERFACE_NAME);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void closingTheAcceptSplashAcceptsAllAndFinishesWithOk() {
        RodoActivity activity = startSplash();
        assertEquals("https://privacy.portal.example/app/cookies/splash2,app,android,color,2599b9",
                webView(activity).getLastLoadedUrl());
        // Back on a splash stays on it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        page(activity).close();
        idle();
        // Page view, display and resume first. Closing then sends the accept with all terms,
        // profiling, the agreement string and the end of the page view, in that order.
        assertEquals(List.of("pageView", "rodo/wyswietlenie/plansza_po_splashu", "resume " + activity.hashCode(),
                "rodo/klik/x_akceptacja" + TERMS_ALL, "profiling false", "agree mi=1&mp=1&an=1", "endPageView"),
                recorder.events);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(preferences.isAcceptClicked() && preferences.isFirstTimeDisplayed());
        assertTrue(preferences.areAllAgreementsEnabled(RodoState.PARTNERS_ANALYTICS));
        // After accepting everything, the DFP keyword value is 1.
        assertEquals("1", RodoAppConnector.INSTANCE.getDFPKeyword().second);
    }

    @Test
    public void remindMeLaterIsStoredAndFinishes() {
        RodoActivity activity = startSplash();
        page(activity).remindMeLater();
        idle();
        assertTrue(preferences.isRemindLaterClicked());
        assertFalse(preferences.isAcceptClicked());
        assertEquals(List.of("rodo/klik/na_pozniej" + TERMS_DEFAULT, "profiling false", "agree mi=1&mp=0&an=1",
                "endPageView"), recorder.events.subList(3, 7));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enableAllViewCompletesOnlyWhenEverythingWasTurnedOn() {
        // After an earlier checkbox change, the splash opens the enable-all page.
        preferences.setCheckboxChanged();
        RodoActivity activity = startSplash();
        assertTrue(webView(activity).getLastLoadedUrl().startsWith(
                "https://privacy.portal.example/app/cookies/privacy-policy-action,checked,10100,app,android"));
        page(activity).close();
        idle();
        // Closing without turning everything on finishes, but does not count as enable-all.
        assertEquals(List.of("pageView", "rodo/wyswietlenie/plansza", "resume " + activity.hashCode(),
                "rodo/klik/x-plansza_po_wyl" + TERMS_DEFAULT, "endPageView"), recorder.events);
        assertTrue(activity.isFinishing());
        assertFalse(preferences.isEnableAllClicked());

        activity = startSplash();
        // Turning partners on fills the last missing agreement, so closing now counts as
        // enable-all.
        page(activity).changeCheckbox(RodoView.CHECKBOX_PARTNER, true);
        page(activity).close();
        idle();
        assertTrue(recorder.events.contains("rodo/klik/wlacz" + TERMS_ALL));
        assertTrue(preferences.isEnableAllClicked());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsCheckboxesAreStoredAndBackGoesBackInThePageFirst() {
        RodoActivity activity = startSettings();
        page(activity).changeCheckbox(RodoView.CHECKBOX_PROFILING, true);
        page(activity).changeCheckbox(RodoView.CHECKBOX_ANALYTICS, false);
        // An unknown checkbox id is ignored: no event follows it.
        page(activity).changeCheckbox(99, true);
        idle();
        assertTrue(preferences.isProfilingDataChecked() && preferences.isCheckboxChanged());
        assertFalse(preferences.isAnalyticsDataChecked());
        assertEquals(List.of("pageView", "rodo/wyswietlenie/ustawienia_prywatnosci", "resume " + activity.hashCode(),
                "rodo/klik/profilowanie adOwn=true adPartners=false analytics=true profiling=true voiceAssistant=false",
                "profiling true", "agree mi=1&mp=0&an=1",
                "rodo/klik/dane_analityczne adOwn=true adPartners=false analytics=false profiling=true voiceAssistant=false",
                "profiling true", "agree mi=1&mp=0&an=0"), recorder.events);

        // While the page can go back, Back navigates inside the WebView instead of finishing.
        webView(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, webView(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page(activity).close();
        idle();
        // The close event is second to last, just before endPageView.
        assertTrue(recorder.events.get(recorder.events.size() - 2).startsWith("rodo/klik/x-polityka_prywatnosci"));
        assertTrue(activity.isFinishing());

        activity = startSettings();
        // A fresh settings page cannot go back, so Back finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewErrorShowsOneDialogThatReloads() {
        RodoActivity activity = startSettings();
        WebView view = activity.findViewById(R.id.pl_obsalix_rodosdk_rodoWebView);
        webView(activity).getWebViewClient().onReceivedError(view, -2, "host lookup", "https://privacy.portal.example");
        // A second error while the dialog is showing must not open another one.
        webView(activity).getWebViewClient().onReceivedError(view, -2, "host lookup", "https://privacy.portal.example");
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button reloads the page and dismisses the dialog, leaving the activity
        // open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, webView(activity).getReloadInvocations());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeReachTheTrafficListener() {
        RodoActivity activity = startSettings();
        // Pause and resume are both reported with the activity's hash code.
        controller.pause().resume();
        assertEquals(List.of("pageView", "rodo/wyswietlenie/ustawienia_prywatnosci", "resume " + activity.hashCode(),
                "pause " + activity.hashCode(), "resume " + activity.hashCode()), recorder.events);
    }

    @Test
    public void dynamicBoardShowsItsUrlAndIsAcceptedOnClose() {
        // One above the accepted id, so the board counts as not yet accepted.
        BoardData board = new BoardData(BoardPref.INSTANCE.getAcceptedBoardDataId() + 1,
                "https://privacy.portal.example/app/board", 1_700_000_000L);
        RodoAppConnector.startRodoDynamicBoardScreenActivity(app, board);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Started from an Application context, which needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        RodoActivity activity = start(intent);
        assertEquals(board.getUrl(), webView(activity).getLastLoadedUrl());

        page(activity).close();
        idle();
        // Closing accepts the board: its version becomes the accepted id.
        assertEquals(board.getVersion(), BoardPref.INSTANCE.getAcceptedBoardDataId());
        assertTrue(recorder.events.contains("rodo/klik/zaakceptuj" + TERMS_DEFAULT));
        assertTrue(activity.isFinishing());
    }
}
