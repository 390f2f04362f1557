package app.transition

import android.graphics.drawable.Drawable
import android.view.View

/** The target of a [Transition]. */
interface TransitionTarget : z3.b_2 {

    /**
     * The view whose visibility decides whether a transition runs.
     */
    val view: View

    /** The current [Drawable], used as the start of a transition. */
    val drawable: Drawable?
}
