/*
 * Declaration order sets the ordinals, from DEACTIVATED 0 up to CONNECTED 4.
 */
package tv.belsario.api;

/** The cast icon's states, from SDK off (DEACTIVATED) to a connected screen. */
public enum CastingState {
    DEACTIVATED,
    UNAVAILABLE,
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
