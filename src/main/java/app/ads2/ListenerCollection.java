/*
 * Forwards ad load success and failure to a set of listeners through the inherited dispatch, while
 * close events are accepted and dropped.
 */
package app.ads2;

import java.util.Set;

public final class ListenerCollection extends ListenerDispatcher<AdListenerC> implements AdLoadEvents {
    public ListenerCollection(Set<ExecutorValue<AdListenerC>> set) {
        super(set);
    }

    @Override
    public final void onAdLoaded() {
        // Success reuses one shared notifier instance, while each failure builds a new notifier to
        // carry its error info.
        dispatch(LoadedNotifier.INSTANCE);
    }

    @Override
    public final void onAdFailed(AdErrorInfo adErrorInfo) {
        dispatch(new FailureNotifier(adErrorInfo));
    }

    @Override
    public final void onAdClosed(AdWrapperException exception) {
    }
}
