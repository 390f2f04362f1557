package app.action;

/**
 * An interface for determining if an action should be handled by a particular
 * {@link ActionHandler}.
 */
public interface ActionMatcher {

	/**
	 * Whether the specified action should be handled by the given handler.
	 *
	 * @param action The action to be handled
	 * @return True iff the specified action should be handled by the given handler.
	 */
	boolean matches(String action);

}
