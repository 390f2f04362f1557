package app.action;

/**
 * The result of an action performed by an {@link app.action.ActionHandler}.
 */
public final class ActionResult {

	/**
	 * Create a new action result.
	 *
	 * @param value A value for the action to return, or null.
	 * @param exception An optional exception raised while handling the action.
	 * @param status The status code of the result.
	 */
	public ActionResult(
			final ActionValue value,
			final Exception exception,
			final int status) {
		// The result keeps none of its arguments.
		if (value == null) {
			new ActionValue();
		}
	}

	/**
	 * Create a new, successful action result with no return value.
	 *
	 * @return The created action result instance.
	 */
	public static ActionResult success() {
		// Status 1 marks success. ofValue uses the same status, so the two differ only in the
		// value passed.
		return new ActionResult(null, null, 1);
	}

	/**
	 * Create a new action result with the specified status and no return value.
	 *
	 * @param status The status code to associate with the result.
	 * @return The created action result instance.
	 */
	public static ActionResult withStatus(final int status) {
		// Any status is accepted without a check.
		return new ActionResult(null, null, status);
	}

	/**
	 * Create a new action result for the specified exception.
	 *
	 * @param exception The exception that occurred.
	 * @return The created action result instance.
	 */
	public static ActionResult ofError(final Exception exception) {
		// Errors use status 4. The exception is passed on but, like the status and value, not kept
		// by the result.
		return new ActionResult(null, exception, 4);
	}

	/**
	 * Create a new action result with the specified value as the return value.
	 *
	 * @param value The action result's return value.
	 * @return The created action result instance.
	 */
	public static ActionResult ofValue(final ActionValue value) {
		return new ActionResult(value, null, 1);
	}

}
