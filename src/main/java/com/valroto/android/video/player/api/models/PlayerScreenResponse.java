/*
 * Pairs a pre-play URL with its Media item in two public, mutable fields; the no-argument
 * constructor leaves both null.
 */
package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.Media;

/**
 * A resolved player screen: the pre-play URL of the media and the media item itself.
 */
public class PlayerScreenResponse {

    public String url;
    public Media mediaInfo;

    public PlayerScreenResponse() {
    }

    public PlayerScreenResponse(String url, Media mediaInfo) {
        this.url = url;
        this.mediaInfo = mediaInfo;
    }
}
