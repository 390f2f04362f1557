/*
 * Holds live and on-demand settings, each defaulting to an empty instance.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VDMSCloudConfig(
    val live: Live = Live(),
    val vod: VOD = VOD()
)
