package com.conviva.sdk;

/**
 * Stand-in for the Conviva SDK (not served): a session's id, -2 while no playback is reported.
 */
public class ConvivaExperienceAnalytics {
    private static int lastSessionId;
    protected int sessionId = -2;

    protected void startSession() { sessionId = ++lastSessionId; }

    public int getSessionId() { return sessionId; }
}
