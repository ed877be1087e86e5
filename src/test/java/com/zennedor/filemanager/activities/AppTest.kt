package com.zennedor.filemanager.activities

import android.content.SharedPreferences
import android.os.Looper
import android.util.Pair
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import com.gemius.sdk.Config as GemiusConfig
import com.gemius.sdk.audience.AudienceConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.zennedor.filemanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.obsalix.msb.core.Implementation
import pl.obsalix.msb.core.MobileServicesBridge
import pl.obsalix.rodo.RodoActivity
import pl.obsalix.rodo.RodoAppConnector
import pl.obsalix.rodo.RodoView
import pl.zenteno.android.smartpush.SmartPush
import java.time.Duration

class AppTest : RunsUnderApp() {
    private val app = RuntimeEnvironment.getApplication() as App

    /** Waits up to 5 s for a message of the given type that the check accepts; gives the last one. */
    private fun await(type: String, check: (JsonObject) -> Boolean = { true }): JsonObject {
        // Polls every 20 ms for up to 5000 ms, so about 250 checks before the AssertionError.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            // The traffic server is shared by every test in the class, so earlier tests' messages
            // stay in the list. The newest match is returned, and a match sent before this test
            // also counts.
            traffic.received().lastOrNull { it.get("Msg_Type").asString == type && check(it) }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $type")
    }

    private fun JsonObject.str(key: String) = get(key)?.asString

    @Test
    fun onCreateStartsEveryService() {
        assertEquals(Implementation.GMS, MobileServicesBridge.currentImplementation)
        assertEquals(FirebaseApp.DEFAULT_APP_NAME, FirebaseApp.getInstance().name)
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertEquals(listOf(app.getString(R.string.app_name), "1.3.1"), listOf(GemiusConfig.getAppName(), GemiusConfig.getAppVersion()))
        assertEquals(app.getString(R.string.gemius_collectro_host), AudienceConfig.getSingleton().hitCollectorHost)
        assertEquals(app.getString(R.string.gemius_main_script_identifier), AudienceConfig.getSingleton().scriptIdentifier)
        assertSame(app, RodoAppConnector.INSTANCE.rodoTrafficListener)
        // App_Name is the name App passes to IWA, not the string resource checked above.
        assertEquals("LiteFileManager", await("LOAD").str("App_Name"))
    }

    @Test
    fun consentTrafficReachesIwaAndThePageViewStoresTheConsentStatus() {
        // The page view is opened before the actions, so the EVENTs fall inside it. onEndPageView
        // then closes it.
        app.onPageView()
        app.onTrafficAction("rodo", "klik", "ustawienia")
        app.onTrafficAction("rodo", "klik", "zgoda", listOf(Pair("k", "v")))
        app.onEndPageView()

        // No name is passed to onPageView here, so the page name has to come from App.
        await("PAGE_VIEW") { it.str("Page_Name") == "lite_file_manager_rodo" }
        await("EVENT") { it.str("ec3") == "ustawienia" }
        // the custom properties are dropped
        assertEquals(null, await("EVENT") { it.str("ec3") == "zgoda" }.str("Event_Data"))
        await("END_PAGE_VIEW")
        // the preferences SmartPush's singleton was given (it may come from an earlier test's application)
        val smartPush = SmartPush::class.java.getDeclaredField("preferences").apply { isAccessible = true }
            .get(SmartPush.getInstance(app)) as SharedPreferences
        // The consent keyword's second item must be the value stored under this key.
        assertEquals(RodoAppConnector.INSTANCE.dfpKeyword.second, smartPush.getString("pl.zenteno.android.mobiempush.rodo", null))

        // accept all on the consent splash, then leave the app: the INFO carries that consent
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The result callback does nothing; only the intent the host asks to start is used.
        RodoAppConnector.startRodoActivityForResult(host, host.registerForActivityResult(StartActivityForResult()) { })
        // The consent activity is built from the intent the connector started, and setup() takes
        // it to resumed.
        val rodo = Robolectric.buildActivity(RodoActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        rodo.get().findViewById<RodoView>(R.id.pl_obsalix_rodosdk_rodoContentView).close()
        // Runs the work posted by close() before the activity is paused.
        shadowOf(Looper.getMainLooper()).idle()
        rodo.pause()
        // The clock is moved on 2 s so the delayed INFO send after leaving can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val info = await("INFO")
        assertEquals(listOf("false", "mi=1&mp=1&an=1"), listOf("Prof_Agree", "Agree").map { info.str(it) })
    }
}
