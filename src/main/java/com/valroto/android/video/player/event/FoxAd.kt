package com.valroto.android.video.player.event

import com.valroto.android.video.player.args.StreamExtension

/**
 * One ad as the ad SDKs (IMA, Yospace) report it, carried by [FoxAdEvent]. Written for the ad
 * dispatchers (`dispatchers/ad/events`), which read these members only; every field may be absent.
 *
 * @property adId The ad's id.
 * @property creativeId The id of the ad's creative.
 * @property duration The ad's length in seconds.
 * @property width The ad's width in pixels.
 * @property height The ad's height in pixels.
 * @property adPodInfo Where the ad stands in its ad break.
 * @property extensions The ad's VAST extensions (ad verifications).
 * @property params The ad's FreeWheel creative parameters, keyed by `FwParam.key`.
 * @property clickThroughUrls The ad's click-through links.
 */
data class FoxAd(
    val adId: String? = null,
    val creativeId: String? = null,
    val duration: Double? = null,
    val width: Int? = null,
    val height: Int? = null,
    val adPodInfo: FoxAdPodInfo? = null,
    val extensions: List<StreamExtension>? = null,
    val params: Map<String, String>? = null,
    val clickThroughUrls: List<String>? = null,
)
