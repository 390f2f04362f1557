package com.valroto.android.video.player.event

import com.valroto.android.video.player.args.StreamAd

/**
 * Class that holds ad info.
 *
 * @property breakId ID of the parent ad break.
 * @property adPosition Position of this ad within the ad pod.
 * @property podIndex Position of this ad break in the stream.
 * @property totalAds Number of ads in the ad pod.
 * @property isBumper Is the ad a bumper.
 * @property startPosition Start position of the break.
 * @property endPosition End position of the break.
 * @property maxDuration Maximum duration of the ads in the break.
 * @property timeOffset Time offset of the break into the program.
 * @property type Type of ad break.
 * @property ads List of ad details.
 */
data class FoxAdPodInfo(
    val breakId: String? = null,
    val adPosition: Int? = 0,
    val podIndex: Int? = 0,
    val totalAds: Int? = 0,
    val isBumper: Boolean? = false,
    val startPosition: Long? = 0,
    val endPosition: Long? = 0,
    val maxDuration: Double? = 0.0,
    val timeOffset: Double? = 0.0,
    val type: String? = null,
    val ads: List<StreamAd> = emptyList()
)
