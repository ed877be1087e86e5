package pl.obsalix.msb.analytics.hms

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.huawei.hms.analytics.HiAnalyticsTools
import pl.obsalix.msb.analytics.AnalyticsServiceInterface

class HMSAnalyticsService(context: Context) : AnalyticsServiceInterface {

    private val hiAnalytics: HiAnalyticsInstance = HiAnalytics.getInstance(context)

    override fun enableLog() {
        HiAnalyticsTools.enableLog()
    }

    override fun logEvent(name: String, params: Bundle?) {
        // A null params bundle is replaced with an empty one before the event is sent.
        // Spaces in event names become underscores, so "app open" is sent as "app_open".
        hiAnalytics.onEvent(name.replace(" ", "_"), params ?: Bundle.EMPTY)
    }

    /**
     * Remembers the last started screen so pageEnd can close it when called without a name.
     */
    private var currentScreenName: String? = null

    override fun pageStart(activity: Activity, screenName: String, screenClass: String?) {
        currentScreenName = screenName
        // A null screenClass is sent as the activity's class name.
        hiAnalytics.pageStart(screenName, screenClass ?: activity.javaClass.simpleName)
    }

    override fun pageEnd(screenName: String?) {
        // A null or empty name falls back to the screen from the last pageStart, which may itself
        // be null if none is open.
        if (screenName.isNullOrEmpty()) {
            hiAnalytics.pageEnd(currentScreenName)
        } else {
            hiAnalytics.pageEnd(screenName)
        }
        // Cleared after every pageEnd, so a second pageEnd with no name passes null.
        currentScreenName = null
    }

    override fun resetAnalyticsData() {
        hiAnalytics.clearCachedData()
    }

    override fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        hiAnalytics.setAnalyticsEnabled(enabled)
    }

    override fun setSessionTimeoutDuration(milliseconds: Long) {
        hiAnalytics.setSessionDuration(milliseconds)
    }

    override fun setUserId(id: String?) {
        hiAnalytics.setUserId(id)
    }

    override fun setUserProperty(name: String, value: String?) {
        hiAnalytics.setUserProfile(name, value)
    }
}
