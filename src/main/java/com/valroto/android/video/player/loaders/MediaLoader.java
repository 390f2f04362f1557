/*
 * Both calls report through MediaMetadataLoader's listener rather than returning the metadata.
 */
package com.valroto.android.video.player.loaders;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Loads a media item's metadata from the video API, by id (under the base API URL) or by its URL.
 */
public interface MediaLoader {

    /**
     * IllegalArgumentException is unchecked; the throws clause records that bad arguments fail at
     * the call itself, before any callback.
     */
    void loadMediaById(StreamMedia.MediaType mediaType, String mediaRef,
            MediaMetadataLoader.OnMediaMetadataLoadCompleteListener onMediaMetadataLoadCompleteListener)
            throws IllegalArgumentException;

    void loadMediaByUrl(String mediaUrl,
            MediaMetadataLoader.OnMediaMetadataLoadCompleteListener onMediaMetadataLoadCompleteListener)
            throws IllegalArgumentException;
}
