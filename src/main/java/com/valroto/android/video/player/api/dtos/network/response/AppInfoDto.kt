package com.valroto.android.video.player.api.dtos.network.response

import U9.b_2

/**
 * Defaults to null, so a response without "platform" still builds.
 */
data class AppInfoDto(
    @b_2("platform")
    val platform: String? = null
)
