package tv.belsario.utils.appstatemonitor.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;

/**
 * This class allows observing when the application comes out of background
 * (foreground) and when it goes into background, reporting background
 * only after a 750ms timeout.
 * <p>
 * You basically need the following items to use this class:
 * <ol>
 * <li>Initialize the class with the application instance for this process
 * <li>Use {@link AppStateMonitorWithTimeout#addListener(AppStateListener)} to
 * register for callbacks when the app state changes
 * </ol>
 * 
 */
public class AppStateMonitorWithTimeout implements Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = AppStateMonitorWithTimeout.class.getSimpleName();

    private static AppStateMonitorWithTimeout appStateMonitorWithTimeout;

    /**
     * Guards against scheduling a second delayed background check while one is already pending.
     */
    private boolean mStoppedRunnable = false;
    /**
     * The Handler is bound to the looper of the thread that constructs the instance, so
     * getInstance() must first run on a thread with a looper.
     */
    private final Handler mHandler = new Handler();

    // list of listeners
    private final CopyOnWriteArrayList<AppStateListener> mAppStateListeners = new CopyOnWriteArrayList<>();


    /**
     * A value of -1 means background or not yet started; 0 or more counts resumed activities.
     * Starting at -1 lets the first resume announce foreground.
     */
    private int mActivityCounter = -1;

    public enum AppState{
        FOREGROUND,
        BACKGROUND,
        UNKNOWN
    }

    private AppState appState = AppState.UNKNOWN;

    private void logStage(Activity act, String stage) {
        Logger.d(LOG_TAG,stage + " (" + mActivityCounter + ") " + (act.isChangingConfigurations() ? "YES" : "NO") + " - " + act.getComponentName());
    }

    private AppStateMonitorWithTimeout() {}

    public static AppStateMonitorWithTimeout getInstance() {
        if (appStateMonitorWithTimeout == null) {
            appStateMonitorWithTimeout = new AppStateMonitorWithTimeout();
        }
        return appStateMonitorWithTimeout;
    }

    public static void setInstance(AppStateMonitorWithTimeout appStateMonitor) {
        AppStateMonitorWithTimeout.appStateMonitorWithTimeout = appStateMonitor;
    }

    /**
     * Unlike the other monitors, a new listener is not told the current state.
     */
    public void addListener(AppStateListener listener) {
        mAppStateListeners.add(listener);
    }

    public AppState getAppState() {
        return appState;
    }

    public void notifyBackground() {
        Logger.i(LOG_TAG, "Notifying app is in BACKGROUND");
        appState = AppState.BACKGROUND;

        for (AppStateListener listener : mAppStateListeners) {
            listener.onBackground();
        }
    }

    public void notifyForeground() {
        Logger.i(LOG_TAG, "Notifying app is in FOREGROUND");
        appState = AppState.FOREGROUND;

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

        // Decrements on every pause. A rotation's pause is still counted even though its resume is
        // skipped, so the count can drop below the number of visible activities.
        mActivityCounter--;

        logStage(activity, "PAUSED-END");
    }

    public void onActivityResumed(Activity activity) {
        logStage(activity, "RESUMED-BEGIN");

        // A resume during a configuration change is not counted, which keeps rotation from
        // announcing foreground again.
        if (activity.isChangingConfigurations()) {
            logStage(activity, "RESUMED-END");
            return;
        }

        // The first resume after background or launch sets the counter to 0 and announces
        // foreground unless it is still the reported state, then is counted below, for example -1 → 0 → 1.
        if (mActivityCounter < 0) {
            mActivityCounter = 0;
            if (appState != AppState.FOREGROUND) {
                notifyForeground();
            }
        }

        mActivityCounter++;
        logStage(activity, "RESUMED-END");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        logStage(activity, "SAVEINSTANCE");
    }

    public void onActivityStarted(Activity activity) {
        logStage(activity, "STARTED");
    }

    public void onActivityStopped(Activity activity) {
        logStage(activity, "STOPPED-BEGIN");

        // No resumed activity remains, so the app may be leaving. Marking -1 lets a resume within
        // the delay cancel the background report.
        if (mActivityCounter <= 0) {
            mActivityCounter = -1;
            if (!mStoppedRunnable) {
                mStoppedRunnable = true;
                // Report background only if no activity was resumed within the delay
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the handler's looper after 750 ms. If any resume happened
                        // meanwhile the counter is 0 or more, so no background is reported.
                        if (mActivityCounter < 0) {
                            notifyBackground();
                        }
                        mStoppedRunnable = false;
                    }
                }, 750);
            }
        }

        logStage(activity, "STOPPED-END");
    }

    public void removeListener(AppStateListener listener) {
        mAppStateListeners.remove(listener);
    }


}
