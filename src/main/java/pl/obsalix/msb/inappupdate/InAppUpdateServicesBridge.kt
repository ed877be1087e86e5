package pl.obsalix.msb.inappupdate

import android.app.Activity
import android.view.View

import pl.obsalix.msb.core.withDependOfImpl
import pl.obsalix.msb.inappupdate.gms.GMSInAppUpdateService
import pl.obsalix.msb.inappupdate.hms.HMSInAppUpdateService

class InAppUpdateServicesBridge(
    activity: Activity,
    snackbarView: View,
    onEvent: (String?, String?, String?) -> Unit = { _, _, _ -> },
    private val config: Config
) {
    // Uses DEFAULT_CONFIG, giving 15 days for flexible and 40 days for immediate updates.
    constructor(
        activity: Activity,
        snackbarView: View,
        onEvent: (String?, String?, String?) -> Unit = { _, _, _ -> }
    ) : this(activity, snackbarView, onEvent, DEFAULT_CONFIG)

    data class Config(
        val flexibleUpdateDaysValue: Int,
        val immediateUpdateDaysValue: Int
    )

    companion object {
        /**
        If the update is newer then this value (in days) the flexible update type will be started.
        If more - immediate update will be started
         */
        private const val FLEXIBLE_STALENESS_DAYS = 15

        /**
        Days since which the update has been available that prompts to starts IMMEDIATE update type
         */
        private const val IMMEDIATE_STALENESS_DAYS = 40

        // Flexible staleness should stay below immediate staleness so there is a window where only
        // the flexible update is offered.
        val DEFAULT_CONFIG: Config = Config(
            FLEXIBLE_STALENESS_DAYS,
            IMMEDIATE_STALENESS_DAYS
        )
    }

    // Chosen once at construction; on HMS the snackbar view and onEvent callback are ignored.
    private val inAppUpdateService: InAppUpdateServiceInterface = withDependOfImpl(
        hms = { HMSInAppUpdateService(activity) },
        gms = { GMSInAppUpdateService(activity, snackbarView, onEvent) }
    )

    /**
     * Checks whether an update is available.
     */
    fun checkUpdate() {
        inAppUpdateService.checkUpdate(config.flexibleUpdateDaysValue, config.immediateUpdateDaysValue)
    }

    /**
     * Registers the install state listener.
     */
    fun registerInstallListener() {
        inAppUpdateService.registerInstallListener()
    }

    /**
     * Registers the update listener.
     */
    fun registerListener() {
        inAppUpdateService.registerListener()
    }

    /**
     * Unregisters the update listener.
     */
    fun unregisterListener() {
        inAppUpdateService.unregisterListener()
    }
}
