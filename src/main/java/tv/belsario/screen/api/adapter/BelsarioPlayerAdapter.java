package tv.belsario.screen.api.adapter;

import tv.belsario.screen.api.messages.AdStatus;
import tv.belsario.screen.api.messages.CustomEvent;
import tv.belsario.screen.api.messages.VideoTrackInfo;

/**
 * Base player with inert defaults; only the listeners and active track info are actually stored.
 */
public abstract class BelsarioPlayerAdapter implements IPlayerAdapter {

    /**
     * Public fields, so any code can replace these listeners without going through the setters.
     */
    public IVideoStatusListener mVideoStatusListener;
    public IAdStatusListener mAdStatusListener;
    public IVolumeStatusListener mVolumeStatusListener;
    public VideoTrackInfo activeTrackInfo;

    @Override
    public void skipNext() {
    }

    @Override
    public void skipPrev() {
    }

    @Override
    public void onEvent(CustomEvent onEvent) {
    }

    @Override
    public void setVideoStatusListener(IVideoStatusListener videoStatusListener) {
        this.mVideoStatusListener = videoStatusListener;
    }

    @Override
    public IVideoStatusListener getVideoStatusListener() {
        return this.mVideoStatusListener;
    }

    @Override
    public boolean isVideoPlaying() {
        // Always false; players must override this to report real playback state.
        return false;
    }

    //Optional method, need to return an object only if ads are played within the content.
    @Override
    public AdStatus getAdStatus() { return null; }

    @Override
    public void setAdStatusListener(IAdStatusListener adStatusListener) {
        this.mAdStatusListener = adStatusListener;
    }

    @Override
    public IAdStatusListener getAdStatusListener() {
        return this.mAdStatusListener;
    }

    @Override
    public void setVolumeStatusListener(IVolumeStatusListener volumeStatusListener) {
        this.mVolumeStatusListener = volumeStatusListener;
    }

    @Override
    public IVolumeStatusListener getVolumeStatusListener() {
        return this.mVolumeStatusListener;
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public float getVolume() {
        return 0;
    }

    /**
     *  Information about audio and captions tracks
     */
    @Override
    public VideoTrackInfo getActiveTrackInfo() {
        return activeTrackInfo;
    }

    @Override
    public void setActiveTrackInfo(VideoTrackInfo videoTrackInfo) {
        this.activeTrackInfo = videoTrackInfo;
    }

    /**
     *  Select caption or audio tracks. The VideoTrackInfo.trackIDs has the track id's
     *  (private to the player) which need to be activated. This is typically
     *  used when the user selects one or more tracks on the sender device.
     *  It is expected that implementations of this method should call
     *  getActiveTrackInfo() before updating it
     */
    @Override
    public void onSelectActiveTrackInfo(VideoTrackInfo videoTrackInfo) {

    }

    @Override
    public void setMute() { }
}
