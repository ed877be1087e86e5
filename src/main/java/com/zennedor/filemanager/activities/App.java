/*
 * Application entry point that brings up the mobile services bridge, Firebase, ads, crash
 * reporting, analytics, logging, the consent connector and the IWA and Gemius audience tracking in
 * onCreate. As the consent connector's traffic listener, it turns page views, pauses, resumes and
 * traffic events into IWA calls, and also pushes the consent status to SmartPush.
 */
package com.zennedor.filemanager.activities;

import android.util.Pair;

import androidx.multidex.MultiDexApplication;

import com.zennedor.filemanager.R;
import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;
import com.google.firebase.FirebaseApp;

import java.util.List;

import pl.obsalix.iwamobilesdk.IWA;
import pl.obsalix.msb.ads.AdsServicesBridge;
import pl.obsalix.msb.analytics.AnalyticsServicesBridge;
import pl.obsalix.msb.core.MobileServicesBridge;
import pl.obsalix.msb.crashlytics.CrashlyticsServicesBridge;
import pl.obsalix.rodo.RodoAppConnector;
import pl.obsalix.rodo.RodoAppConnectorParams;
import pl.obsalix.rodo.RodoTrafficListener;
import pl.zenteno.android.smartpush.SmartPush;

import timber.log.Timber;

public class App extends MultiDexApplication implements RodoTrafficListener {
    @Override
    public void onCreate() {
        // The superclass call must come first so the multidex setup runs before any library code
        // is loaded.
        super.onCreate();
        // Runs before the ads, crash reporting and analytics bridges are initialised, so those
        // bridges start after the core bridge.
        MobileServicesBridge.INSTANCE.init(this);
        FirebaseApp.initializeApp(getApplicationContext());
        AdsServicesBridge.INSTANCE.init(this);
        CrashlyticsServicesBridge.INSTANCE.init(true);
        AnalyticsServicesBridge.Companion.getInstance(this).setAnalyticsCollectionEnabled(true);
        Timber.plant();
        Config.setLoggingEnabled(false);
        RodoAppConnector.INSTANCE.init(this, new RodoAppConnectorParams.Builder().rodoTrafficListener(this).allowEnglishLocale(true).rodoColor(R.color.primary_indigo).rodoClient(RodoAppConnector.RodoClient.ZENTENO).agreementChangeListener(IWA.INSTANCE).build());
        // Passes false to the connector's dynamic board readiness flag.
        RodoAppConnector.INSTANCE.dynamicBoardAppReadiness(false);
        IWA.INSTANCE.init(getApplicationContext(), "LiteFileManager");
        Config.setAppInfo(getString(R.string.app_name), "1.3.1");
        AudienceConfig.getSingleton().setHitCollectorHost(getString(R.string.gemius_collectro_host));
        AudienceConfig.getSingleton().setScriptIdentifier(getString(R.string.gemius_main_script_identifier));
    }

    @Override // pl.obsalix.rodo.RodoTrafficListener
    public void onEndPageView() {
        // Reports the end of a page view to IWA with all three float arguments set to zero and the
        // flag set to false.
        IWA.INSTANCE.onEndPageView(0.0f, 0.0f, 0.0f, false);
    }

    @Override // pl.obsalix.rodo.RodoTrafficListener
    public void onPageView() {
        // Takes the second element of the DFP keyword pair as the consent status string that
        // SmartPush receives.
        String status = RodoAppConnector.INSTANCE.getDFPKeyword().second;
        SmartPush.getInstance(getApplicationContext()).setRodoStatus(status);
        IWA.INSTANCE.onPageView("lite_file_manager_rodo", null, null, null, null, null, false);
    }

    @Override // pl.obsalix.rodo.RodoTrafficListener
    public void onPauseCalled(int activityHashCode) {
        // Hands the activity's hash code to IWA's app state, which pairs it with the matching
        // notifyResume call.
        IWA.INSTANCE.appState.notifyPause(activityHashCode);
    }

    @Override // pl.obsalix.rodo.RodoTrafficListener
    public void onResumeCalled(int activityHashCode) {
        IWA.INSTANCE.appState.notifyResume(activityHashCode);
    }

    @Override // pl.obsalix.rodo.RodoTrafficListener
    public void onTrafficAction(String category, String action, String label) {
        IWA.INSTANCE.onEvent(category, action, label);
    }

    @Override // pl.obsalix.rodo.RodoTrafficListener
    public void onTrafficAction(String category, String action, String label, List<Pair<String, String>> customProperties) {
        IWA.INSTANCE.onEvent(category, action, label);
    }
}
