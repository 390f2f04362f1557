/*
 * Defines the contract each app-state strategy follows: subclasses must supply init, addListener
 * and removeListener, while every query has a neutral default (UNKNOWN state, null activity, false
 * for both flags, -1 for both times) that a subclass may override.
 */
package tv.belsario.utils.appstatemonitor.base;

import android.app.Activity;
import android.app.Application;

import tv.belsario.utils.appstatemonitor.AppStateListener;

public abstract class BaseAppStateMonitor {

     public enum AppState{
        FOREGROUND,
        BACKGROUND,
        UNKNOWN
    }

    public abstract void addListener(AppStateListener listener);

    public long appForegroundedTime() {
        // -1 means no foreground time is known; timeSinceAppForegrounded returns the same value by
        // default.
        return -1;
    }

    public AppState getAppState() {
        return AppState.UNKNOWN;
    }

    /**
     * Get current visible activity
     */
    public Activity getVisibleActivity() {
        return null;
    }

    /**
     * Initialize this class with an Application instance
     */
    public abstract void init(Application application);

    /**
     * Is app currently in foreground?
     */
    public boolean isAppInForeground() {
        return false;
    }

    /**
     * Is app currently launching?
     */
    public boolean isAppLaunching() {
        return false;
    }

    public abstract void removeListener(AppStateListener listener);


    public long timeSinceAppForegrounded() {
        return -1;
    }



}
