/*
 * Listener contract: an id assigned by the dispatcher, event delivery and a flush hook.
 */
package events;

public interface EventListener {
	void setId(final int i);
	void onEvent(final Event e);
	void flush();
	int getId();
}
