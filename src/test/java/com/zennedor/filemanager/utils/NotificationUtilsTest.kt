package com.zennedor.filemanager.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.zennedor.filemanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class NotificationUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Records what the code asks the system permission prompt for. */
    private class Launcher : ActivityResultLauncher<String>() {
        /**
         * The tests count the permission prompts by the size of this list.
         */
        val asked = mutableListOf<String>()
        /**
         * Only records the permission name; no prompt runs and no result comes back.
         */
        override fun launch(input: String, options: ActivityOptionsCompat?) { asked.add(input) }
        override fun unregister() {}
        override fun getContract(): ActivityResultContract<String, *> = ActivityResultContracts.RequestPermission()
    }

    @Test
    fun channelIsCreatedOnceAndReused() {
        NotificationUtils.createNotificationChannelIfNeeded(app)
        val channel = manager.getNotificationChannel(NotificationUtils.NOTIFICATION_CHANNEL_ID)
        assertEquals(app.getString(R.string.notificationChannelTitle), channel.name)
        assertEquals(app.getString(R.string.notificationChannelDescription), channel.description)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)
        // Lights and vibration must be on and the badge off.
        assertTrue(channel.shouldShowLights() && channel.shouldVibrate() && !channel.canShowBadge())

        // a channel that exists keeps its settings
        manager.createNotificationChannel(NotificationChannel(NotificationUtils.NOTIFICATION_CHANNEL_ID, "User's name", NotificationManager.IMPORTANCE_LOW))
        // The name can only stay "User's name" if this call leaves an existing channel alone.
        NotificationUtils.createNotificationChannelIfNeeded(app)
        assertEquals("User's name", manager.getNotificationChannel(NotificationUtils.NOTIFICATION_CHANNEL_ID).name)
    }

    @Test
    fun immutableFlagsAndPermissionCheck() {
        // FLAG_IMMUTABLE is OR'ed onto the flags given.
        assertEquals(PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            NotificationUtils.getImmutableFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        // Robolectric grants no runtime permission until grantPermissions is called.
        assertFalse(NotificationUtils.isNotificationPermission(app))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(NotificationUtils.isNotificationPermission(app))
    }

    @Test
    fun managePermissionAsksShowsTheDialogOrTheSnackbar() {
        // setup() takes the activity to resumed, so dialogs and the snackbar can attach to it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val launcher = Launcher()

        // not granted, no rationale: asks straight away
        NotificationUtils.manageNotificationsPermission(content, activity, launcher)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), launcher.asked)
        assertNotNull(manager.getNotificationChannel(NotificationUtils.NOTIFICATION_CHANNEL_ID))

        // with the dialog: cancel asks nothing, the settings button asks
        NotificationUtils.manageNotificationsPermission(content, activity, launcher, true)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.notification_dialog_content), shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative button asks nothing, so the count stays at 1.
        assertEquals(1, launcher.asked.size)
        NotificationUtils.manageNotificationsPermission(content, activity, launcher, true)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button asks once, which brings the count to 2.
        assertEquals(2, launcher.asked.size)

        // declined before: the snackbar leads to the app's settings
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        NotificationUtils.manageNotificationsPermission(content, activity, launcher, true)
        // Runs the posted work that shows the snackbar, so its action view is in the tree.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, launcher.asked.size)
        // Case is ignored when matching the action text.
        val action = findText(content, app.getString(R.string.notifications_settings))!!
        action.performClick()
        // nextStartedActivity consumes the intent, so the later assertNull sees only activities
        // started after this.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data URI must be "package:" followed by this app's package name.
        assertEquals("package:" + app.packageName, settings.data.toString())

        // granted: nothing more happens
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        NotificationUtils.manageNotificationsPermission(content, activity, launcher, true)
        // Once granted, there is no prompt, no dialog button and no settings screen.
        assertEquals(2, launcher.asked.size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun findText(view: View, text: String): View? {
        // A depth-first search that returns the first TextView whose text matches.
        if (view is TextView && view.text.toString().equals(text, true)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
