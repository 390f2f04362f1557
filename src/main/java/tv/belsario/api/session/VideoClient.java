/*
 * Holds the SmartPlayTracker it is given until release sets it to null; calling release again
 * changes nothing.
 */
package tv.belsario.api.session;

import tv.belsario.devices.session.tracking.SmartPlayTracker;

/** The session's video: what the smart play tracker says plays on the screen, until released. */
public class VideoClient {

    private SmartPlayTracker tracker;

    public VideoClient(SmartPlayTracker tracker) {
        this.tracker = tracker;
    }

    public void release() {
        tracker = null;
    }
}
