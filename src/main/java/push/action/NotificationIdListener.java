package push.action;

/**
 * Listener for notification ID updates.
 */
public interface NotificationIdListener {

    /**
     * Called with an updated ID.
     * @param sendId The new sendId.
     */
    void onIdUpdated(String sendId);
}
