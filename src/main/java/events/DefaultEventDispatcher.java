/*
 * Keeps listeners under rising integer ids and delivers each event to them in id order. Listeners
 * added with addListenerOnce are dropped after their first delivery. Ids are never reused, even
 * after removeAllListeners, because nextId keeps counting.
 */
package events;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashSet;

public class DefaultEventDispatcher implements EventDispatcher {
	private int nextId = 0;
	private ConcurrentHashMap<Integer, EventListener> listeners = new ConcurrentHashMap<Integer, EventListener>();
	private HashSet<Integer> onceIds = new HashSet<Integer>();
	
	public DefaultEventDispatcher() {
	}
	
	public void addListener(EventListener l) {
		l.setId(nextId);
		listeners.put(nextId++, l);
	}
	
	/**
	 * The id is recorded before addListener assigns it, so nextId must not change between these
	 * two calls.
	 */
	public void addListenerOnce(EventListener l) {
		onceIds.add(nextId);
		addListener(l);
	}

	@Override
	public void dispatch(Event e) {
		ArrayList<Integer> removalIds = new ArrayList<Integer>();
		// nextId is read again on every pass, so a listener added during dispatch is also called
		// for this event.
		for(int i = 0; i < nextId; i++) {
			EventListener l = listeners.get(i);
			if(l != null) {
				l.onEvent(e);
				final int id = l.getId();
				if(onceIds.contains(id)) {
					removalIds.add(id);
				}
			}
		}
		
		// Removal waits until every listener has run, so each one still sees the event.
		for(int id : removalIds) {
			listeners.remove(id);
		}
	}
	
	public void flush() {
		for(int i = 0; i < nextId; i++) {
			EventListener l = listeners.get(i);
			if(l != null) {
				l.flush();
			}
		}
		
	}
	
	public void removeAllListeners() {
		listeners = new ConcurrentHashMap<Integer, EventListener>();
		onceIds = new HashSet<Integer>();
	}

	public void removeListener(EventListener l) {
		listeners.remove(l.getId());
	}

}
