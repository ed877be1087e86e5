/*
 * Declares the crash-reporting operations a backend must provide: collection control, logging,
 * exception recording, unsent-report handling and user tagging.
 */
package pl.obsalix.msb.crashlytics

interface CrashlyticsServiceInterface {

    fun init(crashlyticsCollectionEnabled: Boolean)

    fun log(message: String)

    fun recordException(throwable: Throwable)

    fun sendUnsentReports()

    fun deleteUnsentReports()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean)

    fun checkForUnsentReports()

    fun setUserId(identifier: String)

    /**
     * The value is nullable, so each implementation decides which value types it accepts and what
     * happens to null.
     */
    fun setCustomKey(key: String, value: Any?)

}
