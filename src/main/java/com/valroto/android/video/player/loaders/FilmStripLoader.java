/*
 * Film strip thumbnails load asynchronously from a list of releases. Results and failures come
 * back through OnLoadCompleteListener, while cancelling and cache removal are separate calls.
 */
package com.valroto.android.video.player.loaders;

import android.content.Context;

import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;

import java.util.List;

/**
 * Loads the film strip (scrubbing thumbnails) of a stream.
 */
public interface FilmStripLoader {

    void maybeDeleteCache(Context context);

    void maybeLoadFilmStrip(Context context, List<StreamDocumentRelease> filmStrips, OnLoadCompleteListener handler);

    void cancelLoadFilmStripRequest();

    interface OnLoadCompleteListener {
        void onFilmStripLoaded(StreamFilmStrip filmStrip);

        /**
         * errorCode is a long here, unlike the int codes of MediaPlaybackLoader.
         */
        void onFilmStripLoadError(long errorCode, String errorMessage, boolean postRequest);
    }
}
