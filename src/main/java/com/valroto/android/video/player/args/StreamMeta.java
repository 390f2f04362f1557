/*
 * Stream metadata: an ad list, blackout and UPID ids, slicer and plugin details, server, city and
 * time zone. All are strings except the ad list and the slate type, a StreamAssetInfo.AssetType.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Read side of the stream data that ParcelableStreamMeta carries.
 */
public interface StreamMeta {
    List<StreamAdListMetum> getAdListMeta();
    String getBlackoutId();
    String getCityState();
    String getIgnoreProgramSCTE();
    String getOriginalUPID();
    String getPluginVersion();
    String getServer();
    StreamAssetInfo.AssetType getSlateType();
    String getSlicerID();
    String getSlicerVersion();
    String getTimezone();
}
