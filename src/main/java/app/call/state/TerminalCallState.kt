/*
 * Stores each new call state, then calls notifyFinished whenever that state is Cancelled, Failed
 * or Successful; Ongoing triggers nothing.
 */
package app.call.state

class TerminalCallState: CallStateHolder() {
    override fun updateState(state: CallState) {
        super.updateState(state)
        when (this.state) {
            CallState.Cancelled,
            CallState.Failed,
            CallState.Successful -> {
                notifyFinished()
            }
            else -> { /* do nothing */ }
        }
    }
}
