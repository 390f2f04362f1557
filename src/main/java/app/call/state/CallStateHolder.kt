package app.call.state

import okhttp3.Call
import okhttp3.Callback

/**
 * State starts as null until the first update; only subclasses reach it through updateState.
 */
abstract class CallStateHolder {
    var call: Call? = null
    var listener: Callback? = null

    var state: CallState? = null
        private set

    open fun updateState(state: CallState) {
        this.state = state
    }

    // Called once the call has reached a final state; nothing to do here yet.
    fun notifyFinished() {
    }
}
