/*
 * An implementation receives the media, an ad flag and a cast config, and answers through the
 * listener. Success hands back cast params, auth, an advertising id, an opt-out flag and the ad
 * flag; failure hands back an index, a message and a criticality flag.
 */
package com.valroto.android.video.player.ext.cast;

import android.content.Context;

import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;

/**
 * Gathers the parameters and authorization a cast load sends to the receiver.
 */
public interface CastPlaybackLoader {

    void loadCastPlayback(Context context, StreamMedia media, boolean isAdEnabled, CastConfig config,
                          OnLoadCompleteListener onLoadCompleteListener) throws IllegalArgumentException;

    /**
     * The overloads differ only in config type, so a null config must be cast to pick one.
     */
    void loadCastPlayback(Context context, StreamMedia media, boolean isAdEnabled, CastConfigKt config,
                          OnLoadCompleteListener onLoadCompleteListener) throws IllegalArgumentException;

    interface OnLoadCompleteListener {
        void onCastPlaybackLoaded(StreamCastParams params, StreamCastAuth auth, String googleAdvertisingId,
                                  Boolean nielsenOptOut, boolean isAdEnabled);

        void onCastPlaybackLoadError(long index, String error, boolean isCritical);
    }
}
