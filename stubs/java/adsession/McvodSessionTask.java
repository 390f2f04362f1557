// Stand-in for the Yospace ad SDK's background MCVOD session task (SDK not served): the Yospace service is not
// rebuilt, so the task creates no session and never calls its listener.
package adsession;

public class McvodSessionTask implements Runnable {
    public McvodSessionTask(SessionEventListener<YospaceSessionHandler> listener, YospaceSessionHandler.SessionProperties properties, String manifestUrl) {
    }

    @Override public void run() {}
}
