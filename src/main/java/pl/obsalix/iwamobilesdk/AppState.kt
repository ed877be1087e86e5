package pl.obsalix.iwamobilesdk

import android.os.Handler
import android.os.Looper

/**
 * Follows the app's screens by their hash codes: a visit starts when a screen is created or resumed
 * while none is on screen, and ends when no screen is resumed again within LEAVE_DELAY_MS of the
 * last pause (a pause followed by another screen's create or resume is a change of screen). At the
 * end of a visit onLeave gets its length in seconds.
 */
class AppState internal constructor(private val onLeave: (timeSpent: Long) -> Unit) {

    private val resumed = HashSet<Int>()
    private var visitStart = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val leave = Runnable {
        if (resumed.isEmpty() && visitStart != 0L) {
            onLeave((System.currentTimeMillis() - visitStart) / 1000L)
            visitStart = 0L
        }
    }

    fun notifyCreate(hashCode: Int) {
        handler.removeCallbacks(leave)
        if (visitStart == 0L) visitStart = System.currentTimeMillis()
    }

    fun notifyResume(hashCode: Int) {
        notifyCreate(hashCode)
        resumed.add(hashCode)
    }

    fun notifyPause(hashCode: Int) {
        resumed.remove(hashCode)
        if (resumed.isEmpty()) handler.postDelayed(leave, LEAVE_DELAY_MS)
    }

    private companion object {
        const val LEAVE_DELAY_MS = 1000L
    }
}
