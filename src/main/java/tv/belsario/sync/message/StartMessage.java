/*
 * A start_video request whose start time is held as a long and also copied as its decimal string
 * into the inherited param, which SyncMessage.toString prints.
 */
package tv.belsario.sync.message;


public class StartMessage extends VideoInfoMessage {

    // ------------------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------------------

    long startTimeSecs;

    public StartMessage() {
        // A start of 0 still gives param "0", so toString shows param=0.
        this(0);
    }

    public StartMessage(long start) {
        mName = "start_video";
        startTimeSecs = start;
        mParam = String.valueOf(start);
    }

    public long getStartTimeSecs() {
        return startTimeSecs;
    }

    @Override
    public String toString() {
        return super.toString() + " guid=" + mVideoGUID;
    }

}
