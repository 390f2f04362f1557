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
 *
 * The other members are the ad as IMA reports it (`api/ima`'s `createFoxAdEvent`): its system,
 * content type, texts, UI/linear/skippable flags, skip offset, VAST media size and bitrate, wrapper
 * chain, companion ads, universal ad ids.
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
    val adSystem: String? = null,
    val adSystems: String? = null,
    val contentType: String? = null,
    val creativeAdId: String? = null,
    val dealId: String? = null,
    val description: String? = null,
    val surveyUrl: String? = null,
    val title: String? = null,
    val traffickingParameters: String? = null,
    val isUiDisabled: Boolean? = null,
    val isLinear: Boolean? = null,
    val isSkippable: Boolean? = null,
    val skipTimeOffset: Double? = null,
    val vastMediaHeight: Int? = null,
    val vastMediaWidth: Int? = null,
    val vastMediaBitrate: Int? = null,
    val adWrapperCreativeIds: List<String>? = null,
    val adWrapperIds: List<String>? = null,
    val adWrapperSystems: List<String>? = null,
    val companionAds: List<FoxCompanionAd>? = null,
    val universalAdIds: List<FoxUniversalAdId>? = null,
)
