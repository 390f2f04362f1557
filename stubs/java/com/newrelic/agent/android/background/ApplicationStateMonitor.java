// Stand-in for the New Relic agent (not served): counts started activities to tell foreground from background.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int startedActivities;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        startedActivities++;
    }

    public synchronized void activityStopped() {
        if (startedActivities > 0) startedActivities--;
    }

    public synchronized boolean isForegrounded() {
        return startedActivities > 0;
    }
}
