/*
 * Forwards the analytics interface's calls to Firebase Analytics, one call each, through a single
 * analytics instance that is created on first use. A screen start is sent as a screen view event
 * carrying the screen name and class. Enabling logs and ending a screen have no Firebase
 * counterpart here, so they only write a debug log line.
 */
package pl.obsalix.msb.analytics.gms

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import pl.obsalix.msb.analytics.AnalyticsServiceInterface
import timber.log.Timber

class GMSAnalyticsService(
    context: Context,
) : AnalyticsServiceInterface {

    /**
     * Built on first access rather than in the constructor, so the Firebase app is initialized
     * from the context just before the analytics instance is fetched.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseApp.initializeApp(context)
        FirebaseAnalytics.getInstance(context)
    }

    override fun enableLog() {
        Timber.d("enableLog() is not supported in gms")
    }

    override fun logEvent(name: String, params: Bundle?) {
        firebaseAnalytics.logEvent(name, params)
    }

    override fun pageEnd(screenName: String?) {
        Timber.d("pageEnd() is not supported in gms")
    }

    override fun pageStart(activity: Activity, screenName: String, screenClass: String?) {
        // The activity is not used here, and a null screenClass is stored in the bundle as a null
        // value.
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun resetAnalyticsData() {
        firebaseAnalytics.resetAnalyticsData()
    }

    override fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

    override fun setSessionTimeoutDuration(milliseconds: Long) {
        firebaseAnalytics.setSessionTimeoutDuration(milliseconds)
    }

    override fun setUserId(id: String?) {
        firebaseAnalytics.setUserId(id)
    }

    override fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }
}
