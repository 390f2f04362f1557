/*
 * Polls a condition while draining Robolectric's paused main looper so that main-thread coroutines
 * advance, and returns without failing on timeout.
 */
package phonehome

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Lets main-thread coroutines (view model scopes) run until [done] holds, or 5 s pass. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
