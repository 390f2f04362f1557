package com.valroto.android.video.player.ext.cast

/**
 * The caption look sent to the receiver with a cast load; one value per caption message type
 * (font background colour, font colour, edge, family and size).
 */
data class CastCaptionStyle(
    val fontBackgroundColor: String? = null,
    val fontColor: String? = null,
    val fontEdge: String? = null,
    val fontFamily: String? = null,
    val fontSize: String? = null
)
