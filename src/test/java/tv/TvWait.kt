package tv

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done holds (about 5 s at most). */
fun waitFor(done: () -> Boolean) {
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}
