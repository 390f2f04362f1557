/*
 * Single-method contract for anything that accepts events and delivers them.
 */
package events;

public interface EventDispatcher {
	public void dispatch(Event event);
}
