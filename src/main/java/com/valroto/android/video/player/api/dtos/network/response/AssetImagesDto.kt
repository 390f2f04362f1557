package com.valroto.android.video.player.api.dtos.network.response

import U9.b_2

/**
 * Both fields may be null, and a null filmstrips differs from an empty list.
 */
data class AssetImagesDto(
    @b_2("still")
    val still: String? = null,
    @b_2("filmstrips")
    val filmstrips: List<AssetFilmStripsDto>? = null
)
