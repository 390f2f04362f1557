/*
 * One call asks for ad metadata, and the answer comes back through OnLoadCompleteListener, whose
 * nextTime tells the caller when to call again.
 */
package com.valroto.android.video.player.loaders;

import com.valroto.android.video.player.args.StreamAds;

/** Asks a live stream's ad server (its zone prefix and session) for the ads around the player's time. */
public interface LiveAdMetadataLoader {

    /**
     * playerTime is a boxed Double, so the signature accepts null.
     */
    void maybeLoadLiveAdMetadata(String zonePrefix, String sessionId, Double playerTime, OnLoadCompleteListener listener);

    interface OnLoadCompleteListener {
        /** nextTime: when to ask again (seconds); currentBreakEnd is Double.MIN_VALUE outside a break. */
        void onLiveAdMetadataLoaded(double nextTime, double currentBreakEnd, StreamAds ads, String message);

        void onLiveAdMetadataError(long errorCode, String message, boolean isPlayabilityError);
    }
}
