/*
 * When a session is ready, casts the event source to JsEngine, logs a debug line and stores the
 * engine's session in the holder. The source passed to the constructor is not kept.
 */
package app.ads2;

public final class SessionCreatedListener implements ResultCallback {
    public final JsEngineSessionHolder sessionManager;

    public SessionCreatedListener(SessionSource source, JsEngineSessionHolder sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public final void onSessionReady(Object eventSource) {
        JsEngine event = (JsEngine) eventSource;
        logging.DebugLog.log("Getting a new session for JS Engine.");
        this.sessionManager.setSession(event.getSession());
    }
}
