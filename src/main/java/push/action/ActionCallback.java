package push.action;

/**
 * Action callback interface.
 */
public interface ActionCallback {

    /**
     * Called with the result of an action.
     *
     * @param actionContext {@link ActionContext}.
     * @param buttonInfo {@link NotificationActionButtonInfo}.
     */
    void onActionResult(ActionContext actionContext, NotificationActionButtonInfo buttonInfo);
}
