package com.zennedor.filemanager.activities

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import com.gemius.sdk.audience.AudienceEvent
import com.zennedor.filemanager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import pl.obsalix.rodo.RodoActivity
import java.time.Duration
import pl.zenteno.android.aboutus.R as AboutUsR

class AboutAppActivityTest : RunsUnderApp() {
    private val launched = mutableListOf<ActivityController<AboutAppActivity>>()

    @After
    fun pauseWhatIsResumed() {
        // IWA's app state outlives the test: no screen may stay resumed in it
        launched.filter { it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }.forEach { it.pause() }
    }

    private fun launch(): ActivityController<AboutAppActivity> {
        AudienceEvent.SENT.clear()
        return Robolectric.buildActivity(AboutAppActivity::class.java).setup().also { launched.add(it) }
    }

    /** Counts the messages of a type that reached the stand-in, after waiting up to 5 s for there to be at least min. */
    private fun count(type: String, min: Int): Int {
        val end = System.currentTimeMillis() + 5000
        fun n() = traffic.received().count { it.get("Msg_Type").asString == type }
        while (n() < min && System.currentTimeMillis() < end) Thread.sleep(20)
        return n()
    }

    private fun lastBackEvent() = traffic.received().last { it.get("Msg_Type").asString == "EVENT" }
        .let { e -> listOf("ec1", "ec2", "ec3").map { e.get(it).asString } }

    @Test
    fun showsTheAppAndCompanyAndThePrivacyLinkOpensTheConsentSettings() {
        val activity = launch().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        assertEquals("Lite File Manager", activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("1.3.1", text(AboutUsR.id.app_version_name_value))
        assertEquals("21010301", text(AboutUsR.id.app_version_code_value))
        assertEquals("Lite File Manager is published by:\nSample Mobile sp. z o.o. sp. k.\n", text(AboutUsR.id.about_app))
        count("PAGE_VIEW", 1)
        assertEquals("o_aplikacji", traffic.received().last { it.get("Msg_Type").asString == "PAGE_VIEW" }.get("Page_Name").asString)
        assertEquals(1, AudienceEvent.SENT.size)

        activity.findViewById<TextView>(AboutUsR.id.privacy_link).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(RodoActivity::class.java.name, settings.component!!.className)
        assertEquals("SETTINGS_VIEW", settings.extras!!.get("view_type_key").toString())
    }

    @Test
    fun backAndTheUpArrowSendTheBackEventAndAGemiusEvent() {
        val events = count("EVENT", 0)
        launch().get().onBackPressed()
        assertEquals(events + 1, count("EVENT", events + 1))
        assertEquals(listOf("o_aplikacji", "klik", "powrot"), lastBackEvent())
        assertEquals(2, AudienceEvent.SENT.size)

        val activity = launch().get()
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(events + 2, count("EVENT", events + 2))
        assertEquals(listOf("o_aplikacji", "klik", "powrot"), lastBackEvent())
        assertEquals("PARTIAL_PAGEVIEW", AudienceEvent.SENT[1].substringBefore(' '))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resumeAndPauseReachIwaAppStateWithTheActivitysHashCode() {
        val looper = shadowOf(Looper.getMainLooper())
        val infos = count("INFO", 0)
        val controller = launch()
        controller.pause()
        controller.resume()
        looper.idleFor(Duration.ofSeconds(2))
        Thread.sleep(300)
        assertEquals(infos, count("INFO", 0))

        controller.pause()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(infos + 1, count("INFO", infos + 1))
    }
}
