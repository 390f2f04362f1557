package app.action;

/**
 * An interface for defining how to handle an action.
 *
 * <p>The behavior of the handler is defined in its
 * {@link ActionHandler#handle(ActionArguments, ActionResult)} method.</p>
 */
public interface ActionHandler {

	/**
	 * Handle the specified action arguments appropriately, notifying the specified result with any
	 * results of the action.
	 *
	 * @param args The arguments of the action requesting handling.
	 * @param result The result to notify with any results from the action.
	 */
	void handle(final ActionArguments args, final ActionResult result);

}
