/*
 * Trackable event named "eventrateexceeded" that carries the merged block of the event that
 * triggered it.
 */
package events;

public class EventRateExceededEvent extends TrackableEvent {
	
	public EventRateExceededEvent(TrackableEvent event) {
		super("eventrateexceeded");
		
		getEventBlock().merge(event.getEventBlock());
	}
}
