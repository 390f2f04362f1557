// Stand-in for the Google Cast sender framework (not served): session start and end callbacks.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {
    void onSessionStarted(T session, String sessionId);

    void onSessionEnded(T session, int error);
}
