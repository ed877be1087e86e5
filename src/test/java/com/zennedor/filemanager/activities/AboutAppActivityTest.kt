package com.zennedor.filemanager.activities

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gemius.sdk.audience.AudienceEvent
import com.zennedor.filemanager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import androidx.lifecycle.Lifecycle
import pl.obsalix.iwamobilesdk.IWA
import pl.obsalix.rodo.RodoActivity
import pl.obsalix.rodo.RodoAppConnector
import pl.obsalix.rodo.RodoAppConnectorParams
import pl.obsalix.rodo.RodoTrafficListener
import pl.obsalix.msb.core.MobileServicesBridge
import android.util.Pair
import stubs.servers.TrafficServer
import java.time.Duration
import pl.zenteno.android.aboutus.R as AboutUsR

@RunWith(RobolectricTestRunner::class)
class AboutAppActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val traffic = TrafficServer().start(0)

    /** Consent traffic is not what this test looks at (App's is tested in AppTest). */
    private object NoTraffic : RodoTrafficListener {
        override fun onPageView() {}
        override fun onEndPageView() {}
        override fun onTrafficAction(ec1: String?, ec2: String?, ec3: String?) {}
        override fun onTrafficAction(ec1: String?, ec2: String?, ec3: String?, values: List<Pair<String, String>>?) {}
        override fun onPauseCalled(currentOrientation: Int) {}
        override fun onResumeCalled(currentOrientation: Int) {}
    }

    @Before
    fun setUp() {
        System.setProperty("iwa.traffic.url", traffic.url())
        MobileServicesBridge.init(app)
        IWA.init(app, "LiteFileManager")
        RodoAppConnector.INSTANCE.init(app, RodoAppConnectorParams.Builder().rodoTrafficListener(NoTraffic).rodoColor(R.color.primary_indigo)
            .rodoClient(RodoAppConnector.RodoClient.ZENTENO).build())
        AudienceEvent.SENT.clear()
    }

    @After
    fun tearDown() {
        // IWA's app state outlives the test: no screen may stay resumed in it
        launched.filter { it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }.forEach { it.pause() }
        traffic.close()
    }

    private val launched = mutableListOf<ActivityController<AboutAppActivity>>()

    private fun launch() = Robolectric.buildActivity(AboutAppActivity::class.java).setup().also { launched.add(it) }

    private fun event(index: Int) =
        traffic.await("EVENT", index, 5000)!!.let { e -> listOf("ec1", "ec2", "ec3").map { e.get(it).asString } }

    @Test
    fun showsTheAppAndCompanyAndThePrivacyLinkOpensTheConsentSettings() {
        val activity = launch().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        assertEquals("Lite File Manager", activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("1.3.1", text(AboutUsR.id.app_version_name_value))
        assertEquals("21010301", text(AboutUsR.id.app_version_code_value))
        assertEquals("Lite File Manager is published by:\nSample Mobile sp. z o.o. sp. k.\n", text(AboutUsR.id.about_app))
        assertEquals("o_aplikacji", traffic.await("PAGE_VIEW", 0, 5000)!!.get("Page_Name").asString)
        assertEquals(1, AudienceEvent.SENT.size)

        activity.findViewById<TextView>(AboutUsR.id.privacy_link).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(RodoActivity::class.java.name, settings.component!!.className)
        assertEquals("SETTINGS_VIEW", settings.extras!!.get("view_type_key").toString())
    }

    @Test
    fun backAndTheUpArrowSendTheBackEventAndAGemiusEvent() {
        launch().get().onBackPressed()
        assertEquals(listOf("o_aplikacji", "klik", "powrot"), event(0))
        assertEquals(2, AudienceEvent.SENT.size)

        val activity = launch().get()
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(listOf("o_aplikacji", "klik", "powrot"), event(1))
        assertEquals(4, AudienceEvent.SENT.size)
        assertEquals("PARTIAL_PAGEVIEW", AudienceEvent.SENT[3].substringBefore(' '))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun resumeAndPauseReachIwaAppStateWithTheActivitysHashCode() {
        val looper = shadowOf(Looper.getMainLooper())
        val controller = launch()
        controller.pause()
        controller.resume()
        looper.idleFor(Duration.ofSeconds(2))
        assertNull(traffic.await("INFO", 0, 300))

        controller.pause()
        looper.idleFor(Duration.ofSeconds(2))
        traffic.await("INFO", 0, 5000)!!
    }
}
