package com.zennedor.filemanager.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import pl.obsalix.iwamobilesdk.IWA
import pl.obsalix.msb.core.MobileServicesBridge
import stubs.servers.TrafficServer

/**
 * The shadow replaces FirebaseAnalytics.logEvent, so events are recorded here and never reach
 * Firebase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TrafficUtilsTest.LoggedEvents::class])
class TrafficUtilsTest {

    /** Keeps the names of the events given to Firebase Analytics. */
    @Implements(FirebaseAnalytics::class)
    class LoggedEvents {
        /**
         * The list lives in the companion and outlives each test, so it is cleared before the
         * calls.
         */
        companion object { val names = mutableListOf<String>() }

        @Implementation
        fun logEvent(name: String, params: Bundle?) { names.add(name) }
    }

    /**
     * JUnit creates a new instance per test, so each test gets its own server on a free port.
     */
    private val server = TrafficServer().start(0)

    @After
    fun tearDown() = server.close()

    @Test
    fun blankFirebaseNameSkipsFirebaseAndStillSendsTheIwaEvent() {
        // Must be set before IWA.init, which connects to this URL.
        System.setProperty("iwa.traffic.url", server.url())
        val app = RuntimeEnvironment.getApplication()
        MobileServicesBridge.init(app)
        IWA.init(app, "LiteFileManager")
        LoggedEvents.names.clear()

        // A blank name (" ") and a null name both skip Firebase, while the IWA EVENT is still
        // sent.
        TrafficUtils.iwaOnEvent(app, "c1", "a1", "l1", " ")
        TrafficUtils.iwaOnEvent(app, "c2", "a2", "l2", null)
        TrafficUtils.iwaOnEvent(app, "c3", "a3", "l3", "klik")

        // The calls send one EVENT each, in order, so index i belongs to call i + 1.
        for (i in 0..2) {
            val event = server.await("EVENT", i, 5000)!!
            assertEquals(listOf("c${i + 1}", "a${i + 1}", "l${i + 1}"), listOf("ec1", "ec2", "ec3").map { event.get(it).asString })
        }
        // Only the third call, with "klik", is logged to Firebase.
        assertEquals(listOf("klik"), LoggedEvents.names)
    }
}
