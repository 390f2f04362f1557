/*
 * Declares callbacks in both directions between the TV glue and the player. The glue pushes ad
 * markers and film strip text through the outer methods, and the nested GlueToPlayerListener
 * carries transport actions the other way.
 */
package com.valroto.android.video.player;

/**
 * Ties the TV glue's transport row to the player: the row's view holder is one, and
 * GlueToPlayerListener carries the glue's fast-forward/rewind steps and the play after a scrub
 * (the time bar position in ms) to the player; the row shows the glue's ad markers and film strip time.
 */
public interface FoxMediaPlayerGlueListener {
    /**
     * Each call carries the playback position in milliseconds at the moment of the action, so the
     * receiver can act from that point.
     */
    interface GlueToPlayerListener {
        void onFastForward(long currentPosMS);

        void onRewind(long currentPosMS);

        void onPlay(long currentPosMS);
    }

    /** The glue's ad breaks (start times in ms, and which are played) for the row's seek bar. */
    void setAdMarkers(long[] adGroupTimesMs, boolean[] playedAdGroups);

    /** The film strip's time label as given text (e.g. a live clock time). */
    void setFilmStripTime(String text);
}
