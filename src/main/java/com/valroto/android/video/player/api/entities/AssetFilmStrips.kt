/*
 * Describes one film strip by format, URL, size and aspect ratio, each optional.
 */
package com.valroto.android.video.player.api.entities

data class AssetFilmStrips(
    val format: String? = null,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val aspectRatio: Double? = null
)
