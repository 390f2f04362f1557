/*
 * Broadcasts an ad load failure to the set of executor-bound AdListenerB entries by passing a
 * FailedToLoadCall that wraps the error to dispatch.
 */
package app.ads2;

import java.util.Set;

public final class ListenerBroadcaster2 extends ListenerDispatcher<AdListenerB> implements AdListenerB {
    public ListenerBroadcaster2(Set<ExecutorValue<AdListenerB>> set) {
        super(set);
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo problem) {
        dispatch(new FailedToLoadCall(problem));
    }
}
