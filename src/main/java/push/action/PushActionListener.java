package push.action;

/**
 * Listener for notification and action button events.
 */
public interface PushActionListener {

    /**
     * Decides whether the notification should be opened.
     *
     * @param actionContext {@link ActionContext}.
     * @return {@code true} if the notification should be opened,
     *          {@code false} otherwise.
     */
    boolean shouldOpenNotification(ActionContext actionContext);

    /**
     * Called when a notification is opened.
     *
     * @param actionContext {@link ActionContext}.
     */
    void onNotificationOpened(ActionContext actionContext);

    /**
     * Called when a notification action button is tapped.
     *
     * @param actionContext {@link ActionContext}.
     * @param buttonInfo {@link NotificationActionButtonInfo}.
     */
    void onActionButtonTapped(ActionContext actionContext, NotificationActionButtonInfo buttonInfo);

    /**
     * Called when a notification is dismissed.
     *
     * @param actionContext {@link ActionContext}.
     */
    void onNotificationDismissed(ActionContext actionContext);

    /**
     * Decides whether the action should be handled.
     *
     * @param actionContext {@link ActionContext}.
     * @param buttonInfo {@link NotificationActionButtonInfo}.
     * @return {@code true} if the action should be handled,
     * {@code false} otherwise.
     */
    boolean shouldHandleAction(ActionContext actionContext, NotificationActionButtonInfo buttonInfo);
}
