/*
 * Sends debug messages to Android's log only after setEnableLogging(true) turns on a shared switch
 * that starts off.
 */
package pl.zenteno.android.aboutUs.utils

import android.util.Log

object AboutUsLogger {

    private var enableLogging = false

    private val tagPrefix = "RODO_"

    fun log(tag: String, message: String) {
        if (enableLogging) {
            // The tag "Net" is logged as "RODO_Net".
            Log.d(tagPrefix + tag, message)
        }
    }

    fun setEnableLogging(enable: Boolean) {
        enableLogging = enable
    }
}
