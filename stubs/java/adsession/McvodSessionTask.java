// Stand-in for the Yospace ad SDK's background MCVOD session task (SDK not served): the Yospace service is not
// rebuilt, so the task creates no session and never calls its listener.
package adsession;

public class McvodSessionTask implements Runnable {
    private final SessionEventListener<YospaceSessionHandler> listener;
    private final YospaceSessionHandler.SessionProperties properties;
    private final String manifestUrl;

    public McvodSessionTask(SessionEventListener<YospaceSessionHandler> listener, YospaceSessionHandler.SessionProperties properties, String manifestUrl) {
        this.listener = listener; this.properties = properties; this.manifestUrl = manifestUrl;
    }

    @Override public void run() {}
}
