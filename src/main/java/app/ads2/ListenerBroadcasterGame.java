/*
 * Broadcasts to executor-bound Lifecycle3 listeners: notifyFirst passes onShown to dispatch, and
 * notifySecond passes onHidden.
 */
package app.ads2;

import java.util.Set;

public final class ListenerBroadcasterGame extends ListenerDispatcher<Lifecycle3> {
    public ListenerBroadcasterGame(Set<ExecutorValue<Lifecycle3>> set) {
        super(set);
    }

    public final void notifyFirst() {
        dispatch(Lifecycle3::onShown);
    }

    public final void notifySecond() {
        dispatch(Lifecycle3::onHidden);
    }
}
