package tv.belsario.screen.api.messages;

/**
 * Stores vital details of current ad playback state.
 * 
 */
public class AdStatus extends VideoStatus {

    /**
     * Starts at -1, meaning no quartile has been set; toString does not print it.
     */
    public int mQuartile = -1;

    @Override
    public String toString() {
        // Prints the millisecond fields only, not GUID or the int copies.
        String status = "[" +
                "Status=" + mPlaybackStatus +
                " du=" + mDurationMs +
                " po=" + mPositionMs +
                "]";
        return status;

    }
}
