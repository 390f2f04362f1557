/*
 * One shared instance records the latest smart play session and its start position; each start
 * replaces the previous one with no check.
 */
package tv.belsario.devices.session.tracking;

import tv.belsario.playback.SmartPlaySession;
import tv.belsario.utils.Logger;

/** Remembers the smart play in progress: its session (video and metadata) and where playback starts. */
public class SmartPlayTracker {

    private static SmartPlayTracker instance;

    private SmartPlaySession currentSession;
    /**
     * Stored exactly as passed; nothing here checks or converts it.
     */
    private long startPosition;

    public static synchronized SmartPlayTracker getInstance() {
        if (instance == null) {
            instance = new SmartPlayTracker();
        }
        return instance;
    }

    public void onSmartPlayStarted(SmartPlaySession session, long startPosition) {
        Logger.d("SmartPlayTracker", "Smart play started: " + session + " at " + startPosition);
        this.currentSession = session;
        this.startPosition = startPosition;
    }
}
