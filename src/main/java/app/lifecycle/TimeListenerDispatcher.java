package app.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * A TimeListener that dispatches calls to multiple listeners.
 */
public class TimeListenerDispatcher implements TimeListener {
    /**
     * Listeners get each timestamp in the order they registered. Sending works on a snapshot, so a
     * listener registered during a callback gets the next event, not the current one.
     */
    public final List<TimeListener> listeners = new ArrayList<>();

    @Override
    public void onForeground(final long timestamp){
        // Copy the listeners list so we don't hit ConcurrentModificationException
        List<TimeListener> copy = new ArrayList<>(listeners);
        for(TimeListener listener : copy){
            listener.onForeground(timestamp);
        }
    }

    @Override
    public void onBackground(final long timestamp) {
        // Copy the listeners list so we don't hit ConcurrentModificationException
        List<TimeListener> copy = new ArrayList<>(listeners);
        for(TimeListener listener : copy){
            listener.onBackground(timestamp);
        }
    }

    /**
     * Duplicates are not rejected, so adding one listener twice gets it called twice per event.
     */
    public void addListener(TimeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }
}
