/*
 * Wraps one session id under the name "event", and setSessionId also stores it in the map as
 * "sid".
 */
package analytics;

public class SessionId extends ContextBase {
    public String sessionId;

    public SessionId() {
        this(null);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        put("sid", sessionId, null);
    }

    /**
     * A null source leaves sessionId as "" and adds no "sid" entry; a non-null source is copied
     * through setSessionId.
     */
    public SessionId(SessionId other) {
        super("event");
        if (other != null) {
            setSessionId(other.getSessionId());
        } else {
            sessionId = "";
        }
    }
}
