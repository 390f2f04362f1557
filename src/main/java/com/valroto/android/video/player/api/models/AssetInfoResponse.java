package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.Media;

/**
 * Answer of the live asset info request: the media item now on air.
 */
public class AssetInfoResponse {

    public Media mediaInfo;
}
