/*
 * Declares the single callback through which a view is handed each VideoStatusMessage;
 * VideoStatusWidget is one implementation.
 */
package tv.belsario.ui.presentations.views;

import tv.belsario.sync.message.VideoStatusMessage;

/** A player view told each video status the screen reports (state, position, duration, capabilities). */
public interface VideoStatusReceiver {
    void updateVideoStatus(VideoStatusMessage msg);
}
