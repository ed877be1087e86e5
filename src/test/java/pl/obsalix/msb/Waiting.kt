package pl.obsalix.msb

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until done() holds (answers of Google's libraries come from their own threads), at most 10 s.
 */
fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    // done() is checked before each round. At the 10 s deadline the loop just returns, so the
    // caller still has to assert.
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}
