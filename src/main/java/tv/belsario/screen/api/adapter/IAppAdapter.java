package tv.belsario.screen.api.adapter;

import tv.belsario.screen.api.messages.CustomEvent;
import tv.belsario.screen.api.messages.VideoInfo;

/**
 * Callbacks the SDK makes into the receiver application for playback start, sender activity
 * changes and custom events.
 */
public interface IAppAdapter {
    
    // ****************************************************************
    // Start action with video
    // ****************************************************************

    /**
     * This signifies the start of playback action
     * and all the running action should stop. The application
     * should retain the start command (and ignore any subsequent
     * start commands).
     * 
     * For example, this can stop other alternate playbacks that
     * are currently in progress or wait to receive at least one
     * signin event (if needed)
     * 
     * @param videoInfo - information about the video to be played
     * @param position - Start playback from this position (in milliseconds)
     */
    public void onStart(VideoInfo videoInfo, long position);

    /**
     * This signifies that key senders for this session is now active,
     * as evidenced by it exchanging playerstate messages with the app.
     * As an example, the lifecycle of these senders can be considered
     * valid till sometime after a player state message is received.
     * This example works well with the claim "app sends a playerstate message
     * for every user action on the sender".
     */
    public void onSendersActive();

    /**
     * This signifies that senders considered key have become
     * in-active.
     */
    public void onSendersInactive();

    // ****************************************************************
    // Custom application events
    // ****************************************************************

    /**
     * Application events invoked by a sender
     */    
    public void onEvent(CustomEvent event);
}
