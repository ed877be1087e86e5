package pl.obsalix.msb.ads

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.StandInAdServer
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.obsalix.msb.ads.listener.AdListener
import pl.obsalix.msb.core.MobileServicesBridge
import com.google.android.gms.ads.AdSize as GmsAdSize

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()

    private class Recorder : AdListener() {
        val events = mutableListOf<String>()
        override fun onAdLoaded() { events.add("loaded") }
        override fun onAdFailedToLoad(code: Int) { events.add("failed $code") }
    }

    @Before
    fun setUp() {
        MobileServicesBridge.init(app)
        // requests is shared across tests, so it is cleared for single() and first() to see only
        // this test's requests.
        StandInAdServer.requests.clear()
    }

    @After
    fun tearDown() {
        // Each test starts with no fill, so the first load fails.
        StandInAdServer.fill = false
    }

    @Test
    fun bridgeInitsMobileAdsAndAsksPlayServicesForTheAdvertisingId() {
        AdsServicesBridge.init(app)
        // single() also fails if init sent more than one request.
        assertEquals("init", StandInAdServer.requests.single().kind)

        // The GMS identifier client must not run on the main thread; here Play services are absent.
        var error: Throwable? = null
        // The call runs off the main thread, and the error is captured to check it after join().
        val thread = Thread { error = runCatching { AdsServicesBridge.getAdvertisingId(app) }.exceptionOrNull() }
        thread.start()
        thread.join()
        assertNotNull(error)
        // The error is checked by its simple class name only.
        assertEquals("GooglePlayServicesNotAvailableException", error!!.javaClass.simpleName)
    }

    @Test
    fun requestBuilderChainsIntoOneRequest() {
        val request = AdRequest.Builder()
            .addKeyword("files")
            .addCategoryExclusion("games")
            .addCustomTargeting(CustomTargeting("rodo", "1"))
            .setContentUrl("https://example.org/page")
            .setPublisherProvidedId("ppid")
            .setRequestAgent("agent")
            .build()
            .getInstance<AdManagerAdRequest>()

        assertEquals(setOf("files"), request.keywords)
        assertEquals(setOf("games"), request.categoryExclusions)
        assertEquals(mapOf("rodo" to "1"), request.customTargeting)
        assertEquals("https://example.org/page", request.contentUrl)
        assertEquals("ppid", request.publisherProvidedId)
        assertEquals("agent", request.requestAgent)
    }

    @Test
    fun adViewLoadsWithItsSettingsAndIsDestroyed() {
        val view = AdView(app)
        // AdView holds one AdManagerAdView as its first child, and the settings are passed through
        // to it.
        val inner = view.getChildAt(0) as AdManagerAdView
        val listener = Recorder()
        view.setAdId("/1/banner")
        view.setAdSizes(listOf(AdSize(320, 50), AdSize.MEDIUM_RECTANGLE))
        view.setAdListener(listener)
        assertEquals("/1/banner", inner.adUnitId)
        // MEDIUM_RECTANGLE maps to 300×250.
        assertEquals(listOf(320 to 50, 300 to 250), inner.adSizes.map { it.width to it.height })

        // The first load, with no fill, reports the no-fill code. The second, with fill on,
        // reports loaded.
        view.loadAd(listOf(CustomTargeting("k", "v")))
        shadowOf(Looper.getMainLooper()).idle()
        StandInAdServer.fill = true
        view.loadAd()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("failed ${StandInAdServer.ERROR_CODE_NO_FILL}", "loaded"), listener.events)
        // first() is the first load, the only one that carried the targeting k=v.
        val asked = StandInAdServer.requests.first()
        assertEquals("/1/banner", asked.adUnitId)
        assertEquals(mapOf("k" to "v"), (asked.request as AdManagerAdRequest).customTargeting)

        view.destroy()
        // destroy() removes the inner view and destroys it.
        assertEquals(0, view.childCount)
        assertTrue(inner.isDestroyed)
        assertEquals(GmsAdSize::class.java, AdSize.MEDIUM_RECTANGLE.size.javaClass)
    }

    @Test
    fun interstitialReportsLoadsAndShowsAfterOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = Recorder()
        val interstitial = AdInterstitial(activity)
        val request = AdRequest.Builder().build()

        interstitial.load(activity, "/1/inter", request, listener)
        shadowOf(Looper.getMainLooper()).idle()
        StandInAdServer.fill = true
        interstitial.load(activity, "/1/inter", request, listener)
        shadowOf(Looper.getMainLooper()).idle()
        interstitial.show(activity)

        assertEquals(listOf("failed ${StandInAdServer.ERROR_CODE_NO_FILL}", "loaded"), listener.events)
        // Each load sends one request, and show() after a successful load adds one "show".
        assertEquals(listOf("interstitial", "interstitial", "show"), StandInAdServer.requests.map { it.kind })
    }
}
