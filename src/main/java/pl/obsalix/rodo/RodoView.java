package pl.obsalix.rodo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import pl.obsalix.rodo.dynamic.BoardData;
import pl.obsalix.rodo.dynamic.DynamicDataManager;

/**
 * Shows one consent page of a ViewType in a WebView. The page calls the WebViewJavascriptInterface
 * methods through the object named {@link #JAVASCRIPT_INTERFACE_NAME}; they store the consent,
 * send the traffic events and tell the ActionCompletedListener when the flow ends.
 */
public class RodoView extends FrameLayout implements WebViewJavascriptInterface {

    /**
     * The pages call these methods through this name, as in Android.close(), so it must match the
     * name the pages use.
     */
    static final String JAVASCRIPT_INTERFACE_NAME = "Android";

    /**
     * Checkbox types of changeCheckbox, in the order of the URL's "checked" digits.
     */
    static final int CHECKBOX_OBSALIX = 1;
    static final int CHECKBOX_PARTNER = 2;
    static final int CHECKBOX_ANALYTICS = 3;
    static final int CHECKBOX_PROFILING = 4;
    static final int CHECKBOX_VOICE_ASSISTANT = 5;

    private final WebView webView;

    private final ProgressBar progressBar;

    private ActionCompletedListener actionCompletedListener;

    private ViewType viewType;

    @Nullable
    private BoardData boardData;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RodoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pl_obsalix_rodosdk_rodo_view, this);
        webView = findViewById(R.id.pl_obsalix_rodosdk_rodoWebView);
        progressBar = findViewById(R.id.pl_obsalix_rodosdk_rodoProgressBar);

        // JavaScript must be on for the page to reach the interface. Only methods marked
        // @JavascriptInterface are visible to it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(GONE);
            }

            /**
             * Called for errors of the main page only, on every API level.
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(GONE);
                // The listener is used without a null check, so setActionCompletedListener must
                // run before setupWebView.
                actionCompletedListener.onWebViewError();
            }
        });
    }

    public void setActionCompletedListener(ActionCompletedListener actionCompletedListener) {
        this.actionCompletedListener = actionCompletedListener;
    }

    /**
     * The parcelable is the BoardData of a DYNAMIC_VIEW. Each view but the dynamic one reports its
     * display; the accept splash also records that it was displayed.
     */
    public void setupView(ViewType viewType, @Nullable Parcelable parcelable) {
        this.viewType = viewType;
        // Any Parcelable that is not BoardData throws ClassCastException here; null is kept as
        // null.
        this.boardData = (BoardData) parcelable;
        switch (viewType) {
            case SPLASH_ACCEPT_VIEW:
                getPreferenceManager().setFirstTimeDisplay();
                sendDisplay(RodoTraffic.EC3_VIEW_SPLASH);
                break;
            case SPLASH_ENABLE_ALL_VIEW:
                sendDisplay(RodoTraffic.EC3_VIEW_SPLASH_ENABLE);
                break;
            case SETTINGS_VIEW:
                sendDisplay(RodoTraffic.EC3_PRIVACY_SETTINGS);
                break;
            default:
                break;
        }
    }

    public void setupWebView(String url) {
        webView.loadUrl(url);
    }

    public void setColor(@ColorRes int colorRes) {
        // setIndeterminateTintList needs API 21 or later.
        progressBar.setIndeterminateTintList(ContextCompat.getColorStateList(getContext(), colorRes));
    }

    public boolean canWebViewGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        // Does nothing when there is no history. canWebViewGoBack lets the host decide whether to
        // handle back itself.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        webView.reload();
    }

    /**
     * The page calls its interface on a background thread: the work is posted to the main thread.
     */
    @JavascriptInterface
    @Override
    public void remindMeLater() {
        // The work runs on the main thread after the JavaScript call has returned, so the page
        // gets no result from it.
        post(() -> {
            getPreferenceManager().setRemindLaterClicked(true);
            sendClick(RodoTraffic.EC3_CLICK_REMIND_LATER);
            // onAgreementChange comes after the preference write so that it sees the new state.
            RodoAppConnector.INSTANCE.onAgreementChange();
            actionCompletedListener.onCloseButtonClicked();
        });
    }

    /**
     * Closing the accept splash accepts every agreement of the state; closing the enable-all view
     * completes it when the page has turned every agreement on; closing a dynamic board accepts it.
     */
    @JavascriptInterface
    @Override
    public void close() {
        // setupView must run before the page can call close, because switching on a null viewType
        // throws.
        post(() -> {
            RodoPreferenceManager rodoPreferenceManager = getPreferenceManager();
            switch (viewType) {
                case SPLASH_ACCEPT_VIEW:
                    // The agreements are stored before sendClick, since sendClick reports the
                    // stored terms.
                    acceptAllAgreements(rodoPreferenceManager);
                    // The accept time is stored in epoch milliseconds.
                    rodoPreferenceManager.setAcceptClicked(System.currentTimeMillis());
                    sendClick(RodoTraffic.EC3_CLOSE_ON_SPLASH);
                    RodoAppConnector.INSTANCE.onAgreementChange();
                    actionCompletedListener.onCompleteButtonClicked();
                    break;
                case SPLASH_ENABLE_ALL_VIEW:
                    // Checked at close time, against the values changeCheckbox has stored for the
                    // current state.
                    if (rodoPreferenceManager.areAllAgreementsEnabled(RodoAppConnector.INSTANCE.getRodoState())) {
                        rodoPreferenceManager.setEnableAllClicked();
                        sendClick(RodoTraffic.EC3_CLICK_TURN_ON);
                        actionCompletedListener.onCompleteButtonClicked();
                    } else {
                        sendClick(RodoTraffic.EC3_CLOSE_AFTER_TURN_OFF);
                        actionCompletedListener.onCloseButtonClicked();
                    }
                    break;
                case SETTINGS_VIEW:
                    sendClick(RodoTraffic.EC3_CLOSE_PRIVACY_POLICY);
                    actionCompletedListener.onCloseButtonClicked();
                    break;
                case DYNAMIC_VIEW:
                    // Passes boardData as setupView set it, which is null if setupView was given
                    // none.
                    DynamicDataManager.INSTANCE.acceptBoard(boardData);
                    sendClick(RodoTraffic.EC3_CLICK_ACCEPT);
                    actionCompletedListener.onCompleteButtonClicked();
                    break;
            }
        });
    }

    @JavascriptInterface
    @Override
    public void changeCheckbox(int type, boolean value) {
        // type and value come from the page. An unknown type is logged and changes nothing, not
        // even the changed flag.
        post(() -> {
            RodoPreferenceManager rodoPreferenceManager = getPreferenceManager();
            String ec3;
            switch (type) {
                case CHECKBOX_OBSALIX:
                    rodoPreferenceManager.setObsalixPrivacyChecked(value);
                    ec3 = RodoTraffic.EC3_CHECKBOX_OBSALIX;
                    break;
                case CHECKBOX_PARTNER:
                    rodoPreferenceManager.setPartnersPrivacyChecked(value);
                    ec3 = RodoTraffic.EC3_CHECKBOX_PARTNER;
                    break;
                case CHECKBOX_ANALYTICS:
                    rodoPreferenceManager.setAnalyticsDataChecked(value);
                    ec3 = RodoTraffic.EC3_CHECKBOX_ANALYTICS;
                    break;
                case CHECKBOX_PROFILING:
                    rodoPreferenceManager.setProfilingDataChecked(value);
                    ec3 = RodoTraffic.EC3_CHECKBOX_PROFILING;
                    break;
                case CHECKBOX_VOICE_ASSISTANT:
                    rodoPreferenceManager.setVoiceAssistantChecked(value);
                    ec3 = RodoTraffic.EC3_CHECKBOX_VOICE_ASSISTANT;
                    break;
                default:
                    Log.w("RodoView", "Unknown checkbox type: " + type);
                    return;
            }
            // Set only for a known type, and only after the agreement itself has been written.
            rodoPreferenceManager.setCheckboxChanged();
            sendClick(ec3);
            RodoAppConnector.INSTANCE.onAgreementChange();
        });
    }

    /**
     * Turns on what areAllAgreementsEnabled asks of the state; profiling only in the profiling
     * states.
     */
    private void acceptAllAgreements(RodoPreferenceManager rodoPreferenceManager) {
        // The voice assistant agreement is left as it stands, even in
        // PARTNERS_ANALYTICS_PROFILING_ASSISTANT.
        RodoAppConnector.RodoState rodoState = RodoAppConnector.INSTANCE.getRodoState();
        rodoPreferenceManager.setObsalixPrivacyChecked(true);
        rodoPreferenceManager.setPartnersPrivacyChecked(true);
        rodoPreferenceManager.setAnalyticsDataChecked(true);
        if (rodoState == RodoAppConnector.RodoState.PARTNERS_ANALYTICS_PROFILING
                || rodoState == RodoAppConnector.RodoState.PARTNERS_ANALYTICS_PROFILING_ASSISTANT) {
            rodoPreferenceManager.setProfilingDataChecked(true);
        }
    }

    private RodoPreferenceManager getPreferenceManager() {
        // Looked up on each use with the view's context rather than held in a field.
        return RodoPreferenceManager.getInstance(getContext());
    }

    private void sendDisplay(String ec3) {
        // Display events carry no terms, unlike clicks.
        RodoAppConnector.INSTANCE.getRodoTrafficListener()
                .onTrafficAction(RodoTraffic.EC1, RodoTraffic.EC2_DISPLAY, ec3);
    }

    /**
     * Clicks carry the agreements as they stand after the click.
     */
    private void sendClick(String ec3) {
        RodoAppConnector.INSTANCE.getRodoTrafficListener().onTrafficAction(RodoTraffic.EC1,
                RodoTraffic.EC2_CLICK, ec3, getPreferenceManager().getTermsKeyValueList());
    }
}
