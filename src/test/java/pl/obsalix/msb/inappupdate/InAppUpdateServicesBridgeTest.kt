package pl.obsalix.msb.inappupdate

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.install.model.InstallStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.obsalix.msb.R
import pl.obsalix.msb.core.MobileServicesBridge
import timber.log.Timber
import pl.obsalix.msb.waitUntil

@RunWith(RobolectricTestRunner::class)
class InAppUpdateServicesBridgeTest {
    /**
     * The bridge is built in onCreate with the content root, where the snackbar is shown.
     */
    class UpdateActivity : AppCompatActivity() {
        lateinit var root: FrameLayout
        lateinit var bridge: InAppUpdateServicesBridge
        val events = mutableListOf<List<String?>>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            root = FrameLayout(this).also { setContentView(it) }
            // Every event callback is recorded; the test expects none.
            bridge = InAppUpdateServicesBridge(this, root, { typ, ekran, odpowiedz -> events.add(listOf(typ, ekran, odpowiedz)) })
        }
    }

    @After
    fun tearDown() = Timber.uprootAll()

    /**
     * Collects the text of every TextView, depth first, in child order.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun checkUpdateAsksPlayAndADownloadedUpdateShowsTheSnackbar() {
        val logs = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            // Timber can be called from worker threads, so the list is guarded.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logs) { logs.add(message) } }
        })
        MobileServicesBridge.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()

        // The Play Store is not installed here: the manager's update info fails.
        activity.bridge.checkUpdate()
        waitUntil { synchronized(logs) { "Updates failed" in logs } }
        // The check must log its start and then its failure, in that order.
        assertEquals(listOf("Checking for updates", "Updates failed"), synchronized(logs) { logs.takeLast(2) })

        // The Play Store reports install states by broadcast to the registered listener.
        fun installState(status: Int) = activity.sendBroadcast(
            Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                .putExtra("package.name", activity.packageName)
                .putExtra("install.status", status)
        )
        // Install states are broadcast only after the listener is registered; earlier ones would
        // be missed.
        activity.bridge.registerListener()
        installState(InstallStatus.DOWNLOADING)
        // The broadcast is delivered only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        // A downloading state is logged as this line.
        assertEquals("Updates failed from listener", synchronized(logs) { logs.last() })
        installState(InstallStatus.DOWNLOADED)
        shadowOf(Looper.getMainLooper()).idle()
        // Empty texts are dropped, so only the snackbar title and button must remain.
        val shown = texts(activity.window.decorView)
        assertEquals(
            listOf(activity.getString(R.string.inAppUpdateSnackBarTitle), activity.getString(R.string.inAppUpdateSnackBarButton)),
            shown.filter { it.isNotEmpty() }
        )
        activity.bridge.unregisterListener()
        // The same state is sent again after unregistering.
        installState(InstallStatus.DOWNLOADED)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Updates installed from listener", synchronized(logs) { logs.last() })
        // Nothing in the run fires the bridge's event callback.
        assertEquals(emptyList<List<String?>>(), activity.events)
    }
}
