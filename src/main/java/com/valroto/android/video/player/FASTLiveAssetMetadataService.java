/*
 * Subclasses FoxLiveAssetMetadataService without changing its behaviour: the constructor hands the
 * playback event, loader and listener straight to the parent, and the metadata-loaded callback
 * passes its three arguments on unchanged.
 */
package com.valroto.android.video.player;

import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;

public class FASTLiveAssetMetadataService extends FoxLiveAssetMetadataService {

    public FASTLiveAssetMetadataService(PlaybackEvent playbackEvent, LiveAssetMetadataLoader loader, FoxLiveAssetMetadataService.LiveAssetEventListener listener) throws IllegalArgumentException {
        super(playbackEvent, loader, listener);
    }

    @Override
    public void onLiveAssetMetadataLoaded(StreamTrackingData trackingData, StreamAssetInfo assetInfo, StreamMedia media) {
        // Everything is done by the parent's handler; the override exists only as a place to add
        // handling of its own.
        super.onLiveAssetMetadataLoaded(trackingData, assetInfo, media);
    }
}
