/*
 * Converts IMA SDK ad events into the player's own FoxAdEvent model. createFoxAdEvent is the only
 * public entry point: it logs the raw event, maps its type through a fixed table, and builds a
 * FoxAd from the event's ad, using the private helpers below for companion ads, universal ad IDs
 * and pod info. Missing parts are normalised rather than rejected. A null ad gives a null FoxAd,
 * and null companion or universal ID lists become empty lists. Null pod info stays null, and null
 * adData becomes an empty map. The helpers keep no state, so they can be called in any order.
 */
package com.valroto.android.video.player.api.ima.listeners

import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.event.FoxAd
import com.valroto.android.video.player.event.FoxAdEvent
import com.valroto.android.video.player.event.FoxAdEventType
import com.valroto.android.video.player.event.FoxAdPodInfo
import com.valroto.android.video.player.event.FoxCompanionAd
import com.valroto.android.video.player.event.FoxUniversalAdId
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdPodInfo

/** Converts the ad parameters to `Map<String, String>`. */
private fun AdEvent.adaptAdData(): Map<String, String> = this.adData ?: emptyMap()

/** Transforms the event type of an [AdEvent] into a [FoxAdEventType]. */
private fun AdEvent.adaptAdEventTypeToFoxAdEventType(): FoxAdEventType =
  when (this.type) {
    // Names are copied one-to-one except COMPLETED and STARTED, which gain an AD_ prefix. Any IMA
    // type not listed here falls through to UNKNOWN via the else branch, so a new type must be
    // added explicitly to reach listeners under its own name.
    AdEventType.ALL_ADS_COMPLETED -> FoxAdEventType.ALL_ADS_COMPLETED
    AdEventType.AD_BREAK_FETCH_ERROR -> FoxAdEventType.AD_BREAK_FETCH_ERROR
    AdEventType.CLICKED -> FoxAdEventType.CLICKED
    // A single ad finishing becomes AD_COMPLETED, which keeps it distinct from ALL_ADS_COMPLETED
    // mapped above.
    AdEventType.COMPLETED -> FoxAdEventType.AD_COMPLETED
    AdEventType.CUEPOINTS_CHANGED -> FoxAdEventType.CUEPOINTS_CHANGED
    AdEventType.CONTENT_PAUSE_REQUESTED -> FoxAdEventType.CONTENT_PAUSE_REQUESTED
    AdEventType.CONTENT_RESUME_REQUESTED -> FoxAdEventType.CONTENT_RESUME_REQUESTED
    AdEventType.FIRST_QUARTILE -> FoxAdEventType.FIRST_QUARTILE
    AdEventType.LOG -> FoxAdEventType.LOG
    AdEventType.AD_BREAK_READY -> FoxAdEventType.AD_BREAK_READY
    AdEventType.MIDPOINT -> FoxAdEventType.MIDPOINT
    AdEventType.PAUSED -> FoxAdEventType.PAUSED
    AdEventType.RESUMED -> FoxAdEventType.RESUMED
    AdEventType.SKIPPABLE_STATE_CHANGED -> FoxAdEventType.SKIPPABLE_STATE_CHANGED
    AdEventType.SKIPPED -> FoxAdEventType.SKIPPED
    // A single ad starting becomes AD_STARTED. The break and period start events below keep their
    // own separate names.
    AdEventType.STARTED -> FoxAdEventType.AD_STARTED
    AdEventType.TAPPED -> FoxAdEventType.TAPPED
    AdEventType.ICON_TAPPED -> FoxAdEventType.ICON_TAPPED
    AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> FoxAdEventType.ICON_FALLBACK_IMAGE_CLOSED
    AdEventType.THIRD_QUARTILE -> FoxAdEventType.THIRD_QUARTILE
    AdEventType.LOADED -> FoxAdEventType.LOADED
    AdEventType.AD_PROGRESS -> FoxAdEventType.AD_PROGRESS
    AdEventType.AD_BUFFERING -> FoxAdEventType.AD_BUFFERING
    // Break and period boundaries are forwarded as separate types, so listeners can tell an ad
    // break apart from an individual ad period within it.
    AdEventType.AD_BREAK_STARTED -> FoxAdEventType.AD_BREAK_STARTED
    AdEventType.AD_BREAK_ENDED -> FoxAdEventType.AD_BREAK_ENDED
    AdEventType.AD_PERIOD_STARTED -> FoxAdEventType.AD_PERIOD_STARTED
    AdEventType.AD_PERIOD_ENDED -> FoxAdEventType.AD_PERIOD_ENDED
    else -> FoxAdEventType.UNKNOWN
  }

/** Transforms the information of an [AdPodInfo] to a [FoxAdPodInfo]. */
private fun AdPodInfo?.adaptAdPodInfo(): FoxAdPodInfo? =
  this?.let { adPodInfo ->
    FoxAdPodInfo(
      adPosition = adPodInfo.adPosition,
      podIndex = adPodInfo.podIndex,
      totalAds = adPodInfo.totalAds,
      isBumper = adPodInfo.isBumper,
      maxDuration = adPodInfo.maxDuration,
      timeOffset = adPodInfo.timeOffset
    )
  }

/** Transforms the companion ads of an [Ad] into a list of [FoxCompanionAd] objects. */
private fun Ad.adaptCompanionAds(): List<FoxCompanionAd> =
  companionAds?.map { companionAd ->
    FoxCompanionAd(
      apiFramework = companionAd.apiFramework,
      resourceValue = companionAd.resourceValue,
      width = companionAd.width,
      height = companionAd.height
    )
  }
    ?: emptyList()

/** Transforms the information of an [Ad] into a [FoxAd] object. */
private fun AdEvent.adaptToFoxAd(): FoxAd? =
  ad?.let { ad ->
    FoxAd(
      adId = ad.adId,
      adSystem = "",
      adSystems = "",
      contentType = ad.contentType,
      creativeAdId = ad.creativeAdId,
      creativeId = ad.creativeId,
      dealId = "",
      description = ad.description,
      surveyUrl = ad.description,
      title = ad.title,
      traffickingParameters = ad.traffickingParameters,
      isUiDisabled = ad.isUiDisabled,
      isLinear = ad.isLinear,
      isSkippable = ad.isSkippable,
      duration = ad.duration,
      skipTimeOffset = ad.skipTimeOffset,
      width = ad.width,
      height = ad.height,
      vastMediaHeight = ad.vastMediaHeight,
      vastMediaWidth = ad.vastMediaWidth,
      vastMediaBitrate = ad.vastMediaBitrate,
      adWrapperCreativeIds = ad.adWrapperCreativeIds.toList(),
      adWrapperIds = ad.adWrapperIds.toList(),
      adWrapperSystems = ad.adWrapperSystems.toList(),
      companionAds = ad.adaptCompanionAds(),
      universalAdIds = ad.adaptUniversalAdIds(),
      adPodInfo = ad.adPodInfo.adaptAdPodInfo()
    )
  }

/** Transforms the IDs of an [Ad] into a list of [FoxUniversalAdId] objects. */
private fun Ad.adaptUniversalAdIds(): List<FoxUniversalAdId> =
  universalAdIds?.map { universalAdId ->
    FoxUniversalAdId(
      adIdRegistry = universalAdId.adIdRegistry,
      adIdValue = universalAdId.adIdValue
    )
  }
    ?: emptyList()

/** Transforms the information of an [AdEvent] into a [FoxAdEvent] object. */
fun AdEvent.createFoxAdEvent(): FoxAdEvent {
  // Logging runs before any conversion, so events that end up mapped to UNKNOWN are still visible
  // in the debug log under their original IMA type.
  imaDebugLog("onAdEvent => Event Type: $type")
  imaDebugLog("")
  imaDebugLog("onAdEvent => Event: $this")
  // This line logs the event's ad object. The adData map that goes into the result is not logged
  // here.
  imaDebugLog("onAdEvent => AdData: $ad")
  imaDebugLog("")
  // The three fields come from independent conversions. adType always resolves because of the
  // UNKNOWN fallback, and ad is null when the event carries no ad. adData is never null, since an
  // absent map is replaced with an empty one.
  return FoxAdEvent(adType = adaptAdEventTypeToFoxAdEventType(), ad = adaptToFoxAd(), adData = adaptAdData())
}
