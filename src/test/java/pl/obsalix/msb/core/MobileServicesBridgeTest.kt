package pl.obsalix.msb.core

import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber
import pl.obsalix.msb.waitUntil

@RunWith(RobolectricTestRunner::class)
class MobileServicesBridgeTest {
    @After
    fun tearDown() = Timber.uprootAll()

    @Test
    fun initLogsGmsAndTheAppInstanceIdComesFromFirebaseInstallations() {
        val app = RuntimeEnvironment.getApplication()
        val logs = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs.add(message) }
        })
        MobileServicesBridge.init(app)
        // The success line must be the last thing init logs.
        assertTrue(logs.last(), logs.last().endsWith("Initialized successfully with GMS"))

        // The bridge is initialized before FirebaseApp, in the order App uses.
        FirebaseApp.initializeApp(app)
        var id: String? = null
        // The answer comes back through the callback, possibly on another thread, so it is polled.
        MobileServicesBridge.getAppInstanceId(app) { id = it }
        waitUntil { id != null }
        // A Firebase installation id: 22 characters of URL-safe base64, made on this device.
        assertTrue("id = $id", id!!.matches(Regex("[cdef][A-Za-z0-9_-]{21}")))
        // A second request must give the same id, not a new one.
        var again: String? = null
        MobileServicesBridge.getAppInstanceId(app) { again = it }
        waitUntil { again != null }
        assertEquals(id, again)
    }
}
