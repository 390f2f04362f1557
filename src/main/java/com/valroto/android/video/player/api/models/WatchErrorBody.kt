/*
 * Error body with a single required message string, read and written by WatchErrorBodyJsonAdapter.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchErrorBody(
  val message: String
)
