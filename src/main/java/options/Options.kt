/*
 * Turns a Transitions into NavOptions, reusing its enter and exit animations for the pop direction
 * too.
 */
package options

import androidx.navigation.NavOptions
import animation.Transitions

/**
 * Navigation options made from a transition.
 */
object Options {
    fun of(transitions: Transitions): NavOptions = NavOptions.Builder()
        .setEnterAnim(transitions.enter)
        .setExitAnim(transitions.exit)
        .setPopEnterAnim(transitions.enter)
        .setPopExitAnim(transitions.exit)
        .build()
}
