package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A callback that dispatches activity callbacks to many other callbacks.
 */
public class ActivityCallbackDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Listeners are called in the order they were added. Each callback loops over a snapshot, so a
     * listener added or removed while an event is being sent only sees the events after it.
     */
    public final List<Application.ActivityLifecycleCallbacks> listeners = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Copy the listeners list so we don't hit ConcurrentModificationException
        List<Application.ActivityLifecycleCallbacks> copy = new ArrayList<>(listeners);
        // An exception thrown by one listener stops this event from reaching the listeners after
        // it.
        for(Application.ActivityLifecycleCallbacks listener : copy){
            listener.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Copy the listeners list so we don't hit ConcurrentModificationException
        List<Application.ActivityLifecycleCallbacks> copy = new ArrayList<>(listeners);
        for(Application.ActivityLifecycleCallbacks listener : copy){
            listener.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Copy the listeners list so we don't hit ConcurrentModificationException
        List<Application.ActivityLifecycleCallbacks> copy = new ArrayList<>(listeners);
        for(Application.ActivityLifecycleCallbacks listener : copy){
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Copy the listeners list so we don't hit ConcurrentModificationException
        List<Application.ActivityLifecycleCallbacks> copy = new ArrayList<>(listeners);
        for(Application.ActivityLifecycleCallbacks listener : copy){
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Copy the listeners list so we don't hit ConcurrentModificationException
        List<Application.ActivityLifecycleCallbacks> copy = new ArrayList<>(listeners);
        for(Application.ActivityLifecycleCallbacks listener : copy){
            listener.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Copy the listeners list so we don't hit ConcurrentModificationException
        List<Application.ActivityLifecycleCallbacks> copy = new ArrayList<>(listeners);
        for(Application.ActivityLifecycleCallbacks listener : copy){
            listener.onActivityStarted(activity);
        }
    }

    /**
     * No listener is ever removed in this class; callers change the public list directly.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // Copy the listeners list so we don't hit ConcurrentModificationException
        List<Application.ActivityLifecycleCallbacks> copy = new ArrayList<>(listeners);
        for(Application.ActivityLifecycleCallbacks listener : copy){
            listener.onActivityStopped(activity);
        }
    }
}
