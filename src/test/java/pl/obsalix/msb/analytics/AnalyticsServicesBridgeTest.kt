package pl.obsalix.msb.analytics

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import pl.obsalix.msb.core.MobileServicesBridge
import pl.obsalix.msb.waitUntil

// A sandbox of its own (another instrumentation set), so that Firebase Analytics is started here, with this
// test's Application, and sees its activity in the foreground: in a shared sandbox it keeps the first one.
@Config(instrumentedPackages = ["pl.obsalix.msb.analytics"])
@RunWith(RobolectricTestRunner::class)
class AnalyticsServicesBridgeTest {
    @Test
    fun everyCallReachesFirebaseAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before any Firebase start so the analytics client starts with network access.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // The expected lines are read from the "FA" tag, which must be loggable at verbose level
        // to be captured.
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        // As App starts them: the bridge, Firebase, then analytics collection, before any activity.
        MobileServicesBridge.init(app)
        FirebaseApp.initializeApp(app)
        val bridge = AnalyticsServicesBridge.getInstance(app)
        bridge.setAnalyticsCollectionEnabled(true)
        // Firebase Analytics hands logged events to the connector listeners that asked for them.
        val events = mutableListOf<String?>()
        // A null handle fails here at once instead of leaving waitUntil to time out.
        FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
            .registerAnalyticsConnectorListener("fiam") { _, extras -> synchronized(events) { events.add(extras?.getString("events")) } }!!
            .registerEventNames(setOf("file_open"))
        // Built after collection is enabled, so the activity comes to the foreground after
        // analytics has started.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        with(bridge) {
            enableLog()
            logEvent("file_open", Bundle().apply { putString("ext", "txt") })
            pageStart(activity, "Main", "MainActivity")
            pageEnd()
            setUserId("user-1")
            setUserProperty("plan", "free")
            setSessionTimeoutDuration(60_000)
            resetAnalyticsData()
        }

        val expected = listOf(
            "Logging screen view with name, class: Main, MainActivity",
            "Session timeout duration set: 60000",
            "Setting app measurement enabled (FE): true",
            "Resetting analytics data (FE)"
        )
        fun logged() = ShadowLog.getLogsForTag("FA").map { it.msg }
        // Firebase logs and delivers on its own threads, so both are polled; events is read under
        // the lock the listener writes it with.
        waitUntil { logged().containsAll(expected) && synchronized(events) { "file_open" in events } }
        assertTrue(logged().toString(), logged().containsAll(expected))
        // Exactly one entry: a second delivery of the event fails here.
        assertEquals(listOf("file_open"), synchronized(events) { events.toList() })
    }
}
