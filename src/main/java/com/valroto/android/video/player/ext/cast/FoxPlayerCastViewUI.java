/*
 * Nests the cast playback screen's interfaces. DebugUI has an implementer hand over one TextView
 * per piece of cast status it can show.
 */
package com.valroto.android.video.player.ext.cast;

import android.widget.TextView;

/**
 * The views of the player's cast screen.
 */
public interface FoxPlayerCastViewUI {

    interface CastPlaybackUI {

        /** The debug overlay's text views: version, device, cast state, session, player state, progress, ad. */
        interface DebugUI {
            TextView getCastVersionTextView();

            TextView getCastDeviceTextView();

            TextView getCastStateTextView();

            TextView getCastSessionTextView();

            TextView getCastPlayerStateTextView();

            TextView getCastPlayerProgressTextView();

            TextView getCastPlayerAdTextView();
        }
    }
}
