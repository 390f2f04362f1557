/*
 * Keeps listeners in a copy-on-write list and calls each of them in turn for every dispatched
 * event.
 */
package events;

import java.util.concurrent.CopyOnWriteArrayList;

import callback.Callback2;
import callback.CallbackEvent;

/** Hands each event it is given to every listener added to it (the player's playback events ...). */
public class EventSource<T> {
    /**
     * Dispatch walks a snapshot, so a listener added during a dispatch gets only later events, and
     * one added twice is called twice.
     */
    private final CopyOnWriteArrayList<Callback2<T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Callback2<T> listener) {
        listeners.add(listener);
    }

    public void dispatch(T event) {
        for (Callback2<T> listener : listeners) {
            // Each listener gets its own CallbackEvent; if one throws, the rest are skipped and
            // the exception reaches dispatch's caller.
            listener.handle(new CallbackEvent<T>(event));
        }
    }
}
