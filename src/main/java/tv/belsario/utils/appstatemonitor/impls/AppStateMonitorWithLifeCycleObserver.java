/*
 * Derives app state from the process-wide lifecycle of androidx ProcessLifecycleOwner: its
 * ON_RESUME event sets FOREGROUND and records the current time, its ON_PAUSE event sets BACKGROUND
 * and resets the time to -1, and each change is pushed to all registered listeners. State stays
 * UNKNOWN until init adds this object as an observer. init also registers the
 * ActivityLifeCycleObserver that answers getVisibleActivity.
 */
package tv.belsario.utils.appstatemonitor.impls;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;
import tv.belsario.utils.appstatemonitor.base.BaseAppStateMonitor;

public class AppStateMonitorWithLifeCycleObserver extends BaseAppStateMonitor implements LifecycleObserver{
    private static final String LOG_TAG = AppStateMonitorWithLifeCycleObserver.class.getSimpleName();


    /**
     * Can be replaced through setActivityLifecycleObserver, but only the instance present when
     * init runs gets registered with the Application, so a replacement must be set before init.
     */
    public ActivityLifeCycleObserver activityLifeCycleObserver = new ActivityLifeCycleObserver();


    /**
     * Stays UNKNOWN until the first process lifecycle event; isAppLaunching reports true for
     * exactly that state.
     */
    private AppState appState = AppState.UNKNOWN;
    private long foregroundedTime = -1;



    // List of listeners
    public final CopyOnWriteArrayList<AppStateListener> mAppStateListeners = new CopyOnWriteArrayList<>();

    public void init(Application application) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        activityLifeCycleObserver.registerLifeCycleCallbacks(application);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onAppBackgrounded() {
        Logger.i(LOG_TAG, "Notifying app is in BACKGROUND");
        foregroundedTime = -1;
        appState = AppState.BACKGROUND;

        for (AppStateListener listener : mAppStateListeners) {
            listener.onBackground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onAppForegrounded() {
        Logger.i(LOG_TAG, "Notifying app is in FOREGROUND");
        foregroundedTime = System.currentTimeMillis();
        appState = AppState.FOREGROUND;

        for (AppStateListener listener : mAppStateListeners) {
            listener.onForeground();
        }
    }

    public void addListener(AppStateListener listener) {
        mAppStateListeners.add(listener);
        // A new listener is told the current state at once; while the state is still UNKNOWN it
        // gets no call until the next event.
        if (appState == AppState.FOREGROUND) {
            listener.onForeground();
        } else if (appState == AppState.BACKGROUND) {
            listener.onBackground();
        }
    }

    public long appForegroundedTime() {
        return foregroundedTime;
    }

    public AppState getAppState() {
        return appState;
    }

    public synchronized Activity getVisibleActivity() {
       return activityLifeCycleObserver.getVisibleActivity();
    }


    public boolean isAppInForeground() {
        return appState == AppState.FOREGROUND;
    }

    public boolean isAppLaunching() {
        return appState == AppState.UNKNOWN;
    }

    public void removeListener(AppStateListener listener) {
        mAppStateListeners.remove(listener);
    }


    public void setActivityLifecycleObserver(ActivityLifeCycleObserver activityLifeCycleObserver){
        this.activityLifeCycleObserver = activityLifeCycleObserver;
    }

    public long timeSinceAppForegrounded() {
        // With foregroundedTime at 1000 and the clock at 4000, this returns 3000; when not
        // foregrounded it returns the -1 value unchanged.
        if (foregroundedTime > 0) {
           return System.currentTimeMillis() - foregroundedTime;
        }
        return foregroundedTime;
    }
}
