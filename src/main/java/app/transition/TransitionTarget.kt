package app.transition

import android.graphics.drawable.Drawable
import android.view.View
import coil.target.Target

/** The target of a [Transition]. */
interface TransitionTarget : Target {

    /**
     * The view whose visibility decides whether a transition runs.
     */
    val view: View

    /** The current [Drawable], used as the start of a transition. */
    val drawable: Drawable?
}
