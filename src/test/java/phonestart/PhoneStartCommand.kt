/*
 * The test clears the store, starts MainActivity and collects the visible, non-blank texts under
 * the decor view. It prints each one indented and fails if none are found; stopApp runs
 * afterwards.
 */
package phonestart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The phone app's start command (README): starts FoxWeatherApplication and MainActivity in
 * Robolectric, as on a first start (nothing stored yet), and prints the texts the first screen
 * shows.
 *
 *     mvn -B -o test-compile surefire:test -Dtest=PhoneStartCommand
 */
@RunWith(RobolectricTestRunner::class)
class PhoneStartCommand {

    @Before
    fun firstStart() = PhoneStart.clearStore()

    @After
    fun stopApp() = PhoneStart.stopApp()

    @Test
    fun start() {
        // use closes the controller when the block ends, even if the assertion fails.
        PhoneStart.startMainActivity().use { controller ->
            val texts = visibleTexts(controller.get().window.decorView)
            println("Phone app, first screen:")
            texts.forEach { println("  $it") }
            assertTrue(texts.isNotEmpty())
        }
    }

    /**
     * Walks depth-first: a non-visible view hides its whole subtree, and a TextView (buttons
     * included, since it is checked first) adds its text unless blank. A group concatenates its
     * children's texts in child order, and other views add nothing. For example, a group holding a
     * visible "Hi" and a GONE "X" yields ["Hi"].
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
