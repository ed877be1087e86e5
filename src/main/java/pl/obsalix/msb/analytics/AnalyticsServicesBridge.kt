/*
 * Provides one app-wide analytics entry point that forwards each call unchanged to an HMS or GMS
 * implementation fixed when the instance is built. The constructor is private and the companion
 * extends SingletonHolder with it, so callers obtain the bridge through the companion by supplying
 * a Context.
 */
package pl.obsalix.msb.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import pl.obsalix.msb.analytics.gms.GMSAnalyticsService
import pl.obsalix.msb.analytics.hms.HMSAnalyticsService
import pl.obsalix.msb.core.SingletonHolder
import pl.obsalix.msb.core.withDependOfImpl

/**
 * Analytics Wrapper for GMS and HMS Analytics Service
 * Require Analytics Implementation for GMS and HMS
 */

class AnalyticsServicesBridge private constructor(context: Context) {

    companion object : SingletonHolder<AnalyticsServicesBridge, Context>(::AnalyticsServicesBridge)

    /**
     * Both factories receive the constructor's context; withDependOfImpl decides which result is
     * used, and because this is a val the choice holds for the bridge's lifetime.
     */
    private val analytics: AnalyticsServiceInterface = withDependOfImpl(
        { HMSAnalyticsService(context) },
        { GMSAnalyticsService(context) }
    )

    fun enableLog() {
        analytics.enableLog()
    }

    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null) {
        analytics.logEvent(name, params)
    }

    @JvmOverloads
    fun pageEnd(screenName: String? = null) {
        analytics.pageEnd(screenName)
    }

    /**
     * Java callers may also use pageStart(activity, screenName), which sends a null screenClass.
     */
    @JvmOverloads
    fun pageStart(activity: Activity, screenName: String, screenClass: String? = null) {
        analytics.pageStart(activity, screenName, screenClass)
    }

    fun resetAnalyticsData() {
        analytics.resetAnalyticsData()
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
    }

    fun setSessionTimeoutDuration(milliseconds: Long) {
        analytics.setSessionTimeoutDuration(milliseconds)
    }

    fun setUserId(id: String?) {
        analytics.setUserId(id)
    }

    fun setUserProperty(name: String, value: String?) {
        analytics.setUserProperty(name, value)
    }
}
