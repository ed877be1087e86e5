package com.zennedor.filemanager.activities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gemius.sdk.audience.AudienceEvent
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.servers.MessageApiServer
import stubs.servers.PushApiServer
import stubs.servers.TrafficServer
import java.io.File

/**
 * The README's start command, not a test (surefire's default includes do not name it):
 * `mvn -q -o test -Dtest=StartApp`. It starts the stand-in servers on 127.0.0.1 and points the app
 * at them, lets Robolectric create App (the manifest's application) and launches the manifest's
 * launcher activity, prints the texts on the screen and what reached the servers, and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /**
         * Started as soon as the companion loads, while the other two servers start in
         * startServers.
         */
        private val traffic = TrafficServer().start(0)
        private val messages = MessageApiServer()
        private val push = PushApiServer()

        @BeforeClass
        @JvmStatic
        fun startServers() {
            messages.start()
            push.start() // sets smartpush.push.url and smartpush.click.url
            // These properties must be set before Robolectric creates App for the test, which
            // happens after @BeforeClass.
            System.setProperty("iwa.traffic.url", traffic.url())
            System.setProperty("rodo.message.url", messages.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            traffic.close()
            messages.shutdown()
            push.shutdown()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Fails with a null error when the manifest declares no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("application: ${app.javaClass.name}, launcher: ${launcher.component!!.className}")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get()
        // Runs work posted during setup so the first screen's texts are in place before printing.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.window.decorView
        println("--- texts on the screen")
        printTexts(screen)

        // Waits up to 5 s for the first PAGE_VIEW. The result is not checked, and whatever arrived
        // is printed either way.
        traffic.await("PAGE_VIEW", 0, 5000)
        println("--- reached the IWA traffic stand-in (${traffic.url()})")
        traffic.received().forEach { println(it) }
        println("--- reached the consent message API stand-in (${messages.url()})")
        // generateSequence stops at the first null, which ends the list once takeRequestPath(200)
        // returns null.
        generateSequence { messages.takeRequestPath(200) }.forEach { println(it) }
        println("--- reached the SmartPush push API stand-in: pushes ${push.pushes}, clicks ${push.clicks}")
        println("--- Gemius events (stand-in, not sent anywhere)")
        AudienceEvent.SENT.forEach { println(it) }

        // The path is relative to the JVM's working directory.
        val png = File("target/start-screen.png")
        // With w360dp at xhdpi (scale 2) the screen is 720 px wide. createBitmap throws if the
        // view has not been laid out and its width or height is 0.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 is ignored.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("--- screen written to ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
