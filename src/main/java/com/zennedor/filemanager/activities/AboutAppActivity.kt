/*
 * Shows an about screen for the app by hosting a fragment from AboutUsConnector under a toolbar,
 * and routes that fragment's privacy callback to RodoAppConnector's settings screen. Each
 * lifecycle step reports to TrafficUtils. Creation sends a Gemius partial page view, notifies IWA
 * of creation and records an IWA page view. Resume and pause report to IWA's app state keyed by
 * this activity's hashCode, and pause also ends the IWA page view. Leaving via back or the toolbar
 * up arrow logs a click event first.
 */
package com.zennedor.filemanager.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zennedor.filemanager.R
import com.zennedor.filemanager.utils.ActivityUtils
import com.zennedor.filemanager.utils.TrafficUtils
import com.google.firebase.analytics.FirebaseAnalytics
import pl.obsalix.rodo.RodoAppConnector
import pl.zenteno.android.aboutUs.connector.AboutUsConnector
import pl.zenteno.android.aboutUs.connector.AboutUsOptions
import pl.zenteno.android.aboutUs.connector.CompanyKeywords
import pl.zenteno.android.aboutUs.utils.AboutUsPrivacyListener

class AboutAppActivity : AppCompatActivity(), AboutUsPrivacyListener {

    /**
     * Callback from AboutUsPrivacyListener; it opens RodoAppConnector's settings screen from this
     * activity.
     */
    override fun onPrivacyClick() {
        RodoAppConnector.startRodoSettingsScreenActivity(this)
    }

    /**
     * The event and the Gemius request are sent before super.onBackPressed(), while the activity
     * is still running; the toolbar up arrow also reaches this path.
     */
    override fun onBackPressed() {
        TrafficUtils.iwaOnEvent(this,
            "o_aplikacji",
            "klik",
            "powrot",
            "klik_powrot")
        TrafficUtils.sendGemiusRequest(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrafficUtils.sendGemiusRequest(this)
        // hashCode() keys this activity in IWA's app state; onResume and onPause pass the same
        // value, so IWA can pair the calls for one instance.
        TrafficUtils.iwaNotifyCreate(hashCode())
        TrafficUtils.onPageView(this,
            "o_aplikacji")
        // setContentView must run before setupActionBar and the fragment placement, because both
        // rely on ids in this layout.
        setContentView(R.layout.activity_about_app_file_manager)
        setupActionBar()
        // The fragment gets AboutUsOptions with a fixed version name and code, flagged pre-public
        // and beta, plus the current companyKeywords, and goes into the
        // fragment_about_app_file_manager container.
        ActivityUtils.replaceFragmentInActivity(
            supportFragmentManager,
            AboutUsConnector.getFragment(
                AboutUsOptions(getString(R.string.app_name),
                    "1.3.1",
                    21010301,
                    isPrePublicVersion = true,
                    isBetaVersion = true),
                companyKeywords
            ),
            R.id.fragment_about_app_file_manager
        )
    }

    /**
     * Installs the layout's toolbar as the action bar and shows the up arrow, whose clicks arrive
     * in onOptionsItemSelected as android.R.id.home.
     */
    private fun setupActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The home item runs the same back handling, including its analytics; super's result is
     * returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        TrafficUtils.iwaOnPauseInit(hashCode())
        TrafficUtils.iwaOnEndPageView()
    }

    override fun onResume() {
        super.onResume()
        // Firebase's current screen uses the same page name as IWA, with this class's simple name
        // as the screen class.
        TrafficUtils.iwaOnResumeInit(hashCode())
        FirebaseAnalytics.getInstance(this)
            .setCurrentScreen(this, "o_aplikacji", AboutAppActivity::class.java.simpleName)
    }

    /**
     * Recomputed on every read from RodoAppConnector.INSTANCE.keywordsData, which is destructured
     * by position, so the four values must keep the order of CompanyKeywords' parameters.
     */
    private val companyKeywords: CompanyKeywords
        get() {
            val (adsKeyword, contentMarketingKeyword, measureKeyword, personalizedKeyword) = RodoAppConnector.INSTANCE.keywordsData
            return CompanyKeywords(
                adsKeyword,
                contentMarketingKeyword,
                measureKeyword,
                personalizedKeyword
            )
        }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, AboutAppActivity::class.java)
        }
    }
}
