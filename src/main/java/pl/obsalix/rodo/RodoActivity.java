/*
 * Hosts the consent screen. On creation, and again on each new intent, it reads the view type,
 * colour, for-result flag and optional board data from the intent extras. It then configures the
 * content view and loads a URL chosen per view type. The content view reports close, complete and
 * web errors back through the listener callbacks, and each close in this class ends in
 * finishActivity, which notifies the traffic listener before finishing. The connector singleton
 * supplies the traffic listener, state and client from its params, so it has to be initialised
 * before the activity starts.
 */
package pl.obsalix.rodo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import pl.obsalix.rodo.dynamic.BoardData;

public class RodoActivity extends AppCompatActivity implements ActionCompletedListener {

    /**
     * Extra keys shared with the connector's launch methods; the intents built there and
     * viewApplyForIntent must use the same keys.
     */
    static final String VIEW_TYPE_KEY = "view_type_key";

    static final String VIEW_COLOR_KEY = "view_color_key";

    static final String IS_STARTED_FOR_RESULT_KEY = "is_started_for_result";

    static final String DYNAMIC_BOARD_DATA = "dynamic_board_data";

    private RodoView rodoView;

    private ViewType viewType;

    private AlertDialog alertDialog;

    /**
     * Board data for the dynamic view, set only when an intent's view type is DYNAMIC_VIEW.
     * Otherwise it keeps its previous value across onNewIntent calls.
     */
    @Nullable
    private Parcelable parcelable = null;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override configuration is passed up only above API 22 (LOLLIPOP_MR1); on 22 and
        // below it is dropped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    /**
     * Each finish in this class goes through here, so the traffic listener sees onEndPageView
     * before the activity closes.
     */
    public void finishActivity() {
        RodoAppConnector.INSTANCE.getRodoTrafficListener().onEndPageView();
        finish();
    }

    @Override
    public void onBackPressed() {

        // In the settings view, back steps through web history and closes the screen once there is
        // none. In the other views back is handed to the content view and never finishes the
        // activity from here.
        if (viewType.equals(ViewType.SETTINGS_VIEW)) {
            if (rodoView != null) {
                if (rodoView.canWebViewGoBack()) {
                    //Can go back web page?
                    rodoView.goBack();
                } else {
                    //If not close activity
                    finishActivity();
                }
            } else {
                finishActivity();
            }
        } else {
            if (rodoView != null) {
                rodoView.goBack();
            }
        }
    }


    @Override
    public void onCloseButtonClicked() {
        finishActivity();
    }


    @Override
    public void onCompleteButtonClicked() {
        finishActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_obsalix_rodosdk_rodo);

        rodoView = findViewById(R.id.pl_obsalix_rodosdk_rodoContentView);
        rodoView.setActionCompletedListener(this);

        RodoTrafficListener rodoTrafficListener = RodoAppConnector.INSTANCE.getRodoTrafficListener();
        // The page view is reported once per creation. An intent delivered to the existing
        // instance via onNewIntent reconfigures the view without a second onPageView.
        rodoTrafficListener.onPageView();

        viewApplyForIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when an intent reuses this instance, for example through the single-top and
        // clear-top flags the dynamic board launcher sets. The view is rebuilt from the new
        // extras.
        viewApplyForIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The instance's hash code is passed so pause and resume calls from the same activity
        // carry the same id.
        RodoAppConnector.INSTANCE.getRodoTrafficListener().onPauseCalled(hashCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        RodoAppConnector.INSTANCE.getRodoTrafficListener().onResumeCalled(hashCode());
    }

    @Override
    public void onWebViewError() {

        // The dialog is built once and reused, so repeated web errors share one dialog. The
        // isShowing check below keeps it from being shown twice.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.pl_obsalix_rodosdk_rodo_oops)
                    .setMessage(R.string.pl_obsalix_rodosdk_rodo_alterDialogContentText)
                    .setPositiveButton(R.string.pl_obsalix_rodosdk_rodo_tryAgain, (dialog, id) -> {
                        // Retry dismisses the dialog and reloads the page when the content view
                        // exists; otherwise the screen is closed.
                        if (rodoView != null) {
                            dialog.dismiss();
                            rodoView.reloadWebView();
                        } else {
                            finishActivity();
                        }
                    })
                    .setNegativeButton(R.string.pl_obsalix_rodosdk_rodo_close,
                            (dialog, id) -> finishActivity())
                    .create();
        }

        // Showing a dialog on a finishing activity, or with a stale window token, fails. The token
        // case is caught and logged instead of crashing.
        if (!isFinishing() && !alertDialog.isShowing()) {
            try {
                alertDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.e("RodoActivity", e.getMessage());
            }
        }
    }

    private void setupView(ViewType viewType, UrlManager urlManager, RodoPreferenceManager
            rodoPreferenceManager) {

        // The view is set up for its type before any URL is loaded into it.
        rodoView.setupView(viewType, parcelable);

        String url;
        RodoAppConnector rodoAppConnector = RodoAppConnector.INSTANCE;
        // Each view type picks one URL source. Splash, settings and privacy URLs come from
        // UrlManager with the connector's current state and client, while the dynamic view uses
        // the URL carried in the board data.
        switch (viewType) {
            case SPLASH_ACCEPT_VIEW:
                url = urlManager.getSplashUrl(rodoAppConnector.getRodoState(), rodoAppConnector.getRodoClient());
                break;
            case SETTINGS_VIEW:
                url = urlManager.getSettingsURL(rodoPreferenceManager, rodoAppConnector.getRodoState(), rodoAppConnector.getRodoClient());
                break;
            case SPLASH_ENABLE_ALL_VIEW:
                url = urlManager.getPrivacyPolicyURL(rodoPreferenceManager,
                        rodoAppConnector.getRodoState(), rodoAppConnector.getRodoClient());
                break;
            case DYNAMIC_VIEW:
                // Relies on viewApplyForIntent having stored the board for this view type.
                BoardData boardData = (BoardData) parcelable;
                url = boardData.getUrl();
                break;
            default:
                throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }
        rodoView.setupWebView(url);
    }

    private void viewApplyForIntent(Intent intent) {

        Bundle extras = intent.getExtras();

        viewType = (ViewType) extras.getSerializable(VIEW_TYPE_KEY);
        if (viewType == ViewType.DYNAMIC_VIEW) {
            parcelable = extras.getParcelable(DYNAMIC_BOARD_DATA);
        }
        boolean isStartedForResult = extras.getBoolean(IS_STARTED_FOR_RESULT_KEY, false);
        // For-result launches get RESULT_OK set immediately, so the caller receives OK however the
        // screen closes, including through back or the close button.
        if (isStartedForResult) {
            setResult(RESULT_OK);
        }

        // When no colour is passed, the default accept button colour resource is used.
        int viewColorResId = extras.getInt(VIEW_COLOR_KEY, R.color.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor);

        rodoView.setColor(viewColorResId);

        // The colour extra is a resource id. Its string form goes to UrlManager so the loaded page
        // uses the same colour as the native view.
        String color = getResources().getString(viewColorResId);
        UrlManager urlManager = new UrlManager();
        urlManager.setColor(color);

        RodoPreferenceManager rodoPreferenceManager = RodoPreferenceManager.getInstance(this);

        setupView(viewType, urlManager, rodoPreferenceManager);
    }

}
