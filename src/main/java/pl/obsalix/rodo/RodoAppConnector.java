/*
 * Serves as the host app's entry point. init stores the context and params, initialises Kotpref,
 * pushes the current agreement state to the registered listener, and starts the dynamic board
 * manager with this connector as its listener. The static launchers build RodoActivity intents
 * carrying view type, colour and for-result flag, reading the colour from the singleton's params,
 * so init must run before any of them. Keyword and agreement accessors read RodoPreferenceManager
 * through the stored context, and update decides whether an incoming board is shown or accepted
 * directly. The nested enums give each consent state a numeric id and each client a URL prefix
 * with default keyword data.
 */
package pl.obsalix.rodo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chibatching.kotpref.Kotpref;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import pl.obsalix.rodo.dynamic.BoardData;
import pl.obsalix.rodo.dynamic.DynamicBoardListener;
import pl.obsalix.rodo.dynamic.DynamicDataManager;
import pl.obsalix.rodo.dynamic.KeywordsData;

public enum RodoAppConnector implements DynamicBoardListener {

    /**
     * The only instance; its context and params are shared process-wide and stay null until init
     * runs.
     */
    INSTANCE;
    private static final String LOGGER_KEY = "RodoAppConnector";

    private RodoAppConnectorParams params;

    private Context context;

    private String getParentAppPackageName() {
        return context.getPackageName();
    }

    private void initDynamicData() {
        // Registers this connector as board listener, keyed by the host package and the client
        // current at init. A later updateRodoClient does not re-run this.
        DynamicDataManager.INSTANCE.init(this, getParentAppPackageName(), params.getRodoClient());
    }

    @SuppressWarnings("UnusedReturnValue")
    public static boolean startRodoActivityForResult(Activity activity, ActivityResultLauncher<Intent> launcher) {
        // Shows the splash only when not every agreement for the current state is enabled. A false
        // return means nothing was launched, so the launcher will deliver no result.
        RodoState rodoState = RodoAppConnector.INSTANCE.getRodoState();
        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(activity);

        boolean areAllEnabled = rodoPreferenceManager.areAllAgreementsEnabled(rodoState);
        if (!areAllEnabled) {
            startRodoActivityForSplash(activity, launcher);
            return true;
        }
        return false;
    }

    private static void startRodoActivityForSplash(final Activity activity,
                                                   ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, RodoActivity.class);
        intent.putExtra(RodoActivity.VIEW_COLOR_KEY, INSTANCE.params.getRodoColor());
        intent.putExtra(RodoActivity.IS_STARTED_FOR_RESULT_KEY, true);
        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(activity);
        boolean isCheckBoxChanged = rodoPreferenceManager.isCheckboxChanged();
        // A user who has already changed a checkbox gets the enable-all splash; anyone else gets
        // the accept splash.
        ViewType viewType = isCheckBoxChanged ? ViewType.SPLASH_ENABLE_ALL_VIEW : ViewType.SPLASH_ACCEPT_VIEW;
        intent.putExtra(RodoActivity.VIEW_TYPE_KEY, viewType);
        launcher.launch(intent);
    }

    /**
     * update passes the context stored at init, which need not be an activity, so NEW_TASK is
     * required. CLEAR_TOP with SINGLE_TOP lets an existing RodoActivity on top receive the board
     * through onNewIntent instead of stacking a new screen.
     */
    public static void startRodoDynamicBoardScreenActivity(Context context, BoardData boardData) {
        Intent i = new Intent();
        i.setClass(context, RodoActivity.class);
        i.putExtra(RodoActivity.VIEW_TYPE_KEY, ViewType.DYNAMIC_VIEW);
        i.putExtra(RodoActivity.VIEW_COLOR_KEY, RodoAppConnector.INSTANCE.params.getRodoColor());
        i.putExtra(RodoActivity.IS_STARTED_FOR_RESULT_KEY, false);
        i.putExtra(RodoActivity.DYNAMIC_BOARD_DATA, boardData);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void startRodoSettingsScreenActivity(Activity activity) {

        Intent intent = new Intent(activity, RodoActivity.class);
        intent.putExtra(RodoActivity.VIEW_TYPE_KEY, ViewType.SETTINGS_VIEW);
        intent.putExtra(RodoActivity.VIEW_COLOR_KEY, RodoAppConnector.INSTANCE.params.getRodoColor());
        intent.putExtra(RodoActivity.IS_STARTED_FOR_RESULT_KEY, false);
        activity.startActivity(intent);
    }

    /**
     * Same as the settings launcher but flagged for result, so RodoActivity sets RESULT_OK and the
     * launcher callback fires on close.
     */
    @SuppressWarnings("unused")
    public static void startRodoSettingsScreenActivityForResult(Activity activity, ActivityResultLauncher<Intent> launcher) {

        Intent intent = new Intent(activity, RodoActivity.class);
        intent.putExtra(RodoActivity.VIEW_TYPE_KEY, ViewType.SETTINGS_VIEW);
        intent.putExtra(RodoActivity.VIEW_COLOR_KEY, RodoAppConnector.INSTANCE.params.getRodoColor());
        intent.putExtra(RodoActivity.IS_STARTED_FOR_RESULT_KEY, true);
        launcher.launch(intent);
    }

    public void dynamicBoardAppReadiness(boolean isAppReady) {
        DynamicDataManager.INSTANCE.readyToShowBoard(isAppReady);
    }

    public String getAdoceanKeyword() {
        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(context);
        return rodoPreferenceManager.getAdoceanKeyword();
    }

    public Pair<String, String> getDFPKeyword() {
        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(context);
        // The key is always "rodo"; only the value comes from stored preferences.
        return new Pair<>("rodo", rodoPreferenceManager.getDFPKeyword());
    }

    public KeywordsData getKeywordsData() {
        return DynamicDataManager.INSTANCE.getKeywordsData();
    }

    @Nullable
    public String getLocale() {
        // Returns null when English is not allowed or the device language is Polish, and "en"
        // otherwise. For example, a German-language device with English allowed gets "en", and a
        // Polish one gets null.
        boolean allowEnglishLocale = params.getAllowEnglishLocale();
        if (!allowEnglishLocale || Locale.getDefault().getLanguage().equals(Locale.forLanguageTag("pl").getLanguage())) {
            return null;
        } else {
            return "en";
        }
    }

    public String getRegulationsURL() {
        UrlManager urlManager = new UrlManager();
        return urlManager.getRegulationsUrl();
    }

    public RodoClient getRodoClient() {
        return params.getRodoClient();
    }

    public RodoState getRodoState() {
        return params.getRodoState();
    }

    public RodoTrafficListener getRodoTrafficListener() {
        return params.getRodoTrafficListener();
    }

    /**
     * Context and params are assigned first because onAgreementChange and initDynamicData both
     * read them.
     */
    public void init(@NonNull Context context, @NonNull RodoAppConnectorParams rodoAppConnectorParams) {
        this.context = context;
        this.params = rodoAppConnectorParams;
        // BoardPref (a Kotpref model) reads its preferences through the context given here.
        Kotpref.INSTANCE.init(context);
        onAgreementChange();
        initDynamicData();
    }

    @SuppressWarnings("unused")
    public boolean isAnalyticsEnabled() {
        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(context);
        return rodoPreferenceManager.isAnalyticsDataChecked();
    }

    @SuppressWarnings("unused")
    public boolean isVoiceAssistantEnabled() {
        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(context);
        return rodoPreferenceManager.isVoiceAssistantChecked();
    }

    /**
     * Does nothing when no listener is registered. Otherwise it sends the profiling flag first and
     * then the agreement string for the current state.
     */
    public void onAgreementChange() {
        AgreementChangeListener listener = params.getAgreementChangeListener();
        if (listener != null) {
            RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(context);
            boolean isProfilingAccepted = rodoPreferenceManager.isProfilingDataChecked();
            listener.onProfilingAccepted(isProfilingAccepted);
            String agreements = rodoPreferenceManager.getAgree(getRodoState());
            listener.onChange(agreements);
        }
    }


    public void resetRodoPreferences() {
        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(context);
        rodoPreferenceManager.clearData();
    }

    /**
     * Stores the choice before notifying, so the listener reads the updated preferences.
     */
    public void setVoiceAssistantEnabled(boolean value) {
        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(context);
        rodoPreferenceManager.setVoiceAssistantChecked(value);
        onAgreementChange();
    }

    @Override
    public void update(@NotNull BoardData boardData) {
        Log.d(LOGGER_KEY, "boardData: " + boardData);
        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(context);
        // Boards are handled only after accept has been clicked; before that they are ignored
        // here. A board stamped at or after the accept time, or any board when no time is stored,
        // opens the screen; an older one is marked accepted without showing. For example, with
        // accept at 1000, a board stamped 1000 is shown and one stamped 999 is accepted silently.
        boolean isAcceptClicked = rodoPreferenceManager.isAcceptClicked();
        if (isAcceptClicked) {
            Long acceptClickedTimestampInSecs = rodoPreferenceManager.getAcceptClickedTimestampInSecs();
            // The null check comes first so the Long is never unboxed when no timestamp is stored.
            if (acceptClickedTimestampInSecs == null || boardData.getTimestamp() >= acceptClickedTimestampInSecs) {
                startRodoDynamicBoardScreenActivity(context, boardData);
            } else {
                DynamicDataManager.INSTANCE.acceptBoard(boardData);
            }
        }
    }

    public void updateRodoClient(RodoClient rodoClient) {
        // Changes the client used for URLs built afterwards; the board manager keeps the client it
        // received at init.
        params.setRodoClient(rodoClient);
    }

    public void updateRodoState(RodoState rodoState) {
        params.setRodoState(rodoState);
    }

    public enum RodoState {

        PARTNERS_ANALYTICS(1),
        ANALYTICS(2),
        POCZTA_INT(3),
        PARTNERS_ANALYTICS_PROFILING(4),
        PARTNERS_ANALYTICS_PROFILING_ASSISTANT(5),
        POCZTA_INT_ASSISTANT(6),
        ANALYTICS_ASSISTANT(7),
        PARTNERS_ANALYTICS_ASSISTANT(8);

        final int stateId;

        RodoState(int stateId) {
            this.stateId = stateId;
        }

        /**
         * Scans all constants. Ids 1 to 8 are distinct, so at most one matches, and any other id,
         * such as 0 or 9, gives null.
         */
        @Nullable
        public static RodoState getRodoState(int id) {
            RodoState rodoState = null;

            for (RodoState state : RodoState.values()) {
                if (state.stateId == id) {
                    rodoState = state;
                }
            }
            return rodoState;
        }

        public int getStateId() {
            return stateId;
        }

        /**
         * True only for ANALYTICS and POCZTA_INT; their assistant variants return false.
         */
        public boolean withOnlyAnalyticsToAccept() {
            return this == ANALYTICS || this == POCZTA_INT;
        }
    }

    /**
     * Each client has a URL path prefix (empty for OBSALIX, "/zenteno" for ZENTENO) and its own
     * default keyword data.
     */
    public enum RodoClient {
        OBSALIX("", new KeywordsData(
                "Example Group sp. z o.o. sp. k.",
                "ul. Przyk\u0142adowa 1, 00-000 Miasto",
                "000001",
                "0000000000")),
        ZENTENO("/zenteno", new KeywordsData(
                "Sample Mobile sp. z o.o. sp. k.",
                "ul. Testowa 2, 00-000 Miasto",
                "0000000002",
                "000-000-00-0"));

        private final String urlPrefix;
        private final KeywordsData defaultKeywordsData;

        RodoClient(String urlPrefix, KeywordsData keywordsData) {
            this.urlPrefix = urlPrefix;
            this.defaultKeywordsData = keywordsData;
        }


        public KeywordsData getDefaultKeywordsData() {
            return defaultKeywordsData;
        }

        /**
         * Strips the leading slash, for example "/zenteno" gives "zenteno"; an empty prefix gives
         * null.
         */
        @Nullable
        public String getPathChunk() {
            return urlPrefix.isEmpty() ? null : urlPrefix.substring(1);
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }
    }

}
