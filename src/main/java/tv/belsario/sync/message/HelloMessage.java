/*
 * Extends the video status message, so a hello can carry playback state next to the sender fields.
 * OllehMessage renames it but keeps the channel namespace set here.
 */
package tv.belsario.sync.message;

/** "hello": a sender announces itself (id, type) and, when a video is in progress, its status. */
public class HelloMessage extends VideoStatusMessage {
    protected String mSenderID;
    protected String mSenderType;
    /**
     * False unless set; nothing here ties it to whether the status fields are filled.
     */
    protected boolean mVideoInProgress;

    public HelloMessage() {
        mNamespace = "channel";
        mName = "hello";
    }

    public String getSenderID() { return mSenderID; }
    public void setSenderID(String senderID) { mSenderID = senderID; }
    public String getSenderType() { return mSenderType; }
    public void setSenderType(String senderType) { mSenderType = senderType; }
    public boolean isVideoInProgress() { return mVideoInProgress; }
    public void setVideoInProgress(boolean videoInProgress) { mVideoInProgress = videoInProgress; }
}
