package com.valroto.android.video.player;

/**
 * Ties the TV glue's transport row to the player: the row's view holder is one, and
 * GlueToPlayerListener carries the glue's fast-forward/rewind steps and the play after a scrub
 * (the time bar position in ms) to the player.
 */
public interface FoxMediaPlayerGlueListener {
    interface GlueToPlayerListener {
        void onFastForward(long currentPosMS);

        void onRewind(long currentPosMS);

        void onPlay(long currentPosMS);
    }
}
