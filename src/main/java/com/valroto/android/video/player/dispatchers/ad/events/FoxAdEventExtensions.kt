package com.valroto.android.video.player.dispatchers.ad.events

import com.valroto.android.video.player.args.FwParam
import com.valroto.android.video.player.args.ParcelableStreamAd
import com.valroto.android.video.player.args.ParcelableStreamBreak
import com.valroto.android.video.player.args.ParcelableStreamContext
import com.valroto.android.video.player.args.ParcelableStreamEvents
import com.valroto.android.video.player.args.ParcelableStreamFwParameters
import com.valroto.android.video.player.args.ParcelableStreamLocation
import com.valroto.android.video.player.args.ParcelableStreamProperties
import com.valroto.android.video.player.args.ParcelableStreamTrackingData
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamContext
import com.valroto.android.video.player.args.StreamEvents
import com.valroto.android.video.player.args.StreamFwParameters
import com.valroto.android.video.player.args.StreamProperties
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.event.FoxAd

/**
 * Only creativeId, extensions, duration, adId, skippable and the click-through links come from the
 * ad. The other fields are always empty.
 */
fun FoxAd?.toStreamAd(): StreamAd {
    return ParcelableStreamAd(
        id = "",
        type = "",
        parameters = toStreamParameters(),
        creativeId = this?.creativeId.orEmpty(),
        category = listOf(),
        contentRating = "",
        extensions = this?.extensions.orEmpty(),
        duration = this?.duration ?: 0.0,
        adId = this?.adId.orEmpty(),
        events = toStreamEvents(),
        skippable = this?.skippable ?: false
    )
}

/**
 * Every field falls back to an empty string, empty list or 0.0, so a null ad still yields a
 * complete break. The position argument is not read by this function.
 */
fun FoxAd?.toStreamBreak(position: Long? = 0): StreamBreak {
    return ParcelableStreamBreak(
        id = this?.adPodInfo?.breakId.orEmpty(),
        ads = this?.adPodInfo?.ads.orEmpty(),
        duration = this?.adPodInfo?.maxDuration ?: 0.0,
        height = this?.height?.toDouble() ?: 0.0,
        width = this?.width?.toDouble() ?: 0.0,
        // start position in whole seconds (integer division)
        playheadTimeOffset = ((this?.adPodInfo?.startPosition ?: 0) / 1000).toDouble(),
        timeOffset = "",
        type = this?.adPodInfo?.type.orEmpty(),
        videoPosition = this?.adPodInfo?.endPosition?.toDouble() ?: 0.0
    )
}

fun FoxAd?.toStreamContext(): StreamContext {
    return ParcelableStreamContext(
        deviceId = "", location = ParcelableStreamLocation(zipCode = ""), userId = ""
    )
}

fun FoxAd?.toStreamEvents(): StreamEvents {
    return ParcelableStreamEvents(
        eventsClick = listOf(),
        eventsImpressions = listOf(),
        eventsInteractions = listOf(),
        eventsQuartileViews = listOf(),
        eventsSources = listOf(),
        eventsVideClicks = listOf(),
        externalClicks = this?.clickThroughUrls.orEmpty()
    )
}


/**
 * Each value is looked up under its FwParam key and becomes an empty string when the key is absent
 * or the ad is null.
 */
fun FoxAd?.toStreamParameters(): StreamFwParameters {
    return ParcelableStreamFwParameters(
        creativeName = this?.params?.get(FwParam.CREATIVE_NAME.key).orEmpty(),
        campaignName = this?.params?.get(FwParam.CAMPAIGN_NAME.key).orEmpty(),
        assetImgThumb = this?.params?.get(FwParam.ASSET_THUMB.key).orEmpty(),
        advertiserName = this?.params?.get(FwParam.ADVERTISER_NAME.key).orEmpty(),
        huluIndustryCode = this?.params?.get(FwParam.HULU_INDUSTRY.key).orEmpty(),
        huluCcrId = this?.params?.get(FwParam.HULU_CCR.key).orEmpty(),
        moatCallback = this?.params?.get(FwParam.MOAT_CALLBACK.key).orEmpty(),
        adUnitName = this?.params?.get(FwParam.AD_UNIT_NAME.key).orEmpty(),
        adTitle = this?.params?.get(FwParam.AD_TITLE.key).orEmpty(),
        moatVastSpecs = this?.params?.get(FwParam.MOAT.key).orEmpty(),
        adPosition = this?.params?.get(FwParam.AD_POSITION.key).orEmpty()
    )
}

fun FoxAd?.toStreamProperties(): StreamProperties {
    return ParcelableStreamProperties(uid = null)
}

fun FoxAd?.toStreamTrackingData(): StreamTrackingData {
    // The third argument is passed as null.
    return ParcelableStreamTrackingData(context = toStreamContext(), properties = toStreamProperties(), null)
}
