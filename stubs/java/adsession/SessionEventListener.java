// Stand-in for the Yospace ad SDK's session listener (SDK not served): told when a session was created.
package adsession;

public interface SessionEventListener<T> {
    void handle(SessionEvent<T> event);
}
