package app.ads2;

/**
 * Sink for events.
 */
public interface EventSink {
	/**
	 * Called once for each recorded event.
	 */
	void onEvent(EventRecord event);
}
