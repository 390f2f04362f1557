/*
 * Loading reports back through OnMediaPlaybackLoadCompleteListener. Success hands over the
 * manifest url, tracking data, ads and tokens in one call, and failure gives an int code and a
 * cause.
 */
package com.valroto.android.video.player.loaders;

import android.content.Context;

import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

/**
 * Loads the playback (manifest url, tracking data and ads) of a stream.
 */
public interface MediaPlaybackLoader {

    /**
     * The success callback carries a fromRestart flag too, so the listener can tell restart loads
     * apart.
     */
    void loadMediaPlayback(Context context, StreamMedia streamMedia, boolean fromRestart,
            OnMediaPlaybackLoadCompleteListener mediaPlaybackLoadCompleteListener);

    void loadMediaPlayback(StreamMedia streamMedia, boolean fromRestart,
            OnMediaPlaybackLoadCompleteListener mediaPlaybackLoadCompleteListener);

    interface OnMediaPlaybackLoadCompleteListener {
        void onMediaPlaybackLoadSuccess(StreamMedia streamMedia, StreamTrackingData streamTrackingData,
                String nielsenAppId, String manifestUrl, String sid, StreamAds ads,
                String adAuthToken, boolean fromRestart);

        /**
         * error carries the underlying Throwable next to an int errorCode, rather than the long
         * codes the other loaders use.
         */
        void onMediaPlaybackLoadFailure(int errorCode, String message, boolean isFatal, Throwable error);
    }
}
