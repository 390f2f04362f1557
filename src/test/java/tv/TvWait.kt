/*
 * Shared helpers for the TV tests: a bounded main-looper poll, and depth-first view searches that
 * let a test read texts by id from any subtree.
 */
package tv

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** The views of the given type in the tree below view, depth first. */
fun <T : View> views(view: View, type: Class<T>): List<T> = when {
    // A match is returned without searching its children, so a matching view nested inside another
    // match is never found.
    type.isInstance(view) -> listOf(type.cast(view)!!)
    view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
    else -> emptyList()
}

/** The texts of the text views with the given id below view. */
fun texts(view: View, id: Int): List<String> =
    views(view, TextView::class.java).filter { it.id == id }.map { it.text.toString() }
