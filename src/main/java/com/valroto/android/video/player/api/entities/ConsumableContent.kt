/*
 * Groups the ad, asset, stream and control state for one playable item, with optional tracking
 * data, and converts raw stream type text to the loader's enum.
 */
package com.valroto.android.video.player.api.entities

import com.valroto.android.video.player.loaders.MediaMetadataLoader
import java.util.Locale

data class ConsumableContent(
        val adInfo: AdInfo,
        val assetInfo: AssetInfo,
        val streamInfo: StreamInfo,
        val videoPlaybackControlsState: VideoPlaybackControlsState,
        val trackingData: TrackingData? = null,
        val shouldInitializeYoSpace: Boolean = false
) {
    companion object {
        fun getStreamType(type: String): MediaMetadataLoader.Configuration.StreamType {
            // Case is folded with the root locale, so "LIVE" gives live, and any unmatched text,
            // empty included, gives UNKNOWN.
            return when (type.lowercase(Locale.ROOT)) {
                "live" -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
                "vod" -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
                else -> MediaMetadataLoader.Configuration.StreamType.UNKNOWN
            }
        }
    }
}
