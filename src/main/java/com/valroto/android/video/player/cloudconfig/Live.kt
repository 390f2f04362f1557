/*
 * Holds two optional integers, highend and lowend; missing or null JSON values leave them null.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Live(
  val highend: Int? = null,
  val lowend: Int? = null
)
