/*
 * Groups the Live and VOD settings, each defaulting to an instance built with no arguments.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.valroto.android.video.player.cloudconfig.VOD
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VDMSCloudConfig(
    val live: Live = Live(),
    val vod: VOD = VOD()
)
