package tv.belsario.utils.appstatemonitor;

import android.app.Activity;
import android.app.Application;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.base.BaseAppStateMonitor;
import tv.belsario.utils.appstatemonitor.impls.AppStateMonitorWithLifeCycleObserver;

/**
 * This class allows observing when the application comes out of background
 * (foreground) and when it goes into background.
 * <p>
 * You basically need the following items to use this class:
 * <ol>
 * <li>Initialize the class with the application instance for this process
 * <li>Use {@link AppStateMonitor#addListener(AppStateListener)} to
 * register for callbacks when the app state changes
 * </ol>
 * 
 */
public class AppStateMonitor extends BaseAppStateMonitor {

    private static final String LOG_TAG = AppStateMonitor.class.getSimpleName();

    /**
     * Created lazily by getInstance(); setInstance() may replace it, and it may be set to null, in
     * which case the next getInstance() builds a fresh one.
     */
    private static AppStateMonitor appStateMonitor;

    private AppStateMonitor() {
    }

    /**
     * Lazy creation without locking, so two threads calling this at the same moment for the first
     * time can each construct an instance.
     */
    public static AppStateMonitor getInstance() {
        if (appStateMonitor == null) {
            appStateMonitor = new AppStateMonitor();
        }
        return appStateMonitor;
    }

    public static void setInstance(AppStateMonitor appStateMonitorWithCounters) {
        AppStateMonitor.appStateMonitor = appStateMonitorWithCounters;
    }

    // Current strategy being used for obtaining app state
    public BaseAppStateMonitor currentStrategy = new AppStateMonitorWithLifeCycleObserver();

    /**
     * Swapping the strategy does not move listeners across. The old strategy keeps its listeners,
     * and the new one still needs init().
     */
    public void setCurrentStrategy(BaseAppStateMonitor strategy) {
        this.currentStrategy = strategy;
    }

    public void addListener(AppStateListener listener) {
        Logger.v(LOG_TAG, "Register " + listener + " for appstate callbacks");
        currentStrategy.addListener(listener);
    }

    public long appForegroundedTime() {
        return currentStrategy.appForegroundedTime();
    }


    public AppState getAppState() {
        // Queries the strategy twice, once for the log and once for the result, so the logged
        // state can differ from the returned one.
        Logger.v(LOG_TAG, "AppState " + currentStrategy.getAppState());
        return currentStrategy.getAppState();
    }


    /**
     * Get current visible activity
     */
    public synchronized Activity getVisibleActivity() {
        Logger.v(LOG_TAG, "VisibleActivity " + currentStrategy.getVisibleActivity());
        return currentStrategy.getVisibleActivity();
    }

    /**
     * Initialize this class with an Application instance
     */
    public void init(Application application) {
        // Must be called before any state is reported. Until then the default strategy stays
        // UNKNOWN, so isAppLaunching() returns true.
        currentStrategy.init(application);
    }

    /**
     * Is app currently in foreground?
     */
    public boolean isAppInForeground() {
        Logger.v(LOG_TAG, "isAppInForeground " + currentStrategy.isAppInForeground());
        return currentStrategy.isAppInForeground();
    }

    /**
     * Is app currently launching?
     */
    public boolean isAppLaunching() {
        Logger.v(LOG_TAG, "isAppLaunching " + currentStrategy.isAppLaunching());
        return currentStrategy.isAppLaunching();
    }

    public void removeListener(AppStateListener listener) {
        Logger.v(LOG_TAG, "Remove " + listener + " from appstate callbacks");
        currentStrategy.removeListener(listener);
    }


    /**
     * Delegates to the strategy, which returns -1 while no foreground time is known.
     */
    public long timeSinceAppForegrounded() {
        return currentStrategy.timeSinceAppForegrounded();
    }


}
