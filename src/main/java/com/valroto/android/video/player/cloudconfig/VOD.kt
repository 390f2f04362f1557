/*
 * Holds two optional integers, highend and lowend, both null unless set.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VOD(
    val highend: Int? = null,
    val lowend: Int? = null
)
