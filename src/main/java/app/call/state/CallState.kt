/*
 * Names the four states a call can be in: one ongoing state and three ending ones.
 */
package app.call.state

enum class CallState {
    Ongoing,
    Cancelled,
    Failed,
    Successful
}
