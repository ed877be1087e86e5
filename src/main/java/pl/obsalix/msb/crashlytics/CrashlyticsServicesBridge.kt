/*
 * Forwards each crash-reporting call, unchanged, to the GMS-backed service. Unlike the
 * dynamic-links bridge, it selects no backend at runtime. It holds no state, so the order of calls
 * is whatever the caller follows with that service.
 */
package pl.obsalix.msb.crashlytics

import pl.obsalix.msb.crashlytics.gms.GMSCrashlyticsService

object CrashlyticsServicesBridge {
    /**
     * The field is typed as the concrete GMS object, not the interface, so every call here reaches
     * Firebase.
     */
    private val crashlyticsService : GMSCrashlyticsService = GMSCrashlyticsService
    fun checkForUnsentReports() {
        crashlyticsService.checkForUnsentReports()
    }

    fun deleteUnsentReports() {
        crashlyticsService.deleteUnsentReports()
    }

    fun init(crashlyticsCollectionEnabled: Boolean) {
        crashlyticsService.init(crashlyticsCollectionEnabled)
    }

    fun log(message: String) {
        crashlyticsService.log(message)
    }

    fun recordException(throwable: Throwable) {
        crashlyticsService.recordException(throwable)
    }

    fun sendUnsentReports() {
        crashlyticsService.sendUnsentReports()
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        crashlyticsService.setCrashlyticsCollectionEnabled(enabled)
    }

    /**
     * The value here is a non-null Any, so null cannot be passed through even though the service
     * parameter accepts Any?.
     */
    fun setCustomKey(key: String, value: Any) {
        crashlyticsService.setCustomKey(key, value)
    }

    fun setUserId(identifier: String) {
        crashlyticsService.setUserId(identifier)
    }
}
