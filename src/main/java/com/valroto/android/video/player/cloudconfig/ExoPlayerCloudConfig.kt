/*
 * Holds the DefaultBufferForPlaybackMs settings, which default to a default-constructed instance;
 * Moshi generates its adapter.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExoPlayerCloudConfig(
        val defaultBufferForPlaybackMs: DefaultBufferForPlaybackMs = DefaultBufferForPlaybackMs()
)
