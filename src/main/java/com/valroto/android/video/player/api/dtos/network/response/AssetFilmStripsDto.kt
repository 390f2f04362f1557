package com.valroto.android.video.player.api.dtos.network.response

import U9.b_2

/**
 * Width, height and aspectRatio stay strings and may be null; parse them before doing arithmetic.
 */
data class AssetFilmStripsDto(
    @b_2("format")
    val format: String? = null,
    @b_2("url")
    val url: String? = null,
    @b_2("width")
    val width: String? = null,
    @b_2("height")
    val height: String? = null,
    @b_2("aspectRatio")
    val aspectRatio: String? = null
)
