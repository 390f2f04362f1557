/*
 * Converts ad SDK objects (Ad, AdBreak) into the player's parcelable stream models and FoxAd event
 * objects. Each Ad converter walks the children of the ad's extension XML the same way. It takes
 * the creative id from an SSAICreativeId node, turns AdVerifications nodes into Extension objects
 * and reads CreativeParameters nodes as ad parameters. Live conversions keep ad times in
 * milliseconds, while VOD conversions divide them by 1000 into seconds. Break-level times are
 * always in seconds.
 */
package com.valroto.android.video.player.yospace

import adsdk.Ad
import adsdk.AdBreak
import adsdk.XmlNode
import com.valroto.android.video.player.args.FwParam
import com.valroto.android.video.player.args.ParcelableStreamAd
import com.valroto.android.video.player.args.ParcelableStreamAds
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo
import com.valroto.android.video.player.args.ParcelableStreamBreak
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamExtension
import com.valroto.android.video.player.epg.delta.AdVerification
import com.valroto.android.video.player.epg.delta.Events
import com.valroto.android.video.player.epg.delta.Extension
import com.valroto.android.video.player.epg.delta.FwParameters
import com.valroto.android.video.player.epg.delta.TrackingEvent
import com.valroto.android.video.player.epg.delta.VASTAdVerification
import com.valroto.android.video.player.epg.delta.Verification
import com.valroto.android.video.player.event.FoxAd
import com.valroto.android.video.player.event.FoxAdPodInfo

/**
 * Builds a live StreamAd with times left in milliseconds. The id starts as the adData id and is
 * replaced by any SSAICreativeId attribute found, so the last one seen wins. If neither exists,
 * the id is the literal string "null".
 */
internal fun Ad.toStreamAd(): StreamAd {

    val adData = this.adData
    var id = adData?.id ?: "null"
    val events = Events().apply {
        if (adData != null) {
            clickthroughs = arrayListOf(adData.clickThrough.url)
        }
    }

    val streamExtensions = mutableListOf<StreamExtension>()

    // Only the last CreativeParameters node found across all extension nodes survives in params,
    // because each match reassigns it.
    val fwParameters = run {
        var params: FwParameters? = null

        extensions?.children?.forEach { node ->
            val extension = Extension()

            node.children.forEach { child ->

                when (child.name) {

                    SSAI_CREATIVE_ID -> {
                        id = child.attribute("creativeId") ?: "null"
                    }

                    AD_VERIFICATIONS -> {
                        addVerificationsFromXmlNodes(extension, child.children)
                    }

                    CREATIVE_PARAMETERS -> {
                        params = createParamsFromXmlNodes(child.children)
                    }
                }
            }

            // Every extension node adds one StreamExtension, even when it holds none of the three
            // recognised children.
            streamExtensions.add(extension.toStreamExtension())
        }
        params
    }


    // Arguments are positional and all ad times are in milliseconds here. For example, startMillis
    // 5000 with a duration of 15000 gives duration 15000.0 and end 20000.
    return ParcelableStreamAd(
        null,
        null,
        fwParameters?.toFwParameters(),
        id,
        null,
        title ?: "null",
        streamExtensions,
        duration().toDouble(),
        title,
        events.toStreamEvents(),
        false,
        startMillis,
        0L,
        0L,
        0L,
        startMillis + duration()
    )
}

/**
 * Same XML walk as toStreamAd. Only the units of the time arguments passed to ParcelableStreamAd
 * differ.
 */
internal fun Ad.toVODStreamAd(): StreamAd {

    val adData = this.adData
    var id = adData?.id ?: "null"
    val events = Events().apply {
        if (adData != null) {
            clickthroughs = arrayListOf(adData.clickThrough.url)
        }
    }

    val streamExtensions = mutableListOf<StreamExtension>()

    val fwParameters = run {
        var params: FwParameters? = null

        extensions?.children?.forEach { node ->
            val extension = Extension()

            node.children.forEach { child ->

                when (child.name) {

                    SSAI_CREATIVE_ID -> {
                        id = child.attribute("creativeId") ?: "null"
                    }

                    AD_VERIFICATIONS -> {
                        addVerificationsFromXmlNodes(extension, child.children)
                    }

                    CREATIVE_PARAMETERS -> {
                        params = createParamsFromXmlNodes(child.children)
                    }
                }
            }

            streamExtensions.add(extension.toStreamExtension())
        }
        params
    }

    // VOD positions and durations are passed in seconds
    return ParcelableStreamAd(
        null,
        null,
        fwParameters?.toFwParameters(),
        id,
        null,
        title ?: "null",
        streamExtensions,
        duration().toDouble() / 1000,
        title,
        events.toStreamEvents(),
        false,
        startMillis / 1000,
        0L,
        0L,
        0L,
        (startMillis + duration()) / 1000
    )
}

/**
 * Accepts a null break, and then every field falls back to "null", 0, 0.0 or an empty list. Both
 * index and podFullPlayedUrlsHit are the ad count. maxDuration is converted from milliseconds to
 * seconds, but podPlayedUrlsDelay keeps startPosition as it is.
 */
internal fun AdBreak?.toFoxAd(): FoxAd {
    return FoxAd(
        adId = this?.id ?: "null",
        adPodInfo = FoxAdPodInfo(
            podId = this?.id ?: "null",
            index = this?.ads?.size ?: 0,
            maxDuration = this?.duration?.toDouble()?.div(1000) ?: 0.0,
            podPlayedUrlsDelay = this?.startPosition ?: 0L, // Start time of the Ad break
            podFullPlayedUrlsHit = this?.ads?.size ?: 0, // number of ads that we will play -> the number of the called impression events ?
            podType = this?.type?.toString() ?: "",
            streamAds = this?.ads.toStreamAdList()
        )
    )
}

/**
 * A null list gives an empty list and null entries are dropped. Every ad uses the live,
 * millisecond conversion.
 */
private fun List<Ad?>?.toStreamAdList(): List<StreamAd> =
    this?.filterNotNull()?.map { it.toStreamAd() } ?: emptyList()

/**
 * Wraps this break, converted with live units, as the single entry of a StreamAds.
 */
internal fun AdBreak.toStreamAds(): StreamAds = ParcelableStreamAds(
    arrayListOf(toStreamBreak(false))
)

/**
 * Filler ads carry only timing and the title "filler"; all their other fields are null. Real ads
 * go through the live or VOD converter depending on isVOD.
 */
internal fun AdBreak.toStreamBreak(isVOD: Boolean): StreamBreak {

    val ads = this.ads.mapNotNull {
        if (it.isFiller) {
            ParcelableStreamAd(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                if (isVOD) it.duration().toDouble() / 1000 else it.duration().toDouble(),
                "filler",
                null,
                false,
                if (isVOD) it.startMillis / 1000 else it.startMillis,
                0L,
                0L,
                0L,
                if (isVOD) (it.startMillis + it.duration()) / 1000 else it.startMillis + it.duration()
            )
        } else {
            // Filler ads above use seconds when isVOD is true, so their units match the real ads
            // in a VOD break.
            if (isVOD) {
                it.toVODStreamAd()
            } else it.toStreamAd()
        }
    }

    // Break times are divided by 1000 whatever isVOD is. For example, startPosition 60000 and
    // duration 30000 give start 60.0, duration 30.0 and end 90.0, while live ads inside the break
    // stay in milliseconds.
    return ParcelableStreamBreak(
        id ?: "null",
        ads,
        duration.toDouble().div(1000),
        0.0,
        0.0,
        this.startPosition.toDouble().div(1000),
        active,
        null,
        (startPosition.toDouble() + duration.toDouble()).div(1000)
    )
}

/**
 * Marks the asset as an ad, both by type and with setIsAd(1), and uses the ad title or "null" as
 * its name.
 */
internal fun Ad.toStreamAssetInfo(): StreamAssetInfo = ParcelableStreamAssetInfo.Builder(
    StreamAssetInfo.AssetType.ad,
    this.title ?: "null"
)
    .setIsAd(1)
    .build()

/**
 * Unlike toStreamAd, this keeps creative parameters as a raw name-to-text map instead of
 * FwParameters. It takes pod details from the given streamBreak rather than from the SDK break.
 * adId and adUrl both hold the title, and adDur is the raw duration with no unit conversion.
 */
internal fun Ad.toFoxAd(
    streamBreak: StreamBreak? = null
): FoxAd {

    val adData = this.adData
    // Stays null when there is no adData and no SSAICreativeId node; it becomes "null" only when
    // building the FoxAd.
    var id = adData?.id
    val streamExtensions = mutableListOf<StreamExtension>()
    val adParams = hashMapOf<String, String>()


    this.extensions?.children?.forEach { node ->
        val extension = Extension()

        node.children.forEach { child ->

            when (child.name) {

                SSAI_CREATIVE_ID -> {
                    id = child.attribute("creativeId") ?: "null"
                }

                AD_VERIFICATIONS -> {
                    addVerificationsFromXmlNodes(extension, child.children)
                }

                CREATIVE_PARAMETERS -> {
                    child.children.forEach { param ->

                        val paramName = param.attribute("name") ?: ""

                        // contains() looks for a match anywhere in the name, so a name that merely
                        // includes a known key also passes. A repeated name overwrites its earlier
                        // value in adParams.
                        if (paramName.contains(regex = getFwParamRegex())) {
                            val paramValue = param.innerText
                            adParams[paramName] = paramValue
                        }
                    }
                }
            }
        }

        streamExtensions.add(extension.toStreamExtension())
    }

    // Without a streamBreak the pod info uses FoxAdPodInfo's own defaults, and width and height
    // below become 0.
    var adPodInfo = FoxAdPodInfo()
    if (streamBreak != null) {
        val breakAds = streamBreak.ads ?: emptyList()
        adPodInfo = FoxAdPodInfo(
            podId = streamBreak.breakId ?: "null",
            podFullPlayedUrlsHit = breakAds.size,
            podPlayedUrlsDelay = streamBreak.startPosition,
            podEndPosition = streamBreak.endPosition,
            maxDuration = streamBreak.duration,
            podType = streamBreak.type ?: "null",
            streamAds = breakAds
        )
    }

    return FoxAd(
        adId = this.title ?: "null",
        adUrl = this.title ?: "null",
        universalAdId = id ?: "null",
        adPodInfo = adPodInfo,
        streamExtensions = streamExtensions,
        adParams = adParams,
        adDur = duration().toDouble(),
        adClickThroughUrls = mutableListOf<String>().apply {
            if (adData != null) {
                // A null click-through URL is skipped, leaving the list empty.
                adData.clickThrough.url?.let { add(it) }
            }
        },
        adWidth = streamBreak?.width?.toInt() ?: 0,
        adHeight = streamBreak?.height?.toInt() ?: 0
    )
}

/**
 * Matches each parameter's name attribute exactly against the FwParam keys. Unknown or missing
 * names are ignored, and a repeated name keeps its last value. Fields with no matching parameter
 * keep FwParameters' defaults.
 */
private fun createParamsFromXmlNodes(creativeParamsList: List<XmlNode>): FwParameters {

    val params = FwParameters()

    creativeParamsList.forEach { param ->

        when (param.attribute("name")) {

            FwParam.AD_POSITION.key -> params.fwAdPositionInPod = param.innerText

            FwParam.AD_TITLE.key -> params.fwAdTitle = param.innerText

            FwParam.AD_UNIT_NAME.key -> params.fwAdUnitName = param.innerText

            FwParam.ADVERTISER_NAME.key -> params.fwAdvertiserName = param.innerText

            FwParam.ASSET_THUMB.key -> params.fwAssetThumbnailUrl = param.innerText

            FwParam.CAMPAIGN_NAME.key -> params.fwCampaignName = param.innerText
            FwParam.CREATIVE_NAME.key -> params.fwCreativeName = param.innerText
            FwParam.HULU_CCR.key -> params.huluCcr = param.innerText
            FwParam.HULU_INDUSTRY.key -> params.huluIndustry = param.innerText
            FwParam.MOAT.key -> params.moat = param.innerText
            FwParam.MOAT_CALLBACK.key -> params.moatCallback = param.innerText
        }
    }

    return params
}

// Builds an alternation of all known FreeWheel parameter keys
private fun getFwParamRegex(): Regex {
    // With keys a and b this builds "a|b|" and then trims it to "a|b". At least one FwParam entry
    // is needed, or deleteCharAt gets index -1. Keys are inserted without escaping, so any regex
    // characters in them act as syntax.
    return with(StringBuilder()) {
        for (fwParam in FwParam.values()) {
            append("${fwParam.key}|")
        }
        deleteCharAt(length - 1)
        toString()
    }.toRegex()
}

/**
 * Assigns a fresh list to ext.adVerifications, so when one extension node has several
 * AdVerifications children only the last one is kept. Each Verification node becomes one
 * AdVerification holding one VASTAdVerification, which holds one Verification filled from the
 * node's children.
 */
private fun addVerificationsFromXmlNodes(ext: Extension, adVerifications: List<XmlNode>) {

    ext.adVerifications = mutableListOf()

    adVerifications.forEach { verification ->

        val adVerification = AdVerification()

        adVerification.adVerifications = mutableListOf()
        val verif = VASTAdVerification()

        verif.vendor = verification.attribute("vendor")
        verif.verification = mutableListOf()

        val v = Verification()
        verification.children.forEach { child ->
            setVerificationInfo(child, v)
        }
        verif.verification.add(v)

        adVerification.adVerifications.add(verif)
        ext.adVerifications.add(adVerification)
    }

}

/**
 * Handles three child element names and ignores any others. A repeated element of the same name
 * overwrites the earlier values.
 */
private fun setVerificationInfo(properties: XmlNode, verification: Verification) {

    when (properties.name) {

        "JavaScriptResource" -> {
            verification.javaScriptResource = properties.innerText
            verification.apiFramework = properties.attribute("apiFramework")
            // Kotlin's String?.toBoolean() is true only for "true" in any letter case, so a
            // missing attribute gives false.
            verification.browserOptional =
                properties.attribute("browserOptional").toBoolean()
        }

        "TrackingEvents" -> {
            // The list is replaced, not appended to. Each child becomes one TrackingEvent from its
            // text and its event attribute.
            verification.trackingEvents = mutableListOf()
            properties.children.forEach {

                verification.trackingEvents.add(
                    TrackingEvent(
                        it.innerText,
                        it.attribute("event")
                    )
                )
            }
        }

        "VerificationParameters" -> {
            verification.verificationParameters = properties.innerText
        }

    }
}


/**
 * XML element names compared against child.name in the extension walks above.
 */
private const val AD_VERIFICATIONS = "AdVerifications"
private const val CREATIVE_PARAMETERS = "CreativeParameters"
private const val SSAI_CREATIVE_ID = "SSAICreativeId"
