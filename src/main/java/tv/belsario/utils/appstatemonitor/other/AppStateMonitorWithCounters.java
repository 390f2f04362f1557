/*
 * Infers foreground and background by counting started activities from lifecycle callbacks: a
 * start that lifts the count to 1 reports foreground, a stop that drops it to 0 reports
 * background, and isAppInForeground reads whether the count is above zero. Configuration changes
 * are filtered by remembering whether the last stopped activity was changing configuration, so a
 * rotation's stop and restart report nothing. One instance is kept statically through getInstance
 * and setInstance. The class never registers itself, so it receives events only after it is passed
 * to an Application's registerActivityLifecycleCallbacks.
 */
package tv.belsario.utils.appstatemonitor.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;

/**
 * This class allows observing when the application comes out of background
 * (foreground) and when it goes into background, using a count of started activities.
 * <p>
 * You basically need the following items to use this class:
 * <ol>
 * <li>Initialize the class with the application instance for this process
 * <li>Use {@link AppStateMonitorWithCounters#addListener(AppStateListener)} to
 * register for callbacks when the app state changes
 * </ol>
 *
 */
public class AppStateMonitorWithCounters implements Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = AppStateMonitorWithCounters.class.getSimpleName();

    private static AppStateMonitorWithCounters appStateMonitorWithCounters;

    /**
     * Starts true and becomes false at the first start that reports foreground; nothing sets it
     * back to true.
     */
    private boolean isAppLaunching = true;
    private WeakReference<Activity> visibleActivityWeakRef;
    private final AtomicInteger startedActivityCount = new AtomicInteger(0);
    /**
     * Carries the isChangingConfigurations value of the most recently stopped activity into the
     * next onActivityStarted.
     */
    private boolean isActivityChangingConfigurations = false;

    // List of listeners
    private final CopyOnWriteArrayList<AppStateListener> mAppStateListeners = new CopyOnWriteArrayList<>();

    private void logStage(Activity act, String stage) {
        Logger.d(LOG_TAG, stage + " (" + startedActivityCount.get() + ") " + (act.isChangingConfigurations() ? "YES" : "NO") + " - " + act.getLocalClassName());
    }

    private AppStateMonitorWithCounters() {
    }

    public static AppStateMonitorWithCounters getInstance() {
        if (appStateMonitorWithCounters == null) {
            appStateMonitorWithCounters = new AppStateMonitorWithCounters();
        }
        return appStateMonitorWithCounters;
    }

    public static void setInstance(AppStateMonitorWithCounters appStateMonitorWithCounters) {
        AppStateMonitorWithCounters.appStateMonitorWithCounters = appStateMonitorWithCounters;
    }

    private synchronized void setVisibleActivity(Activity activity) {
        if (visibleActivityWeakRef != null) {
            visibleActivityWeakRef.clear();
            visibleActivityWeakRef = null;
        }

        if (activity != null) {
            visibleActivityWeakRef = new WeakReference<>(activity);
        }
    }

    public void addListener(AppStateListener listener) {
        mAppStateListeners.add(listener);

        // A new listener gets the current state immediately; when no activity is started,
        // including before any event has arrived, that is onBackground.
        if (isAppInForeground()) {
            listener.onForeground();
        } else {
            listener.onBackground();
        }
    }

    /**
     * Get current visible activity
     */
    public synchronized Activity getVisibleActivity() {
        Activity activity = null;

        if (visibleActivityWeakRef != null) {
            activity = visibleActivityWeakRef.get();
        }

        return activity;
    }

    /**
     * Is app currently in foreground?
     */
    public boolean isAppInForeground() {
        return startedActivityCount.get() > 0;
    }

    /**
     * Is app currently launching?
     */
    public boolean isAppLaunching() {
        return isAppLaunching;
    }

    public void notifyBackground() {
        Logger.i(LOG_TAG, "Notifying app is in BACKGROUND");

        for (AppStateListener listener : mAppStateListeners) {
            listener.onBackground();
        }
    }

    public void notifyForeground(Activity activity) {
        Logger.i(LOG_TAG, "Notifying app is in FOREGROUND");

        for (AppStateListener listener : mAppStateListeners) {
            listener.onForeground();
        }
    }


    /**
     * Life cycle callbacks
     */

    public void onActivityCreated(Activity activity, Bundle bundle) {
        logStage(activity, "CREATED");
    }

    public void onActivityDestroyed(Activity activity) {
        logStage(activity, "DESTROYED");
    }


    public void onActivityPaused(Activity activity) {

        logStage(activity, "PAUSED-BEGIN");

        // Handles a count that is zero or below at pause time, which happens when the callbacks
        // were registered after the activity had already started: the count is forced to 1 and
        // foreground is reported, so the coming stop brings the count back to 0.
        if (startedActivityCount.get() <= 0) {
            startedActivityCount.set(1);
            notifyForeground(activity);
        }

        setVisibleActivity(null);
        logStage(activity, "PAUSED-END");
    }

    public void onActivityResumed(Activity activity) {
        logStage(activity, "RESUMED-BEGIN");
        setVisibleActivity(activity);
        logStage(activity, "RESUMED-END");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        logStage(activity, "SAVEINSTANCE");
    }

    public void onActivityStarted(Activity activity) {
        logStage(activity, "STARTED-BEGIN");

        startedActivityCount.getAndIncrement();
        // Example: a rotation stops the activity with isChangingConfigurations true (count 1 to 0,
        // no background), then the recreated activity starts (0 to 1), and the remembered flag
        // suppresses a second foreground report.
        if (startedActivityCount.get() == 1 && !isActivityChangingConfigurations) {
            isAppLaunching = false;
            notifyForeground(activity);
        }

        logStage(activity, "STARTED-END");
    }

    public void onActivityStopped(Activity activity) {
        logStage(activity, "STOPPED-BEGIN");

        // Read before decrementing so that both the check just below and the next
        // onActivityStarted see this activity's flag.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        startedActivityCount.getAndDecrement();

        // With two started activities the count is 2: stopping one gives 1 and nothing is
        // reported; stopping the last one, when it is not changing configuration, gives 0 and
        // every listener gets onBackground.
        if (startedActivityCount.get() == 0 && !isActivityChangingConfigurations) {
            notifyBackground();
        }

        logStage(activity, "STOPPED-END");
    }

    public void removeListener(AppStateListener listener) {
        mAppStateListeners.remove(listener);
    }

}
