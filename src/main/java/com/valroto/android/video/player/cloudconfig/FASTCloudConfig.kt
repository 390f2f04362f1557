/*
 * Groups live and VOD settings, each defaulting to a fresh instance when absent from JSON.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FASTCloudConfig(
  val live: Live = Live(),
  val vod: VOD = VOD()
)
