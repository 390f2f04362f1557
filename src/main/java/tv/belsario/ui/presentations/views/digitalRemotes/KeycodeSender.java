/*
 * Lets a remote view pass a key press to whatever sends it, with the outcome reported through an
 * ICommandCallback.
 */
package tv.belsario.ui.presentations.views.digitalRemotes;

import tv.belsario.devices.remote.KeyCode;
import tv.belsario.utils.ICommandCallback;

/** Sends a key press to the connected screen; the callback gets true once it was sent. */
public interface KeycodeSender {
    void send(KeyCode keyCode, ICommandCallback callback);
}
