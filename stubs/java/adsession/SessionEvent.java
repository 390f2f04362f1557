// Stand-in for the Yospace ad SDK's session callback event (SDK not served): carries the session it reports on.
package adsession;

public class SessionEvent<T> {
    private final T payload;
    public SessionEvent(T payload) { this.payload = payload; }
    public T getPayload() { return payload; }
}
