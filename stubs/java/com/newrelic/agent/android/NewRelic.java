// Stand-in for the New Relic agent (not served): start() records that the agent was started, nothing is sent.
package com.newrelic.agent.android;

import android.content.Context;
import android.util.Log;

public final class NewRelic {
    private static volatile boolean started;
    private final String token;

    private NewRelic(String token) {
        this.token = token;
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic(token);
    }

    public void start(Context context) {
        started = true;
        Log.i("NewRelic", "agent stand-in started for " + context.getPackageName());
    }

    public static boolean isStarted() {
        return started;
    }
}
