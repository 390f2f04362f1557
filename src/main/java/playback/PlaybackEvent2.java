/*
 * An immutable value pairing a PlaybackState with a playhead and an ignored flag; all three are
 * fixed in the constructor and read through getters.
 */
package playback;

/**
 * A playback change the player reports to the ad tracking session: the new state and the playhead
 * (milliseconds). An ignored event leaves the session's state as it is.
 */
public class PlaybackEvent2 {
    private final PlaybackState state;
    private final long playhead;
    private final boolean ignored;

    /**
     * The state is not checked, so a null state is stored as it is.
     */
    public PlaybackEvent2(PlaybackState state, long playhead, boolean ignored) {
        this.state = state;
        this.playhead = playhead;
        this.ignored = ignored;
    }

    public PlaybackState getState() {
        return state;
    }

    public long getPlayhead() {
        return playhead;
    }

    public boolean isIgnored() {
        return ignored;
    }
}
