/*
 * Decides whether the app is in the foreground by counting activities that are started but not yet
 * stopped, and tells registered TimeListeners when that state flips. The constructor builds an
 * ActivityCallbackDispatcher subclass that updates the shared count, flag and resumed list before
 * passing each event on to its own listeners; getInstance registers it once with the Application.
 * A start sets the flag at once and reports the current time, while the last stop only posts a
 * delayed runnable, so a start arriving within the delay cancels it and no background event is
 * sent.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 *  Tracks whether the app is in the foreground by counting started activities.
 */
public class ForegroundTracker implements ForegroundSource {
    public static ForegroundTracker instance;

    public final ActivityCallbackDispatcher lifecycleCallback;

    /**
     * Number of activities started and not yet stopped; it cannot go below zero because
     * onActivityStopped only decrements a positive count.
     */
    public int startedCount = 0;

    public final List<Activity> resumedActivities = new ArrayList<>();

    /**
     * Timestamp handed to onBackground, fixed when the last activity stops as the moment the 200
     * ms delay ends, not the moment the runnable actually runs.
     */
    public long pendingBackgroundTime;

    public boolean foreground;

    public final TimeListenerDispatcher dispatcher = new TimeListenerDispatcher();

    /**
     * Bound to the main looper, so backgroundRunnable always runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    
    public final Runnable backgroundRunnable = new Runnable(){
        @Override
        public void run() {
            foreground = false;
            dispatcher.onBackground(pendingBackgroundTime);
        }
    };

    public ForegroundTracker() {
        lifecycleCallback = new ActivityCallbackDispatcher() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivities.add(activity);
                super.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumedActivities.remove(activity);
                super.onActivityPaused(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Cancels any pending background notification, so a quick stop-then-start, such as
                // moving from one activity to the next, keeps foreground true with no background
                // event in between.
                handler.removeCallbacks(backgroundRunnable);

                ++startedCount;

                // Only the transition is reported; starting a second activity while already in the
                // foreground sends nothing.
                if(!foreground) {
                    foreground = true;
                    dispatcher.onForeground(System.currentTimeMillis());
                }

                super.onActivityStarted(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0) {
                    --startedCount;
                }

                // Example: two activities started, then both stopped, brings the count from 2 to
                // 0; if the second stop happens at time T, the runnable is posted to run at T+200
                // and reports T+200.
                if (startedCount == 0 && foreground) {
                    // Schedule the background notification; a started activity cancels it.
                    pendingBackgroundTime = System.currentTimeMillis() + 200;
                    handler.postDelayed(backgroundRunnable, 200);
                }

                super.onActivityStopped(activity);
            }

        };
    }

    public static ForegroundTracker getInstance(Context context) {
        // Reads the static field once into a local, then checks again inside the class lock, so
        // only the first caller creates the tracker and registers its callbacks.
        ForegroundTracker instanceCopy = instance;
        if (instanceCopy == null) {
            synchronized (ForegroundTracker.class) {
                instanceCopy = instance;
                if (instanceCopy == null) {
                    instance = instanceCopy = new ForegroundTracker();
                    instance.registerCallbacks(context);
                }
            }
        }
        return instanceCopy;
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void addListener(TimeListener listener) {
        dispatcher.addListener(listener);
    }

    public void registerCallbacks(Context context) {
        // Uses the application context, so any Context can be passed in; the cast requires that
        // context to be an Application.
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(lifecycleCallback);
    }
}
