/*
 * Holds one shared DefaultState in INSTANCE, a static field for Java callers; the public
 * constructor still permits other instances.
 */
package app.state

class DefaultState {
    companion object {
        @JvmField
        val INSTANCE = DefaultState()
    }
}
