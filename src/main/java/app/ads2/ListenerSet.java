/*
 * Sends AdEventListener events on to the registered listeners by wrapping each event in a callback
 * and handing it to dispatch.
 */
package app.ads2;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerSet extends ListenerDispatcher<AdEventListener>
    implements AdEventListener
{

    /**
     * The set goes to the superclass first, and then listeners is registered with the given
     * executor through addListener.
     */
    public ListenerSet(ListenerCollection listeners, Set<ListenerWithExecutor<AdEventListener>> set, Executor executor)
    {
        super(set);
        addListener(listeners, executor);
    }

    @Override
    public final void onAdFailed(AdErrorInfo adError)
    {
        dispatch(new AdFailedCallback(adError));
    }

    @Override
    public final void onAdOpened(AdLifecycle adLifecycle)
    {
        dispatch(new AdOpenedCallback(adLifecycle));
    }

    @Override
    public final void onAdReady()
    {
        dispatch(AdEventListener::onAdReady);
    }
}
