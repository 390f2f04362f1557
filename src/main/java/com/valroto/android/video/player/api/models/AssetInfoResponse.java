/*
 * A plain mutable holder filled by AssetInfoDeserializer. mediaInfo and trackingData stay null
 * when their members are absent from the answer.
 */
package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.AssetInfo;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.TrackingData;

/**
 * Answer of the live asset info request: the media item now on air.
 */
public class AssetInfoResponse {

    public AssetInfo assetInfo;
    public Media mediaInfo;
    public TrackingData trackingData;
}
