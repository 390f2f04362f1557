package com.valroto.android.video.player.event

/**
 * Class that holds companion ad info.
 *
 * @property apiFramework API framework name to use.
 * @property resourceValue Companion ad value.
 * @property width The width of the ad.
 * @property height The height of the ad.
 */
data class FoxCompanionAd(
    val apiFramework: String? = null,
    val resourceValue: String? = null,
    val width: Int? = 0,
    val height: Int? = 0
)
