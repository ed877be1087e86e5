package pl.obsalix.rodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Locale;

import pl.obsalix.rodo.RodoAppConnector.RodoClient;
import pl.obsalix.rodo.RodoAppConnector.RodoState;

@RunWith(RobolectricTestRunner.class)
public class RodoAppConnectorTest {

    private final RodoAppConnector connector = RodoAppConnector.INSTANCE;

    private final Recorder recorder = new Recorder();

    private void assertKeywords(String adocean, String dfp) {
        assertEquals(adocean, connector.getAdoceanKeyword());
        assertEquals(new Pair<>("rodo", dfp), connector.getDFPKeyword());
    }

    @Test
    public void initNeedsListenerAndColourAndReportsAgreementsAndKeywords() {
        // Build fails without a traffic listener, and also without a colour.
        assertThrows(UninitializedFieldException.class, () -> new RodoAppConnectorParams.Builder().rodoColor(1).build());
        assertThrows(UninitializedFieldException.class,
                () -> new RodoAppConnectorParams.Builder().rodoTrafficListener(recorder).build());

        recorder.init(RodoState.PARTNERS_ANALYTICS_PROFILING, RodoClient.ZENTENO, false);
        // A start with the consent cleared: profiling first, then the agreement string.
        connector.init(RuntimeEnvironment.getApplication(), new RodoAppConnectorParams.Builder()
                .rodoTrafficListener(recorder).rodoColor(1).agreementChangeListener(recorder)
                .rodoState(RodoState.PARTNERS_ANALYTICS_PROFILING_ASSISTANT).build());
        // The agreement string has a key for each agreement of the state, so pf and va appear
        // here.
        assertEquals(List.of("profiling false", "agree mi=1&mp=0&an=1&pf=0&va=0"), recorder.events);
        // No rodoClient is given, and the keywords are those of OBSALIX.
        assertEquals(RodoClient.OBSALIX.getDefaultKeywordsData(), connector.getKeywordsData());

        recorder.init(RodoState.PARTNERS_ANALYTICS, RodoClient.ZENTENO, false);
        assertEquals(RodoClient.ZENTENO.getDefaultKeywordsData(), connector.getKeywordsData());
        // Nothing accepted yet: 5, as "rodo_5" for one keyword and "5" for the other.
        assertKeywords("rodo_5", "5");
        RodoPreferenceManager preferences = RodoPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // Any accept time switches both to 1.
        preferences.setAcceptClicked(1000);
        assertKeywords("rodo_1", "1");
        // A checkbox change decides over the accept: portal and partner ads.
        preferences.setCheckboxChanged();
        // With the checkbox changed, partners off gives 2, partners on gives 1, portal off gives
        // 3, and both off gives 4.
        assertKeywords("rodo_2", "2");
        preferences.setPartnersPrivacyChecked(true);
        assertKeywords("rodo_1", "1");
        preferences.setObsalixPrivacyChecked(false);
        assertKeywords("rodo_3", "3");
        preferences.setPartnersPrivacyChecked(false);
        assertKeywords("rodo_4", "4");
    }

    @Test
    public void localeIsEnglishOnlyWhenAllowedOnANonPolishDevice() {
        recorder.init(RodoState.ANALYTICS, RodoClient.OBSALIX, true);
        Locale.setDefault(Locale.forLanguageTag("pl-PL"));
        // On a Polish device there is no override, and the URL carries no lang.
        assertNull(connector.getLocale());
        assertEquals("https://privacy.portal.example/regulamin", connector.getRegulationsURL());

        Locale.setDefault(Locale.GERMANY);
        // On a non-Polish device with English allowed, the locale is "en" and ",lang,en" is
        // appended.
        assertEquals("en", connector.getLocale());
        assertEquals("https://privacy.portal.example/regulamin,lang,en", connector.getRegulationsURL());

        recorder.init(RodoState.ANALYTICS, RodoClient.OBSALIX, false);
        // Not allowed: null again, even on a German device.
        assertNull(connector.getLocale());
    }

    @Test
    public void splashStartsOnlyWhileAgreementsAreMissing() {
        recorder.init(RodoState.PARTNERS_ANALYTICS, RodoClient.OBSALIX, false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        ActivityResultLauncher<Intent> launcher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> { });

        // Returns true when it starts the splash.
        assertTrue(RodoAppConnector.startRodoActivityForResult(activity, launcher));
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RodoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ViewType.SPLASH_ACCEPT_VIEW, intent.getSerializableExtra(RodoActivity.VIEW_TYPE_KEY));
        assertEquals(R.color.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor,
                intent.getIntExtra(RodoActivity.VIEW_COLOR_KEY, 0));
        assertTrue(intent.getBooleanExtra(RodoActivity.IS_STARTED_FOR_RESULT_KEY, false));

        RodoPreferenceManager preferences = RodoPreferenceManager.getInstance(activity);
        // After a checkbox change, the splash opens the enable-all view.
        preferences.setCheckboxChanged();
        assertTrue(RodoAppConnector.startRodoActivityForResult(activity, launcher));
        assertEquals(ViewType.SPLASH_ENABLE_ALL_VIEW, shadowOf(activity).getNextStartedActivityForResult()
                .intent.getSerializableExtra(RodoActivity.VIEW_TYPE_KEY));

        preferences.setPartnersPrivacyChecked(true);
        // All agreements on: nothing is started and false is returned.
        assertFalse(RodoAppConnector.startRodoActivityForResult(activity, launcher));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void settingsPageUrlCarriesCheckboxesColourStateAndLocale() {
        // Set before init, so the English locale applies and ",lang,en" ends the URL.
        Locale.setDefault(Locale.UK);
        recorder.init(RodoState.PARTNERS_ANALYTICS_PROFILING, RodoClient.ZENTENO, true);
        RodoPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setVoiceAssistantChecked(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();

        RodoAppConnector.startRodoSettingsScreenActivity(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewType.SETTINGS_VIEW, intent.getSerializableExtra(RodoActivity.VIEW_TYPE_KEY));
        RodoActivity rodoActivity = Robolectric.buildActivity(RodoActivity.class, intent).setup().get();

        ShadowWebView webView = shadowOf(rodoActivity.<android.webkit.WebView>findViewById(R.id.pl_obsalix_rodosdk_rodoWebView));
        // Every part of the URL is comma-separated: client path, checked value, platform, colour,
        // state type and language.
        assertEquals("https://privacy.portal.example/app/zenteno/cookies/privacy-policy,checked,10101"
                + ",app,android,color,2599b9,type,4,lang,en", webView.getLastLoadedUrl());
    }
}
