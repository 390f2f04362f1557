/*
 * Sent lowercased by name, so renaming a constant changes the value on the wire.
 */
package tv.belsario.screen.api.messages;

/** The state of the screen's player as a sender sees it in a status message. */
public enum PlaybackStatus {
    UNKNOWN, LOADING, PLAYING, PAUSED, STOPPED, INTERRUPTED
}
