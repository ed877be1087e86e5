/*
 * Handles the app's notification setup: it creates the single notification channel on Android O
 * and later, checks and requests POST_NOTIFICATIONS on API 33 (TIRAMISU) and later, and points the
 * user to the app's system settings when notifications are off. manageNotificationsPermission is
 * the entry point. On API 33+ it ensures the channel exists, and if the permission is missing it
 * shows a Snackbar when a rationale is due, or else shows an explanatory dialog or launches the
 * request directly through the caller's ActivityResultLauncher. Below API 33 it only checks
 * whether notifications are enabled. Because the caller supplies the launcher, the permission
 * result goes to whoever registered it.
 */
package com.zennedor.filemanager.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zennedor.filemanager.R
import com.google.android.material.snackbar.Snackbar
import pl.zenteno.android.smartpush.helpers.LogUtils
import timber.log.Timber

object NotificationUtils {
    /**
     * Identyfikator kanału powiadomień aplikacji.
     */
    const val NOTIFICATION_CHANNEL_ID = "pl.zenteno.android.filemanager.notification"
    private val TAG = LogUtils.makeLogTag("NotificationChannelUtils")

    /**
     * Repeated calls are harmless: a channel is created only when getNotificationChannel returns
     * null for NOTIFICATION_CHANNEL_ID. Below API 26 channels do not exist, so the method returns
     * at once.
     */
    @JvmStatic
    fun createNotificationChannelIfNeeded(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return // nothing to do
        }
        // If getSystemService yields null, an error is logged and no channel is made.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager == null) {
            LogUtils.LOGE(TAG, "makeNotification notificationManager == null, return")
            return
        }
        // When the channel already exists, this branch is skipped. Changing the lights, vibration,
        // badge or importance settings below will therefore not reach devices where the channel
        // was created earlier.
        if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.notificationChannelTitle),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description =
                context.getString(R.string.notificationChannelDescription)
            // Konfiguracja kanału
            notificationChannel.enableLights(true)
            // Badges are off, while lights and vibration are on; importance is IMPORTANCE_DEFAULT.
            notificationChannel.setShowBadge(false)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
            LogUtils.LOGD(TAG, "createChannel: $NOTIFICATION_CHANNEL_ID")
        } else {
            LogUtils.LOGD(TAG, "createChannel: Existing channel reused")
        }
    }

    /**
     * On API 23+ the result gains FLAG_IMMUTABLE. For example, FLAG_UPDATE_CURRENT becomes
     * FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE. Below API 23 the input is returned unchanged.
     */
    @JvmStatic
    fun getImmutableFlags(originalFlag: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            originalFlag or PendingIntent.FLAG_IMMUTABLE
        } else {
            originalFlag
        }
    }

    /**
     * Before API 33 there is no runtime notification permission, so this returns true even when
     * the user has switched notifications off. manageNotificationsPermission covers that case with
     * areNotificationsEnabled.
     */
    @JvmStatic
    fun isNotificationPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * showPermissionsDialog matters only on API 33+ when the permission is missing and no
     * rationale is due. True shows showAskNotificationDialog first, and false launches the system
     * request immediately. An already granted permission only produces a log line.
     */
    @JvmStatic
    fun manageNotificationsPermission(
        snackbarView: View,
        activity: Activity,
        resultLauncher: ActivityResultLauncher<String>,
        showPermissionsDialog: Boolean = false
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Every call on API 33+ ensures the channel exists, whether or not the permission is
            // granted.
            createNotificationChannelIfNeeded(activity)
            if (isNotificationPermission(activity)) {
                Timber.d("permissions is granted")
            } else {
                // When a rationale is due, the request is not relaunched; the user is offered the
                // settings Snackbar instead.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    Timber.d("shouldShowRequestPermissionRationale")
                    showNotificationSnackbar(
                        activity,
                        snackbarView
                    )
                } else {
                    // Poproś o uprawnienie, opcjonalnie poprzedzone dialogiem
                    if (showPermissionsDialog) {
                        Timber.d("permissions is not granted showPermissionsDialog")
                        showAskNotificationDialog(
                            activity,
                            resultLauncher
                        )
                    } else {
                        askNotificationPermission(resultLauncher)
                    }
                }
            }
        } else {
            // areNotificationsEnabled catches notifications switched off in system settings, which
            // isNotificationPermission alone would miss on these versions.
            val notificationManagerCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(activity)
            val enabled: Boolean = notificationManagerCompat.areNotificationsEnabled()
            if (!enabled) {
                Timber.d("showNotificationSnackbar")
                showNotificationSnackbar(
                    activity,
                    snackbarView
                )
            }
        }
    }

    /**
     * The positive button launches the permission request and then dismisses the dialog. The
     * negative button only dismisses, so nothing is requested. It requires API 33 because it calls
     * askNotificationPermission.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun showAskNotificationDialog(
        activity: Activity,
        resultLauncher: ActivityResultLauncher<String>
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.notification_dialog_title)
            .setMessage(R.string.notification_dialog_content)
            .setPositiveButton(
                R.string.notifications_settings
            ) { dialog: DialogInterface, _: Int ->
                askNotificationPermission(resultLauncher)
                dialog.dismiss()
            }
            .setNegativeButton(
                R.string.cancel
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * The Snackbar action opens this app's details page in system settings, addressed by a
     * package: URI of activity.packageName. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private fun showNotificationSnackbar(activity: Activity, container: View) {
        Snackbar.make(
            container,
            R.string.error_check_notification_permissions,
            Snackbar.LENGTH_LONG
        ).setAction(
            R.string.notifications_settings
        ) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts(
                "package",
                activity.packageName, null
            )
            intent.data = uri
            activity.startActivity(intent)
        }
            .show()
    }

    /**
     * launch delivers the grant or denial to the callback registered with resultLauncher.
     * POST_NOTIFICATIONS is a runtime permission only from API 33, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun askNotificationPermission(resultLauncher: ActivityResultLauncher<String>) {
        resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
