/*
 * Listener that does nothing and stores the id a dispatcher assigns; subclasses override onEvent
 * or flush.
 */
package events;

public class BaseEventListener implements EventListener {
	public int listenerId;
	
	@Override
	public void setId(int i) {
		listenerId = i;
	}
	
	public void onEvent(Event e) {}

	@Override
	public void flush() {}

	@Override
	public int getId() {
		return listenerId;
	}
}
