/*
 * Given a media type and content id, an implementation finds the media and reports it through the
 * listener, or reports an error with an index and a criticality flag.
 */
package com.valroto.android.video.player.ext.cast;

import android.content.Context;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Loads the media that a cast session plays, so the phone can resume it when casting ends.
 */
public interface CastResumeLoader {

    void loadCastResume(Context context, StreamMedia.MediaType mediaType, String contentId,
                        OnResumeCompleteListener onResumeCompleteListener) throws IllegalArgumentException;

    interface OnResumeCompleteListener {
        void onCastResumeLoaded(StreamMedia media);

        void onCastResumeError(long index, String error, boolean isCritical);
    }
}
