package app.transition

import coil.request.ImageResult

/**
 * Animates changes to a [TransitionTarget]'s [Drawable].
 *
 * @see app.transition.NoneTransition
 * @see app.transition.CrossfadeTransition
 */
interface Transition {

    /** The default [Transition] to use. */
    companion object Defaults {
        /**
         * NoneTransition is stateless, so one shared instance serves as the default.
         */
        @JvmField val DEFAULT: Transition = NoneTransition
    }

    /**
     * Called with the result to show; it suspends until any animation it starts has finished.
     */
    suspend fun transition(target: TransitionTarget, result: ImageResult)
}
