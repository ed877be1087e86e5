/*
 * Asks Google Play whether a newer build exists and, from the update priority or the days the
 * installed version has been stale, starts either a flexible or an immediate update flow. The flow
 * is launched through an Activity Result launcher, and the kind of flow started is remembered in
 * inAppUpdateRequestCode so the launcher callback can hand it, with the result code, to
 * onUpdateFlowResult. That method logs, reports three strings through onEvent, and closes the app
 * when an immediate update is cancelled. Once a flexible download has finished, the install-state
 * listener or registerInstallListener shows a snackbar whose action installs it.
 */
package pl.obsalix.msb.inappupdate.gms

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import pl.obsalix.msb.R
import pl.obsalix.msb.inappupdate.InAppUpdateServiceInterface
import timber.log.Timber
import kotlin.system.exitProcess

/**
 * Service for checking for update in app.
 */
class GMSInAppUpdateService(
    private val activity: Activity,
    private val snackbarView: View,
    private val onEvent: (String,String,String) -> Unit = {_, _, _ ->}
) : InAppUpdateServiceInterface {
    // Creates instance of the manager for the app
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(activity.applicationContext) }
    private var snackbar : Snackbar? = null
    // Holds the request code of the flow started by the latest checkUpdate, or -1 when none was
    // started or the check failed; onUpdateFlowResult branches on it because the launcher result
    // itself carries no request code.
    private var inAppUpdateRequestCode = IN_APP_WITHOUT_UPDATE_REQUEST_CODE

    // Receives every install state change while registered; only DOWNLOADED shows the snackbar,
    // and any other status, such as pending or downloading, takes the else branch and only logs.
    private val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Timber.i("Updates installed from listener")
            popupSnackbarForCompleteUpdate()
        } else {
            Timber.i("Updates failed from listener")
        }
    }

    // Registered while the service is constructed, so the service has to be created before the
    // activity reaches STARTED, as the Activity Result API requires; the cast throws if the
    // activity is not a ComponentActivity.
    private val updateFlowResultLauncher = (activity as ComponentActivity).registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        onUpdateFlowResult(inAppUpdateRequestCode, result.resultCode)
    }

    // Builds the event as (type, screen, answer). For example, a flexible flow returning RESULT_OK
    // yields ("aktualizacja_flexible", "klik", "aktualizuj"), while a cancelled immediate flow
    // yields ("aktualizacja_immediate", "klik", "x").
    private fun onUpdateFlowResult(requestCode: Int, resultCode: Int) {
        var typ = ""
        var ekran = "klik"
        var odpowiedz = ""

        when (requestCode) {
            IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE -> {
                odpowiedz = "x"
                typ="aktualizacja_immediate"
                // In the immediate branch, only RESULT_CANCELED reports an event; OK and failed
                // results are just logged.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Timber.i("IMMEDIATE Updates result OK")
                    }
                    Activity.RESULT_CANCELED -> {
                        Timber.i("IMMEDIATE Updates result FAILED")
                        onEvent(typ, ekran, odpowiedz)
                        // finishAffinity closes every activity in the task, and exitProcess then
                        // ends the process, so the user cannot keep using the app without taking
                        // the immediate update.
                        activity.finishAffinity()
                        exitProcess(0)
                    }
                    RESULT_IN_APP_UPDATE_FAILED -> {
                        Timber.i("IMMEDIATE Updates result FAILED")
                    }
                }
            }

            IN_APP_UPDATE_FLEXIBLE_REQUEST_CODE -> {
                typ = "aktualizacja_flexible"
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Timber.i("FLEXIBLE Updates result OK")
                        odpowiedz = "aktualizuj"
                    }
                    Activity.RESULT_CANCELED -> {
                        Timber.i("FLEXIBLE Updates result CANCELED")
                        odpowiedz = "nie"
                    }
                    RESULT_IN_APP_UPDATE_FAILED -> {
                        Timber.i("FLEXIBLE Updates result FAILED")
                        ekran = ""
                        typ = ""
                        odpowiedz = ""
                    }
                    else -> {
                        typ=""
                        ekran = ""
                        odpowiedz=""
                    }
                }
                // Reached for every flexible result, so onEvent can receive three empty strings
                // when the flow failed or returned an unexpected code.
                onEvent(typ, ekran, odpowiedz)
            }

            // No flow was started, so no event is sent.
            IN_APP_WITHOUT_UPDATE_REQUEST_CODE -> {}
        }
    }

    private fun popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the bar visible until its action is pressed or it is dismissed;
        // the action calls completeUpdate to install the downloaded flexible update.
        val snackBar = Snackbar.make(
            snackbarView,
            R.string.inAppUpdateSnackBarTitle,
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(R.string.inAppUpdateSnackBarButton) { appUpdateManager.completeUpdate() }
            show()
        }
        snackbar = snackBar
    }

    /**
     * Checks for an available update and starts the flexible or immediate update flow
     * based on the update priority or the number of staleness days.
     */
    override fun checkUpdate(flexibleUpdateDaysValue: Int, immediateUpdateDaysValue: Int) {
        // The info arrives asynchronously through a Task, so everything below runs in listeners
        // after checkUpdate has returned.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        Timber.i("Checking for updates")

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            Timber.i("Last available version ${appUpdateInfo.availableVersionCode()}")
            var tmpRequestCode = IN_APP_WITHOUT_UPDATE_REQUEST_CODE
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Timber.i("Updates available. Priority: ${appUpdateInfo.updatePriority()}  Version staleness days: ${appUpdateInfo.clientVersionStalenessDays() ?: -1}")
                // Adapts Play Core's starter to the Activity Result API: the request code and
                // options arguments are dropped, and note that setFlags takes values first and
                // mask second, the reverse of the order in which they arrive here.
                val intentSenderForResultStarter =
                    IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
                        val request = IntentSenderRequest.Builder(intent)
                            .setFillInIntent(fillInIntent)
                            .setFlags(flagsValues,flagsMask)
                            .build()
                        updateFlowResultLauncher.launch(request)
                    }
                // Update priority ranges from 0 to 5
                when (appUpdateInfo.updatePriority()) {
                    // Priorities 2 and 3 always get a flexible flow, whatever the staleness.
                    2, 3 -> {
                        Timber.i("Updates flexible by priority")
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            FLEXIBLE,
                            intentSenderForResultStarter,
                            IN_APP_UPDATE_FLEXIBLE_REQUEST_CODE
                        )
                        tmpRequestCode = IN_APP_UPDATE_FLEXIBLE_REQUEST_CODE
                    }

                    // For low priority the staleness decides, with null read as -1. With 10 stale
                    // days, an immediate threshold of 7 and a flexible threshold of 3, the
                    // immediate branch wins because it is tested first; with 5 days the flexible
                    // flow is chosen; with null, neither fires for non-negative thresholds.
                    0, 1 -> {
                        when {
                            appUpdateInfo.clientVersionStalenessDays() ?: -1 > immediateUpdateDaysValue -> {
                                Timber.i("Updates immediate by days")
                                appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    IMMEDIATE,
                                    intentSenderForResultStarter,
                                    IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE
                                )
                                tmpRequestCode = IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE
                            }
                            appUpdateInfo.clientVersionStalenessDays() ?: -1 > flexibleUpdateDaysValue -> {
                                Timber.i("Updates flexible by days")
                                appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    FLEXIBLE,
                                    intentSenderForResultStarter,
                                    IN_APP_UPDATE_FLEXIBLE_REQUEST_CODE
                                )
                                tmpRequestCode = IN_APP_UPDATE_FLEXIBLE_REQUEST_CODE
                            }
                            else -> {
                                Timber.i("UpdateDays else")
                            }
                        }
                    }

                    // Priorities 4 and 5 always force the immediate flow.
                    4, 5 -> {
                        Timber.i("Updates immediate by priority")
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            IMMEDIATE,
                            intentSenderForResultStarter,
                            IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE
                        )
                        tmpRequestCode = IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE
                    }
                    else -> {
                        Timber.i("UpdatePriority else")
                    }
                }
            } else {
                Timber.i("No Update available")
            }

            // Assigned only after the chosen flow has been started, inside the same callback, and
            // is reset to -1 when no update is available.
            inAppUpdateRequestCode = tmpRequestCode
        }

        // On a failed query the code returns to -1, so a later launcher result is ignored.
        appUpdateInfoTask.addOnFailureListener {
            inAppUpdateRequestCode = IN_APP_WITHOUT_UPDATE_REQUEST_CODE
            Timber.i("Updates failed")
        }
    }

    /**
     * Shows the snackbar for completing the update if an update has already been downloaded.
     */
    override fun registerInstallListener() {
        // Re-queries the update info to catch a download that finished while the state listener
        // was not registered.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
        }
    }

    // Must be paired with unregisterListener; the same listener instance is passed to both so that
    // it can be removed.
    override fun registerListener() {
        appUpdateManager.registerListener(listener)
    }

    override fun unregisterListener() {
        appUpdateManager.unregisterListener(listener)
    }

    companion object {
        /**
         * These codes are used only to pick a branch in onUpdateFlowResult; -1 marks the case
         * where no flow was started.
         */
        private const val IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE = 46
        private const val IN_APP_UPDATE_FLEXIBLE_REQUEST_CODE = 47
        private const val IN_APP_WITHOUT_UPDATE_REQUEST_CODE = -1
    }
}
