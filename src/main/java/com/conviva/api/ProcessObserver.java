/*
 * Tracks whether the app has any started activity and notifies one optional callback when that
 * changes. A process-wide singleton registers for activity lifecycle callbacks and counts starts
 * minus stops. It calls onAppForeground when the count goes from 0 to 1 and onAppBackground when
 * it drops back to 0. The callback is set, cleared and invoked under a lock on TAG, so it can be
 * swapped from other threads while lifecycle events arrive. Counting starts only after register
 * has been called with an Application.
 */
package com.conviva.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class ProcessObserver implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ConvivaProcessObserver";
    private static ProcessObserver sInstance = null;
    /**
     * Starts minus stops seen since registration. It is changed outside the lock; Android delivers
     * activity lifecycle callbacks on the main thread.
     */
    private int mStartedCounter = 0;
    private Callback callback;

    private ProcessObserver() {
        // private constructor
    }

    /**
     * Returns an instance of ProcessObserver
     *
     * @return an instance of the ProcessObserver
     */
    public static synchronized ProcessObserver getInstance() {
        // Lazy creation is guarded by the class-level synchronized method, so concurrent first
        // calls still yield one instance.
        if (sInstance == null) {
            sInstance = new ProcessObserver();
        }
        return sInstance;
    }

    /**
     * Registers this as an ActivityLifecycleCallback
     *
     * @param context Context of the Application
     */
    public void register(Context context) {
        try {
            // Only an Application context is accepted; any other Context, such as an Activity, is
            // ignored without error and nothing gets counted. Exceptions during registration are
            // printed, not rethrown.
            if (context instanceof Application) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstance) {
    // not required
    }

    @Override
    public void onActivityResumed(Activity activity) {
    // not required
    }

    @Override
    public void onActivityPaused(Activity activity) {
    // not required
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstance) {
    // not required
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    // not required
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCounter++;
        // Only the 0 to 1 transition fires. For example, A starts (1, foreground), B starts (2, no
        // call), A stops (1), B stops (0, background).
        if (mStartedCounter == 1) {
            // Holds the same lock as setCallback and removeCallback, so the callback cannot become
            // null between the check and the call.
            synchronized (TAG) {
                if (callback != null) {
                    callback.onAppForeground();
                } 
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCounter--;
        if (mStartedCounter == 0) {
            synchronized (TAG) {
                if (callback != null) {
                    callback.onAppBackground();
                } 
            }
        }
    }

    /**
     * Replaces any earlier callback; only one listener is kept at a time.
     */
    public void setCallback(Callback cbc) {
        synchronized (TAG) {
            callback = cbc;
        }
    }

    public void removeCallback() {
        synchronized (TAG) {
            callback = null;
        }
    }

    /**
     * Receives the transitions above; both methods run on the thread that delivered the lifecycle
     * event.
     */
    public interface Callback {
        void onAppForeground();
        void onAppBackground();
    }    
}
