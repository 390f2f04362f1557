package app.transition

import x3.f_2
import x3.i_2
import x3.m_2

/** A [Transition] that immediately sets the new [Drawable]. */
object NoneTransition : Transition {

    /**
     * Results of any other type fall through the when and are ignored.
     */
    override suspend fun transition(target: TransitionTarget, result: i_2) {
        when (result) {
            is m_2 -> target.b(result.a())
            is f_2 -> target.d(result.a())
        }
    }

    /**
     * Returns this fixed string rather than the class's own name.
     */
    override fun toString() = "coil.transition.NoneTransition"
}
