package pl.obsalix.msb.analytics

import android.app.Activity
import android.os.Bundle

/**
 * Interface for local [AnalyticsServicesBridge] under GMS and HMS Analytic Services
 */

interface AnalyticsServiceInterface {
    /**
     * Logs an app event.
     */
    fun logEvent(name: String, params: Bundle?)

    /**
     * Enables analytics logging.
     */
    fun enableLog()

    /**
     * Sets the user ID property.
     */
    fun setUserId(id: String?)

    /**
     * Sets whether analytics collection is enabled for this app on this device.
     */
    fun setAnalyticsCollectionEnabled(enabled: Boolean)

    /**
     * Sets the duration of inactivity that terminates the current session.
     */
    fun setSessionTimeoutDuration(milliseconds: Long)

    /**
     * Sets a user property to a given value.
     */
    fun setUserProperty(name: String, value: String?)

    /**
     * Sets the current screen name, which specifies the current visual context in your app.
     */
    fun pageStart(activity: Activity, screenName: String, screenClass: String?)


    /**
     * Marks the end of the current screen.
     */
    fun pageEnd(screenName: String? = null)

    /**
     *  Clears all analytics data for this app from the device and resets the appInstanceId.
     */
    fun resetAnalyticsData()
}
