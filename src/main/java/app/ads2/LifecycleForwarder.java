/*
 * Relays every activity lifecycle callback to another ActivityLifecycleCallbacks that it holds
 * only through a weak reference, so this forwarder does not keep that object alive. Each callback
 * wraps its arguments in a small action object and passes it to dispatch, which applies it if the
 * target still exists. Once the target has been collected, the next event unregisters this
 * forwarder from the application.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class LifecycleForwarder
    implements android.app.Application.ActivityLifecycleCallbacks
{

    public final Application application;
    /**
     * Prevents a second unregister call; set only after the unregister call returns.
     */
    public boolean unregistered;
    public final WeakReference<android.app.Application.ActivityLifecycleCallbacks> callbacksRef;

    public LifecycleForwarder(Application application, android.app.Application.ActivityLifecycleCallbacks activitylifecyclecallbacks)
    {
        unregistered = false;
        // Weak, so the target can be garbage collected while this forwarder is still registered.
        callbacksRef = new WeakReference<>(activitylifecyclecallbacks);
        this.application = application;
    }

    /**
     * Any Exception, from the action or from unregistering, is swallowed, so a failing callback
     * does not propagate into the framework's lifecycle dispatch; if unregistering throws,
     * unregistered stays false and a later event tries again.
     */
    public final void dispatch(LifecycleAction action)
    {
        try
        {
            android.app.Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = callbacksRef.get();
            if(activitylifecyclecallbacks != null)
            {
                action.apply(activitylifecyclecallbacks);
                return;
            }
            // The wrapped callbacks were collected, so stop listening
            if(!unregistered)
            {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        }
        catch(Exception exception)
        {
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle)
    {
        // Each action receives this forwarder along with the callback's own arguments.
        dispatch(new CreatedAction(this, activity, bundle));
    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {
        dispatch(new DestroyedAction(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
        dispatch(new PausedAction(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
        dispatch(new ResumedAction(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
        dispatch(new ActivityStateSaver(this, activity, bundle));
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        dispatch(new StartedAction(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
        dispatch(new StoppedAction(this, activity));
    }
}
