/*
 * Checked exception that wraps a causing exception with a message.
 */
package errors;

public class EventException extends Exception {

	public EventException(String message, Exception originException) {
		super(message, originException);
	}

}
