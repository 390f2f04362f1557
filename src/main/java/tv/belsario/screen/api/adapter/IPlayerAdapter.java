package tv.belsario.screen.api.adapter;

import tv.belsario.screen.api.messages.AdStatus;
import tv.belsario.screen.api.messages.CustomEvent;
import tv.belsario.screen.api.messages.VideoStatus;
import tv.belsario.screen.api.messages.VideoTrackInfo;

/**
 * Commands and queries the SDK issues to the receiver's player; position and duration values are
 * in milliseconds.
 */
public interface IPlayerAdapter {

    // ****************************************************************
    // Common player actions (aimed at player)
    // ****************************************************************
    
    public void play();

    /**
     * Implementations may treat pause as a no-op when nothing is playing; the base class gives no
     * default.
     */
    public void pause();
    
    /**
     * Track navigation; BelsarioPlayerAdapter supplies empty defaults so players without playlists
     * need not override these.
     */
    public void skipNext();
    
    public void skipPrev();
    
    /**
     * Seek to specified position within main content
     * 
     * @param position Seek to this position (in milliseconds)
     */
    public void seek(long position);

    /**
     * Stop the end to end playback action and return to resting state.
     * The player and/or application can perform any tear down actions
     * needed.
     * 
     * @param statusCode status code with stop action
     */
    public void stop(int statusCode);
    
    // ****************************************************************
    // Handlers for events received from senders
    // ****************************************************************

    /**
     * Application events invoked by a sender
     * 
     * This method is not useful for applications using
     * the MediaController capability provided by the SDK.
     */    
    public void onEvent(CustomEvent customEvent);
    
    // ****************************************************************
    // Query player state (these will be invoked very frequently)
    // ****************************************************************    

    /**
     * Get Belsario state information associated with the video that
     * is being played (for example video guid, timestamps of
     * status updates)
     */
    public VideoStatus getVideoStatus();

    /**
     * Set listener that has to be invoked when the playback position information is
     * updated. This will only be used for periodic position updates. Any other player
     * state changes will be communicated via the setVideoStatusListener.
     *
     * The player should ensure to invoke this listener at a regular interval. For example
     * this can be invoked every 2 seconds.
     */
    public void setVideoStatusListener(IVideoStatusListener videoStatusListener);

    /**
     * Get the listener that has to be invoked when the playback position information is
     * updated.
     */
    public IVideoStatusListener getVideoStatusListener();

    /**
     * Identify if video is playing
     */
    public boolean isVideoPlaying();

    /**
     * Get information about the elements related to ad-play
     */
    public AdStatus getAdStatus();

    /**
     * Set listener that has to be invoked when events related to ad-play are updated
     * (Ad start, Ad end). The player should ensure that this listener is invoked whenever
     * these events change state.
     */
    public void setAdStatusListener(IAdStatusListener adStatusListener);

    /**
     * Get the listener that has to be invoked when the events related to ad-play are updated
     */
    public IAdStatusListener getAdStatusListener();

    /**
     * Set listener that has to be invoked when events related to volume updates occur.
     */
    public void setVolumeStatusListener(IVolumeStatusListener volumeStatusListener);

    /**
     * Get the listener that has to be invoked when the events related to volume updates
     */
    public IVolumeStatusListener getVolumeStatusListener();

    /**
     * Set the volume on the current player device.
     *
     * @param volume Volume level to set (between 0 and 1)
     */
    public void setVolume(float volume);

    /**
     * Identify the loudness value used at the start of volume adjustments
     */
    public float getVolume();

    /**
     * Sets muted volume on current player
     */
    public void setMute();


    // ****************************************************************
    // Methods related to audio, subtitle tracks
    // ****************************************************************    

    /**
     * Get information about the active text and audio tracks.
     * The list contains a VideoTrackInfo instance for each audio and subtitle track that 
     * is currently active.  The app should return all tracks that are currently active.
     */
    public VideoTrackInfo getActiveTrackInfo();

    /**
     * Sets the information of the audio(s) or sub title(s)
     * See {@link VideoTrackInfo} class.
     */
    public void setActiveTrackInfo(VideoTrackInfo activeTrackInfo);


    /**
     * To activate one of more of the available tracks for this video.  This method is invoked in response
     * to a user action from one of the users devices (phone, tablet) to activate one or more 
     * text or audio tracks. The id of the selected track(s) in the string array are stored into
     * a VideoTrackInfo instance and will be subsequently returned via the getActiveTrackInfo() method.
     */
    public void onSelectActiveTrackInfo(VideoTrackInfo videoTrackInfo);

}
