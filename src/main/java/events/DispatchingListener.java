/*
 * Forwards every event it receives to another dispatcher, except events marked as suppressed.
 */
package events;

public class DispatchingListener extends BaseEventListener {
	public final EventDispatcher dispatcher;
	
	public DispatchingListener(EventDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	@Override
	public void onEvent(Event e) {
		if(!e.isSuppressed()) {
			this.dispatcher.dispatch(e);
		}
	}
}
