package com.valroto.android.video.player.event

import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData

/**
 * Class that holds slate info.
 *
 * @property streamMedia Details about the stream media.
 * @property streamAssetInfo Asset information.
 * @property streamTrackingData Additional info for broadcast tracking.
 */
data class FoxSlate(
    val streamMedia: StreamMedia,
    val streamAssetInfo: StreamAssetInfo,
    val streamTrackingData: StreamTrackingData? = null
)
