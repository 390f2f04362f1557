// Stand-in for the Google Cast sender framework (not served): holds the current cast session and tells its listeners when one starts or ends.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final Context context;
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession current;

    SessionManager(Context context) {
        this.context = context;
    }

    public CastSession getCurrentCastSession() { return current; }

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.remove(listener);
    }

    /** What a route selection does in the real framework: a session to the named device starts. */
    public CastSession startSession(String deviceName) {
        endCurrentSession(true);
        current = new CastSession(context, deviceName);
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(current, current.getSessionId());
        }
        return current;
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession ended = current;
        if (ended == null) {
            return;
        }
        current = null;
        ended.end();
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnded(ended, 0);
        }
    }
}
