/*
 * Moshi model that groups a live section and a vod section, each defaulting when absent.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.valroto.android.video.player.cloudconfig.VOD
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FASTCloudConfig(
    val live: Live = Live(),
    val vod: VOD = VOD(),
)
