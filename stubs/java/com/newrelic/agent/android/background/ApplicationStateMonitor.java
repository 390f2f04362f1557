// Stand-in for the New Relic agent (not served): hears of started and stopped activities; nothing asks it for the app's state here.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
    }

    public synchronized void activityStopped() {
    }
}
