/*
 * Passes each onEvent call on to every registered EventCallback through the inherited dispatch,
 * and is itself an EventCallback.
 */
package app.ads2;

import java.util.Set;

public final class XwListenerCollection extends ListenerDispatcher<EventCallback> implements EventCallback {
    public XwListenerCollection(Set<ExecutorValue<EventCallback>> set) {
        super(set);
    }

    @Override
    public final void onEvent() {
        dispatch(EventCallback::onEvent);
    }
}
