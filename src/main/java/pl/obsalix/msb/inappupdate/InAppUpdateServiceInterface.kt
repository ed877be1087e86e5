/*
 * Declares in-app update operations: an update check with two day thresholds, plus listener
 * registration.
 */
package pl.obsalix.msb.inappupdate

internal interface InAppUpdateServiceInterface {
    fun checkUpdate(flexibleUpdateDaysValue: Int, immediateUpdateDaysValue: Int)
    fun registerInstallListener()
    fun registerListener()
    fun unregisterListener()
}
