package pl.obsalix.msb.crashlytics

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import pl.obsalix.msb.core.MobileServicesBridge
import timber.log.Timber
import pl.obsalix.msb.waitUntil

@RunWith(RobolectricTestRunner::class)
class CrashlyticsServicesBridgeTest {
    @After
    fun tearDown() = Timber.uprootAll()

    @Test
    fun everyCallReachesFirebaseCrashlytics() {
        val app = RuntimeEnvironment.getApplication()
        val timber = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { timber.add(message) }
        })
        MobileServicesBridge.init(app)
        FirebaseApp.initializeApp(app)
        val crashlytics = FirebaseCrashlytics.getInstance()

        // Collection is turned off first, so the setter is seen to switch it on.
        CrashlyticsServicesBridge.init(false)
        assertFalse(crashlytics.isCrashlyticsCollectionEnabled)
        CrashlyticsServicesBridge.setCrashlyticsCollectionEnabled(true)
        assertTrue(crashlytics.isCrashlyticsCollectionEnabled)

        CrashlyticsServicesBridge.log("opened the file list")
        CrashlyticsServicesBridge.setUserId("user-1")
        listOf(true, "text", 7, 1.5, 2.5f, 9L).forEachIndexed { i, value -> CrashlyticsServicesBridge.setCustomKey("key$i", value) }
        // The unsupported value is only reported through Timber and writes no key, so the key
        // count stays at six.
        CrashlyticsServicesBridge.setCustomKey("unsupported", listOf(1))
        assertEquals(
            "setCustomKey: only Boolean, String, Int, Double, Float, Long values are supported", timber.last()
        )
        CrashlyticsServicesBridge.recordException(IllegalStateException("recorded"))

        // Crashlytics keeps the session's log, user, keys and recorded exceptions in its files.
        val sessions = FirebaseApp.getInstance().applicationContext.filesDir
            .resolve(".crashlytics.v3/${app.packageName}/open-sessions")
        // Of the open sessions, only one that already holds the recorded event is read.
        fun session() = sessions.listFiles()?.firstOrNull { it.resolve("event0000000000").exists() }
        // A missing file reads as "", so polling does not throw while Crashlytics is still
        // writing.
        fun read(name: String) = session()?.resolve(name)?.takeIf { it.exists() }?.readText().orEmpty()
        val recorded = { read("event0000000000").contains("java.lang.IllegalStateException") }
        // Each stored key adds one ':' and none of the values holds one, so six colons means all
        // six keys are written.
        waitUntil { read("keys").count { it == ':' } == 6 && read("user-data").isNotEmpty() && read("userlog").contains("opened") && recorded() }
        assertTrue(recorded())
        assertTrue(read("userlog").contains("opened the file list"))
        assertEquals("{\"userId\":\"user-1\"}", read("user-data"))
        // Crashlytics stores every value as a string: 2.5f reads "2.5", 9L reads "9".
        assertEquals(
            mapOf("key0" to "true", "key1" to "text", "key2" to "7", "key3" to "1.5", "key4" to "2.5", "key5" to "9"),
            JSONObject(read("keys")).let { keys -> keys.keys().asSequence().associateWith { keys.getString(it) } }
        )

        // Each of these only has to reach Crashlytics without throwing.
        CrashlyticsServicesBridge.checkForUnsentReports()
        CrashlyticsServicesBridge.sendUnsentReports()
        CrashlyticsServicesBridge.deleteUnsentReports()
        // A second check is refused by Crashlytics: the first one reached it.
        CrashlyticsServicesBridge.checkForUnsentReports()
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any {
            it.msg == "checkForUnsentReports should only be called once per execution."
        })
    }
}
