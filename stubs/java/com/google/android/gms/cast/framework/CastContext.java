// Stand-in for the Google Cast sender framework (not served): the process-wide cast context and its session manager; no device discovery.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext instance;

    private final Context context;
    private final SessionManager sessionManager;

    private CastContext(Context context) {
        this.context = context;
        this.sessionManager = new SessionManager(context);
    }

    /** The shared context, or null before getSharedInstance(Context) created it. */
    public static synchronized CastContext getSharedInstance() {
        return instance;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext(context.getApplicationContext());
        }
        return instance;
    }

    public SessionManager getSessionManager() { return sessionManager; }
}
