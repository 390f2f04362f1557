package com.valroto.android.video.player.event

/**
 * Class that holds universal ad IDs.
 *
 * @property adIdRegistry ID Registry.
 * @property adIdValue ID Value.
 */
data class FoxUniversalAdId(
    val adIdRegistry: String? = null,
    val adIdValue: String? = null
)
