package push.action;

import com.urbanairship.push.PushMessage;

/**
 * Push message event listener.
 */
public interface PushMessageListener {

    /**
     * Called when a push is received.
     *
     * @param message The {@link PushMessage}.
     * @param isLongPress Flag passed along with the message.
     */
    void onPushReceived(PushMessage message, boolean isLongPress);
}
