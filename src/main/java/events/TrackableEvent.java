/*
 * An event with a name and one shared EventBlock. Each typed setter first merges its block into
 * that EventBlock, then keeps a reference in its own field. The shared block therefore holds every
 * block that was set, while describe can still print each typed block on its own. setTrackingEvent
 * first drops every key beginning with "q" before it merges.
 */
package events;

import list.ItemList;
import model.DebugBlock;
import model.DispatchBlock;
import model.ErrorBlock;
import model.EventBlock;
import model.LinkedItemBlock;
import model.ListenerBlock;
import model.PrimaryBlock;
import model.RateBlock;
import model.SecondaryBlock;
import model.TrackingBlock;
import model.ViewBlock;

public class TrackableEvent extends BaseEvent {

	public final String name;
	/**
	 * Created once per event; every set and add method merges into it, and EventRateExceededEvent
	 * merges it into its own block.
	 */
	public final EventBlock eventBlock;

	public PrimaryBlock primaryEvent = null;
	public SecondaryBlock secondaryEvent = null;
	public ViewBlock viewEvent = null;
	public ErrorBlock errorEvent = null;
	public RateBlock rateEvent = null;
	public ListenerBlock listenerEvent = null;
	public TrackingBlock trackingEvent = null;
	public DispatchBlock dispatchEvent = null;
	public DebugBlock debugEvent = null;
	
	public TrackableEvent(String name) {
		super();
		this.name = name;
		eventBlock = new EventBlock();
	}

	public PrimaryBlock getPrimaryEvent() {
		return primaryEvent;
	}

	public void setPrimaryEvent(PrimaryBlock ev) {
		addToEventBlock(ev);
		primaryEvent = ev;
	}

	public ErrorBlock getErrorEvent() {
		return errorEvent;
	}

	@Override
	public String getType() {
		return "TrackableEvent";
	}

	public void setSecondaryEvent(SecondaryBlock ev) {
		addToEventBlock(ev);
		secondaryEvent = ev;
	}

	/**
	 * Final, so subclasses cannot change how blocks reach the shared EventBlock.
	 */
	public final void addToEventBlock(EventBlock block) {
		eventBlock.merge(block);
	}

	/**
	 * Prints the merged block first, then each typed block that was set, one per indented line;
	 * unset blocks are skipped.
	 */
	public String describe() {
		StringBuilder builder = new StringBuilder("TrackableEvent: ");
		builder.append(eventBlock != null ? "\n  " + eventBlock.describe() : "");
		builder.append(primaryEvent != null ? "\n  " + primaryEvent.describe() : "");
		builder.append(secondaryEvent != null ? "\n  " + secondaryEvent.describe() : "");
		builder.append(viewEvent != null ? "\n  " + viewEvent.describe() : "");
		builder.append(errorEvent != null ? "\n  " + errorEvent.describe() : "");
		builder.append(rateEvent != null ? "\n  " + rateEvent.describe() : "");
		builder.append(dispatchEvent != null ? "\n  " + dispatchEvent.describe() : "");
		builder.append(listenerEvent != null ? "\n  " + listenerEvent.describe() : "");
		builder.append(trackingEvent != null ? "\n  " + trackingEvent.describe() : "");
		builder.append(debugEvent != null ? "\n  " + debugEvent.describe() : "");
		return builder.toString();
	}

	@Override
	public boolean isTrackable() {
		return true;
	}

	public String getName() {
		return name;
	}

	public EventBlock getEventBlock() {
		return eventBlock;
	}

	/**
	 * Removes every key starting with "q" from the merged block before merging the tracking block.
	 * Earlier q-prefixed entries are gone unless the tracking block supplies them again.
	 */
	public void setTrackingEvent(TrackingBlock ev) {
		final ItemList names = eventBlock.getKeys();
		for(int i = 0; i < names.size(); i++) {
			final String name = (String) names.get(i);
			if(name.startsWith("q")) {
				eventBlock.remove(name);
			}
		}
		addToEventBlock(ev);
		trackingEvent = ev;
	}

	public void setDebugEvent(DebugBlock ev) {
		addToEventBlock(ev);
		debugEvent = ev;		
	}

	public void setRateEvent(RateBlock ev) {
		addToEventBlock(ev);
		rateEvent = ev;		
	}

	public void setViewEvent(ViewBlock ev) {
		addToEventBlock(ev);
		viewEvent = ev;
	}

	public void setDispatchEvent(DispatchBlock ev) {
		addToEventBlock(ev);
		dispatchEvent = ev;
	}

	public void setListenerEvent(ListenerBlock ev) {
		addToEventBlock(ev);
		listenerEvent = ev;		
	}

	public void setErrorEvent(ErrorBlock ev) {
		addToEventBlock(ev);
		errorEvent = ev;
	}
	
	/**
	 * Linked items are only merged; no field keeps them, so describe does not list them
	 * separately.
	 */
	public void addLinkedItem(LinkedItemBlock item) {
		addToEventBlock(item);
	}

	@Override
	public String toString() {
		return "TrackableEvent<" + name + ", " + eventBlock.toString() + ">";
	}
}
