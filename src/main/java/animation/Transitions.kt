/*
 * Each entry pairs an enter and an exit animation id; Default uses the platform's fade-in and
 * fade-out.
 */
package animation

/**
 * The animations of a screen change.
 */
enum class Transitions(val enter: Int, val exit: Int) {
    Default(android.R.anim.fade_in, android.R.anim.fade_out),
}
