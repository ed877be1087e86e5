package pl.obsalix.rodo;

import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's side of RodoAppConnector for the tests: starts it as an app does and records what its
 * traffic and agreement listeners receive.
 */
class Recorder implements RodoTrafficListener, AgreementChangeListener {

    static {
        // The message API polled by DynamicDataManager: nothing listens there in these tests.
        if (System.getProperty("rodo.message.url") == null) {
            // Only when unset, so a test that points the URL at its own server first keeps it.
            System.setProperty("rodo.message.url", "http://127.0.0.1:9/");
        }
    }

    /**
     * Events as plain strings in arrival order, so tests can compare whole sequences.
     */
    final List<String> events = new ArrayList<>();

    /** Starts the connector with this recorder, then clears the stored consent and the events. */
    Recorder init(RodoAppConnector.RodoState rodoState, RodoAppConnector.RodoClient rodoClient, boolean allowEnglishLocale) {
        RodoAppConnector.INSTANCE.init(RuntimeEnvironment.getApplication(), new RodoAppConnectorParams.Builder()
                .rodoTrafficListener(this)
                .rodoColor(R.color.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor)
                .rodoState(rodoState)
                .rodoClient(rodoClient)
                .allowEnglishLocale(allowEnglishLocale)
                .agreementChangeListener(this)
                .build());
        // Reset after init, so each test starts with no stored consent whatever earlier tests
        // left. Events raised during init are dropped too.
        RodoAppConnector.INSTANCE.resetRodoPreferences();
        events.clear();
        return this;
    }

    @Override
    public void onPageView() {
        events.add("pageView");
    }

    @Override
    public void onEndPageView() {
        events.add("endPageView");
    }

    @Override
    public void onTrafficAction(String ec1, String ec2, String ec3) {
        events.add(ec1 + "/" + ec2 + "/" + ec3);
    }

    @Override
    public void onTrafficAction(String ec1, String ec2, String ec3, List<Pair<String, String>> values) {
        StringBuilder sb = new StringBuilder(ec1 + "/" + ec2 + "/" + ec3);
        for (Pair<String, String> value : values) {
            // Each value is appended as " key=value", in list order.
            sb.append(' ').append(value.first).append('=').append(value.second);
        }
        events.add(sb.toString());
    }

    @Override
    public void onPauseCalled(int activityHashCode) {
        events.add("pause " + activityHashCode);
    }

    @Override
    public void onResumeCalled(int activityHashCode) {
        events.add("resume " + activityHashCode);
    }

    @Override
    public void onChange(String agreement) {
        events.add("agree " + agreement);
    }

    @Override
    public void onProfilingAccepted(boolean isProfilingAccepted) {
        events.add("profiling " + isProfilingAccepted);
    }
}
