// Stand-in for the Yospace ad SDK's session (SDK not served; also imported as yospace.YospaceSessionHandler):
// the kinds and settings of a session and the executor sessions are created on. No session is ever created
// here (see SessionFactory), so the app only meets the types.
package adsession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class YospaceSessionHandler implements PlaybackEventHandler {
    public enum SessionType { LIVE, DVRLIVE, MCVOD, VOD }
    /** Playback mode a policy handler is told (lost name F_2.a_2). */
    public enum PlaybackMode { LIVE, DVRLIVE, VOD }

    /** The settings a session is created with (only passed along here). */
    public static class SessionProperties {
    }

    /** Sessions of the MCVOD kind are built off the caller's thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Ends the session and its tracking. */
    public abstract void shutdown();
    /** A PTS time moved off the session's ad breaks: -1 invalid, -2 while the playhead is in an ad break. */
    public abstract long normalizePtsTime(long ptsTime);
}
