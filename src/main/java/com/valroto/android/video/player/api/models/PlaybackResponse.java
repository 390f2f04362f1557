/*
 * An immutable pair that keeps a resolved player screen and its pre-play answer together, so one
 * result can carry both; neither field is checked for null.
 */
package com.valroto.android.video.player.api.models;

/**
 * The player screen that was resolved together with the pre-play answer made from it.
 */
public class PlaybackResponse {

    public final PlayerScreenResponse playerScreenResponse;
    public final PrePlayResponse prePlayResponse;

    public PlaybackResponse(PlayerScreenResponse playerScreenResponse, PrePlayResponse prePlayResponse) {
        this.playerScreenResponse = playerScreenResponse;
        this.prePlayResponse = prePlayResponse;
    }
}
