/*
 * Holds an ad error's optional code and message, both defaulting to null.
 */
package com.valroto.android.video.player.event

data class FoxAdError(
    val errorCode: Long? = null,
    val errorMessage: String? = null,
)
