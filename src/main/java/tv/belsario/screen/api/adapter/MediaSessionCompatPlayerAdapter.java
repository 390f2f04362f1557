/*
 * Bridges sender commands to an Android media session. The constructor takes the session's
 * controller once. Each of play, pause, seek and stop then checks for that controller and calls
 * the matching transport control, logging the call either way. Only those four commands are
 * forwarded; volume, tracks and listeners fall back to the BelsarioPlayerAdapter defaults.
 * getVideoStatus has no session-based answer here and returns null, so status has to come from an
 * override.
 */
package tv.belsario.screen.api.adapter;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import tv.belsario.screen.api.messages.VideoStatus;
import tv.belsario.utils.Logger;

/*
 * Forwards play, pause, seek and stop commands to the transport
 * controls of the given MediaSessionCompat's controller.
 */
public class MediaSessionCompatPlayerAdapter extends BelsarioPlayerAdapter {

    private static final String LOG_TAG = "VZBSDK_MediaSessionCompatPlayerAdapter";
    
    /**
     * Stays null when the constructor receives a null session, and nothing reassigns it later. In
     * that case every command is only logged and never reaches a player.
     */
    private MediaControllerCompat mediaControllerCompat = null;
    private final MediaSessionCompat mediaSessionCompat;

    // ****************************************************************
    // Common player actions (aimed at player)
    // ****************************************************************

    @Override
    public void play() {

        Logger.v(LOG_TAG, "Play - transport controls available = " + isTransportControlsAvailable());

        if (isTransportControlsAvailable())  {
            mediaControllerCompat.getTransportControls().play();
        }
    }

    @Override
    public void pause() {

        Logger.v(LOG_TAG, "Pause - transport controls available = " + isTransportControlsAvailable());

        if (isTransportControlsAvailable())  {
            mediaControllerCompat.getTransportControls().pause();
        }
    }

    @Override
    public void seek(long position) {
        Logger.v(LOG_TAG, "Seek to " + position + " milliseconds - transport controls available = " + isTransportControlsAvailable());

        if (isTransportControlsAvailable())  {
            // The position is passed through unchanged, so it must be in milliseconds as
            // IPlayerAdapter.seek expects.
            mediaControllerCompat.getTransportControls().seekTo(position);
        }
    }

    @Override
    public void stop(int statusCode)  {

        Logger.v(LOG_TAG, "Stop with status code " + statusCode + " - transport controls available = " + isTransportControlsAvailable());

        if (isTransportControlsAvailable())  {
            // The status code is only logged; the transport control's stop takes no argument, so
            // the code is not forwarded.
            mediaControllerCompat.getTransportControls().stop();
        }
    }

    /**
     * The controller is read from the session here, once. A null session is tolerated with a
     * warning rather than an exception, and the adapter then turns every command into a no-op.
     */
    public MediaSessionCompatPlayerAdapter(MediaSessionCompat mediaSessionCompat) {
        this.mediaSessionCompat = mediaSessionCompat;
        if (mediaSessionCompat != null) {
            this.mediaControllerCompat = mediaSessionCompat.getController();
        } else {
            Logger.w(LOG_TAG, "MediaSessionCompat is null");
        }
    }

    // Transport controls are treated as available whenever a controller exists
    private boolean isTransportControlsAvailable() {

        // Availability depends only on a controller being present; the result of getTransportControls() is discarded
        // and does not affect it.
        boolean transportControlsAvailable = false;
        if (mediaControllerCompat != null) {
            mediaControllerCompat.getTransportControls();
            transportControlsAvailable = true;
        }
        return transportControlsAvailable;
    }

    public MediaSessionCompat getMediaSessionCompat() {
        return mediaSessionCompat;
    }

    @Override
    public VideoStatus getVideoStatus() {

        // Returns null, so callers polling status get nothing until a subclass overrides this.
        Logger.w(LOG_TAG, "App should override this method and send the video status");
        return null;
    }
}
