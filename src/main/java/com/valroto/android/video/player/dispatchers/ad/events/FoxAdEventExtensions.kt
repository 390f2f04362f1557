/*
 * Converts a possibly null FoxAd into the player's stream argument types, filling every field the
 * ad lacks with an empty string, an empty list, 0 or 0.0, so a null ad still yields complete
 * objects. toStreamAd composes toStreamParameters and toStreamEvents, and toStreamTrackingData
 * composes toStreamContext and toStreamProperties, which read nothing from the ad.
 */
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
 * Only creativeId, extensions, duration, adId and the click-through links come from the ad
 * (skippable has no slot in the ad model). The other fields are always empty.
 */
fun FoxAd?.toStreamAd(): StreamAd {
    return ParcelableStreamAd(
        "",
        "",
        toStreamParameters(),
        this?.creativeId.orEmpty(),
        listOf(),
        "",
        this?.extensions.orEmpty(),
        this?.duration ?: 0.0,
        this?.adId.orEmpty(),
        toStreamEvents()
        // skippable: ParcelableStreamAd has no slot for it
    )
}

/**
 * Builds the break mostly from adPodInfo, adding the ad's height and width as doubles; a missing
 * adPodInfo leaves the id, type and ads empty and the pod numbers at 0.0. For example, a
 * startPosition of 2500 becomes 2.0.
 */
fun FoxAd?.toStreamBreak(position: Long? = 0): StreamBreak {
    return ParcelableStreamBreak(
        this?.adPodInfo?.breakId.orEmpty(),
        this?.adPodInfo?.ads.orEmpty(),
        this?.adPodInfo?.maxDuration ?: 0.0,
        this?.height?.toDouble() ?: 0.0,
        this?.width?.toDouble() ?: 0.0,
        // start position in whole seconds (integer division)
        ((this?.adPodInfo?.startPosition ?: 0) / 1000).toDouble(),
        "",
        this?.adPodInfo?.type.orEmpty(),
        this?.adPodInfo?.endPosition?.toDouble() ?: 0.0
    )
}

/**
 * Ignores the receiver: the context always has empty strings and an empty location.
 */
fun FoxAd?.toStreamContext(): StreamContext {
    return ParcelableStreamContext(
        "", ParcelableStreamLocation(""), ""
    )
}

/**
 * Only the last list, the click-through URLs, comes from the ad; the seven lists before it are
 * always empty.
 */
fun FoxAd?.toStreamEvents(): StreamEvents {
    return ParcelableStreamEvents(
        listOf(),
        listOf(),
        listOf(),
        listOf(),
        listOf(),
        listOf(),
        listOf(), // completes: ParcelableStreamEvents takes one list more
        this?.clickThroughUrls.orEmpty()
    )
}


/**
 * Looks up eleven values in the ad's params map, one per FwParam key, in the order the constructor
 * takes them; a missing map or key yields an empty string.
 */
fun FoxAd?.toStreamParameters(): StreamFwParameters {
    return ParcelableStreamFwParameters(
        this?.params?.get(FwParam.CREATIVE_NAME.key).orEmpty(),
        this?.params?.get(FwParam.CAMPAIGN_NAME.key).orEmpty(),
        this?.params?.get(FwParam.ASSET_THUMB.key).orEmpty(),
        this?.params?.get(FwParam.ADVERTISER_NAME.key).orEmpty(),
        this?.params?.get(FwParam.HULU_INDUSTRY.key).orEmpty(),
        this?.params?.get(FwParam.HULU_CCR.key).orEmpty(),
        this?.params?.get(FwParam.MOAT_CALLBACK.key).orEmpty(),
        this?.params?.get(FwParam.AD_UNIT_NAME.key).orEmpty(),
        this?.params?.get(FwParam.AD_TITLE.key).orEmpty(),
        this?.params?.get(FwParam.MOAT.key).orEmpty(),
        this?.params?.get(FwParam.AD_POSITION.key).orEmpty()
    )
}

/**
 * Ignores the receiver and builds properties with a null uID.
 */
fun FoxAd?.toStreamProperties(): StreamProperties {
    return ParcelableStreamProperties.Builder().setuID(null).build()
}

/**
 * The third argument is always null here.
 */
fun FoxAd?.toStreamTrackingData(): StreamTrackingData {
    return ParcelableStreamTrackingData(toStreamContext(), toStreamProperties(), null)
}
