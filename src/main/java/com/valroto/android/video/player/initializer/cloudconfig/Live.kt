/*
 * Holds two optional integers, highend and lowend, which are null when absent.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Live(
    val highend: Int? = null,
    val lowend: Int? = null
)
