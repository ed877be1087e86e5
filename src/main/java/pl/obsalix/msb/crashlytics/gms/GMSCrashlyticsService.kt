/*
 * Implements the crash-reporting contract on Firebase Crashlytics. Each method looks up the
 * Firebase singleton on every call rather than caching it, and keeps no state itself. Custom keys
 * are narrowed by runtime type, so that each supported type reaches its matching Firebase
 * overload.
 */
package pl.obsalix.msb.crashlytics.gms

import com.google.firebase.crashlytics.FirebaseCrashlytics
import pl.obsalix.msb.crashlytics.CrashlyticsServiceInterface
import timber.log.Timber

object GMSCrashlyticsService : CrashlyticsServiceInterface {

    /**
     * Initialization only applies the collection flag, the same as calling
     * setCrashlyticsCollectionEnabled directly.
     */
    override fun init(crashlyticsCollectionEnabled: Boolean){
        setCrashlyticsCollectionEnabled(crashlyticsCollectionEnabled)
    }

    override fun log(message: String){
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun recordException(throwable: Throwable){
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun sendUnsentReports(){
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }

    override fun deleteUnsentReports(){
        FirebaseCrashlytics.getInstance().deleteUnsentReports()
    }

    override fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
    }

    override fun checkForUnsentReports() {
        FirebaseCrashlytics.getInstance().checkForUnsentReports()
    }

    override fun setUserId(identifier: String) {
        FirebaseCrashlytics.getInstance().setUserId(identifier)
    }

    override fun setCustomKey(key: String, value: Any?) {

        // Firebase has one setCustomKey overload per type, so each smart cast picks the matching
        // one. For example, 3.5f goes to the Float overload and 7L to the Long overload. A Short,
        // any other object, or null falls to the else branch, which records nothing and only
        // writes a debug log.
        when (value) {
            is Boolean -> FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            is String -> FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            is Int -> FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            is Double -> FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            is Float -> FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            is Long -> FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            else -> Timber.d("setCustomKey: only Boolean, String, Int, Double, Float, Long values are supported")
        }

    }

}
