/*
 * Holds stream details for playback; every field has a default, so any may be omitted: nullable
 * ones start null, while retry and live DVR mode start off.
 */
package com.valroto.android.video.player.api.entities

import com.valroto.android.video.player.loaders.MediaMetadataLoader

data class StreamInfo(
        val playbackUrl: String? = null,
        val type: MediaMetadataLoader.Configuration.StreamType? = null,
        val platform: String? = null,
        val name: String? = null,
        val retryAllowed: Boolean = false,
        val exitEventStreamAssets: List<String>? = null,
        val isLiveDVRMode: Boolean = false,
        val exitSlateDuration: Int? = null
)
