/*
 * Status report from a player: playback state, position and duration, volume, a capability bit
 * mask, ad progress and caption tracks, on top of the video info it extends. Each capability check
 * tests one bit of mCapabilities. toString adds time and ad fields only when they hold positive
 * values. The GUID and live flag are kept in fields of this class rather than the inherited ones.
 */
package tv.belsario.sync.message;


import tv.belsario.utils.StringUtils;

public class VideoStatusMessage extends VideoInfoMessage
        implements ISyncVideoStatus, ISyncAdStatus {

    // ------------------------------------------------------------------------
    // Properties
    // ------------------------------------------------------------------------

    private String mGUID = "";
    private String mVideoStatus = "";
    private long mVideoDuration = 0;
    private long mVideoPosition = 0;
    private int mVolumeLevel = 100;
    /**
     * Starts at 0, so every may... check returns false until setCapabilities is called.
     */
    private int mCapabilities;
    /**
     * Hides VideoInfoMessage's mIsLive; isLive and setIsLive here read and write this field, so
     * the inherited one keeps its false default.
     */
    private boolean mIsLive = false;
    private boolean mHasAd = false;
    private String mAdID = "";
    private String mAdStatus = "";
    private long mAdPosition = 0;
    private long mAdDuration = 0;
    /**
     * -1 is the starting value before any quartile is set.
     */
    private int mAdQuartile = -1;
    /**
     * Starts as an empty status rather than null, so getClosedCaptions returns an object unless
     * setClosedCaptions stores null.
     */
    private SyncTextTrackStatus mSyncTextTrackStatus = new SyncTextTrackStatus();

    // ------------------------------------------------------------------------
    // Overrides
    // ------------------------------------------------------------------------

    @Override
    public String toString() {
        // Appends GUID and status to the base summary. Position/duration are added only when both
        // are above 0, and the ad block only when hasAd is set and both ad values are above 0. The
        // long values are cast to int before StringUtils.getDisplayTimeText formats them.
        String message = super.toString() + " " + mGUID + " " + mVideoStatus;

        if (mVideoPosition > 0 && mVideoDuration > 0) {
            message = message + " " + StringUtils.getDisplayTimeText((int) mVideoPosition) + "/" + StringUtils.getDisplayTimeText((int) mVideoDuration);
        }

        if (mHasAd && mAdPosition > 0 && mAdDuration > 0) {
            message = message + " ad(" + mAdStatus + " " + StringUtils.getDisplayTimeText((int) mAdPosition) + "/" + StringUtils.getDisplayTimeText((int) mAdDuration) + ")";
        }

        return message;
    }

    // ------------------------------------------------------------------------
    // Implementation of ISyncVideoStatus.java
    // ------------------------------------------------------------------------

    public String getGUID() {
        // Reads this class's mGUID, which starts empty, not the inherited mVideoGUID with its "?"
        // default; getGUID and setGUID here never touch mVideoGUID.
        return  mGUID;
    }

    public void setGUID(String guid) {
        mGUID = guid;
    }

    public String getVideoStatus() {
        return mVideoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        mVideoStatus = videoStatus;
    }

    public long getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(long duration) {
        mVideoDuration = duration;
    }

    public long getVideoPosition() {
        return mVideoPosition;
    }

    public void setVideoPosition(long position) {
        mVideoPosition = position;
    }

    @Override
    public int getVolumeLevel() {
        return mVolumeLevel;
    }

    @Override
    public void setVolumeLevel(int volumeLevel) {
        mVolumeLevel = volumeLevel;
    }

    public int getCapabilities() {
        return mCapabilities;
    }

    public void setCapabilities(int capabilities) {
        mCapabilities = capabilities;
    }

    @Override
    public boolean mayPlayPause() {
        // Capability bits: 1 play/pause, 2 seek forward, 4 seek backward, 8 captions, 0x10 volume.
        // For example 0x13 (19) allows play/pause, forward seek and volume, but not backward seek
        // or captions.
        return (mCapabilities & 1) == 1;
    }

    @Override
    public boolean maySeekForward() {
        return (mCapabilities & 2) != 0;
    }

    @Override
    public boolean maySeekBackward() {
        return (mCapabilities & 4) != 0;
    }

    @Override
    public boolean mayAdjustVolume() {
        return (mCapabilities & 0x10) != 0;
    }

    @Override
    public boolean mayShowCaptions() {
        return (mCapabilities & 8) != 0;
    }

    @Override
    public boolean isLive() {
        return mIsLive;
    }

    @Override
    public void setIsLive(boolean isLive) {
        mIsLive = isLive;
    }

    // ------------------------------------------------------------------------
    // Implementation of ISyncAdStatus
    // ------------------------------------------------------------------------

    public boolean hasAd() {
        return  mHasAd;
    }

    public void setHasAd(boolean hasAd) {
        mHasAd = hasAd;
    }

    public String getAdID() {
        return mAdID;
    }

    public void setAdID(String id) {
        mAdID = id;
    }

    public String getAdStatus() {
        return mAdStatus;
    }

    public void setAdStatus(String adStatus) {
        mAdStatus = adStatus;
    }

    public long getAdPosition() {
        return mAdPosition;
    }

    public void setAdPosition(long position) {
        mAdPosition = position;
    }

    public long getAdDuration() {
        return mAdDuration;
    }

    public void setAdDuration(long duration) {
        mAdDuration = duration;
    }

    @Override
    public int getAdQuartile() {
        return mAdQuartile;
    }

    @Override
    public void setAdQuartile(int adQuartile) {
        mAdQuartile = adQuartile;
    }

    @Override
    public SyncTextTrackStatus getClosedCaptions() {
        return mSyncTextTrackStatus;
    }

    @Override
    public void setClosedCaptions(SyncTextTrackStatus syncTextTrackStatus) {
        mSyncTextTrackStatus = syncTextTrackStatus;
    }
}
