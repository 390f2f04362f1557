package events;

/**
 * Event fired when an internal error occurred
 */
public class InternalErrorEvent extends BaseEvent {
	public final int code;
	public final String message;

	/**
	 * Error code and message are kept as given, null included.
	 */
	public InternalErrorEvent(final int errorCode,
			final String errorMessage) 
	{
		super();
		
		code = errorCode;
		message = errorMessage;
	}
	
	/**
	 * Marks this event as an error so error routing picks it up.
	 */
	@Override
	public boolean isError() { return true; }
	@Override
	public String getType() { return "internalerror"; }

	/**
	 * @return the error code
	 */
	public int getCode() {
		return code;
	}
	
	/**
	 * @return the error message
	 */
	public String getMessage() {
		return message;
	}
}
