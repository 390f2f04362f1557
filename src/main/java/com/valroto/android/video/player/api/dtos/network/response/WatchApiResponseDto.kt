/*
 * Converts a watch API response parsed from JSON into the ConsumableContent that the player
 * consumes. The companion's mapToConsumableContent reads the five optional sections and builds
 * stream, control, ad, asset and tracking entities from them, then joins them into one result. The
 * live DVR decision is computed once and used by both StreamInfo and the control state. Missing
 * sections never fail the mapping: nullable targets get null, and the listed booleans and the
 * duration fall back to false or 0.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

import android.util.Log

import com.valroto.android.video.player.api.entities.AdInfo
import com.valroto.android.video.player.api.entities.AssetFilmStrips
import com.valroto.android.video.player.api.entities.AssetInfo
import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.api.entities.StreamInfo
import com.valroto.android.video.player.api.entities.TrackingData
import com.valroto.android.video.player.api.entities.VideoPlaybackControlsState
import com.valroto.android.video.player.api.utils.nullIfBlank
import com.valroto.android.video.player.api.utils.parseCreditCuePointForMilliSeconds
import com.valroto.android.video.player.api.utils.parseToInt
import com.valroto.android.video.player.extensions.isLiveDvrEnabled
import com.valroto.android.video.player.loaders.MediaMetadataLoader

/**
 * Every section is nullable with a null default, so a response lacking any key still maps, and the
 * mapper must tolerate each one being absent.
 */
data class WatchApiResponseDto(
    @SerializedName("ad")
    val ad: StreamAdInfoDto? = null,
    @SerializedName("app")
    val app: AppInfoDto? = null,
    @SerializedName("asset")
    val asset: AssetInfoDto? = null,
    @SerializedName("playback")
    val playback: PlaybackInfoDto? = null,
    @SerializedName("stream")
    val stream: StreamInfoDto? = null,
) {
    companion object {
        /**
         * Every read goes through a safe call, so a response with all sections null still yields a
         * full ConsumableContent of nulls and defaults.
         */
        fun mapToConsumableContent(watchApiResponseDto: WatchApiResponseDto): ConsumableContent {
            // A missing stream type is passed on as an empty string, so getStreamType always
            // receives a non-null value.
            val streamType = ConsumableContent.getStreamType(watchApiResponseDto.stream?.type ?: "")
            // All four conditions must hold. A null asset, null scrubbingEnabled, or null or empty
            // capabilities list makes it false, because the trailing comparison with true turns a
            // null from the safe call into false.
            val isLiveDvr = isLiveDvrEnabled() &&
                    streamType == MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE &&
                    watchApiResponseDto.asset?.scrubbingEnabled == true &&
                    watchApiResponseDto.stream?.capabilities?.any {
                        // Matching ignores case. For example, a live stream with scrubbing enabled
                        // and capabilities ["MODE:ROLLINGRESTART"] is live DVR whenever
                        // isLiveDvrEnabled() also returns true.
                        it.equals("mode:liveDvr", true) ||
                                it.equals("mode:growingRestart", true) ||
                                it.equals("mode:rollingRestart", true)
                    } == true

            // The type stored here is the mapped stream type, while TrackingData below receives
            // the raw type string from the response.
            val streamInfo =
                StreamInfo(
                    playbackUrl = watchApiResponseDto.stream?.playbackUrl,
                    type = streamType,
                    platform = watchApiResponseDto.stream?.platform,
                    name = watchApiResponseDto.stream?.name,
                    retryAllowed = watchApiResponseDto.stream?.retryAllowed ?: false,
                    exitEventStreamAssets = watchApiResponseDto.stream?.exitEventStreamAssets,
                    isLiveDVRMode = isLiveDvr,
                    exitSlateDuration = watchApiResponseDto.stream?.exitSlateDuration?.parseToInt(),
                )

            // The two multiview-based flags are always opposites. A missing or false isMultiview
            // shows the player controls and enables physical controls. VOD scrubbing depends only
            // on the mapped stream type.
            val playbackControlsState =
                VideoPlaybackControlsState(
                    shouldEnableLivePHMControls = isLiveDvr,
                    shouldEnableVODScrubbingControls = streamType == MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD,
                    doNotShowPlayerControls = watchApiResponseDto.stream?.isMultiview ?: false,
                    shouldEnablePhysicalPlaybackControls = !(watchApiResponseDto.stream?.isMultiview ?: false),
                )

            val adInfo =
                AdInfo(
                    contentAdType = watchApiResponseDto.ad?.contentAdType,
                    decisioningService = watchApiResponseDto.ad?.decisioningService,
                )

            // Missing values for durationInSeconds, scrubbingEnabled, restartEnabled and isSlate
            // become 0 or false. Every other field stays null when absent.
            val assetInfo =
                AssetInfo(
                    id = watchApiResponseDto.asset?.id,
                    callSign = watchApiResponseDto.asset?.callSign,
                    channel = watchApiResponseDto.asset?.channel,
                    contentRating = watchApiResponseDto.asset?.contentRating,
                    datePublished = watchApiResponseDto.asset?.datePublished,
                    description = watchApiResponseDto.asset?.description,
                    durationInSeconds = watchApiResponseDto.asset?.durationInSeconds ?: 0,
                    name = watchApiResponseDto.asset?.name,
                    network = watchApiResponseDto.asset?.network,
                    originalAirDate = watchApiResponseDto.asset?.originalAirDate,
                    scrubbingEnabled = watchApiResponseDto.asset?.scrubbingEnabled ?: false,
                    restartEnabled = watchApiResponseDto.asset?.restartEnabled ?: false,
                    seriesName = watchApiResponseDto.asset?.seriesName,
                    seriesType = watchApiResponseDto.asset?.seriesType,
                    showCode = watchApiResponseDto.asset?.showCode,
                    tmsId = watchApiResponseDto.asset?.tmsId,
                    posterThumbnail = watchApiResponseDto.asset?.images?.still?.nullIfBlank(),
                    // Film strips that fail to parse are logged and skipped.
                    filmStrips = watchApiResponseDto.asset?.images?.filmstrips?.let { filmstrips ->
                        val result = mutableListOf<AssetFilmStrips>()
                        // The result is null only when the response has no filmstrips list. An
                        // empty list, or one where every item fails, gives an empty list.
                        filmstrips.forEach { dto ->
                            try {
                                // Any exception raised while building one item, including from the
                                // numeric conversions, is caught. Only that item is dropped, and
                                // later items are still tried.
                                val item = AssetFilmStrips(
                                    format = dto.format,
                                    url = dto.url,
                                    width = dto.width?.toInt(),
                                    height = dto.height?.toInt(),
                                    aspectRatio = dto.aspectRatio?.toDouble(),
                                )
                                result.add(item)
                            } catch (e: Exception) {
                                Log.e("AndroidPlayer", Log.getStackTraceString(e))
                            }
                        }
                        // The labeled return leaves just the let lambda, handing the collected
                        // list to filmStrips rather than returning from mapToConsumableContent.
                        return@let result
                    },
                    endDate = watchApiResponseDto.asset?.endDate,
                    startDate = watchApiResponseDto.asset?.startDate,
                    creditCuePoint = watchApiResponseDto.asset?.creditCuePoint?.nullIfBlank()?.parseCreditCuePointForMilliSeconds(),
                    episodeNumber = watchApiResponseDto.asset?.episodeNumber,
                    genres = watchApiResponseDto.asset?.genres,
                    seasonNumber = watchApiResponseDto.asset?.seasonNumber,
                    partner = watchApiResponseDto.asset?.partner,
                    altId = watchApiResponseDto.asset?.altId,
                    isSlate = watchApiResponseDto.asset?.isSlate ?: false,
                )

            // Partner, channel, network, series name and asset id are taken from the same asset
            // fields used for AssetInfo, so both entities carry matching values.
            val trackingData =
                TrackingData(
                    appPlatform = watchApiResponseDto.app?.platform,
                    partner = watchApiResponseDto.asset?.partner,
                    channel = watchApiResponseDto.asset?.channel,
                    mediaSourceId = watchApiResponseDto.stream?.mediaSourceId,
                    name = watchApiResponseDto.stream?.name,
                    playbackSessionId = watchApiResponseDto.playback?.sessionId,
                    cdn = watchApiResponseDto.stream?.cdn,
                    region = watchApiResponseDto.stream?.region,
                    maxRes = watchApiResponseDto.stream?.maxRes,
                    contentType = watchApiResponseDto.asset?.contentType,
                    streamPlatform = watchApiResponseDto.stream?.platform,
                    streamType = watchApiResponseDto.stream?.type,
                    network = watchApiResponseDto.asset?.network,
                    seriesName = watchApiResponseDto.asset?.seriesName,
                    assetId = watchApiResponseDto.asset?.id,
                )

            // trackingData.getOrNull() decides what reaches ConsumableContent, so the tracking
            // field may hold null even though a TrackingData was always built.
            return ConsumableContent(
                adInfo = adInfo,
                assetInfo = assetInfo,
                streamInfo = streamInfo,
                videoPlaybackControlsState = playbackControlsState,
                trackingData = trackingData.getOrNull(),
                shouldInitializeYoSpace = watchApiResponseDto.shouldInitializeYoSpace(),
            )
        }
    }

    /**
     * The flag depends only on the ad decisioning service and the stream platform, and both
     * comparisons ignore case.
     */
    private fun shouldInitializeYoSpace(): Boolean {
        // A null decisioningService does not equal the string, so the first part becomes true. A
        // null platform makes the second part false. For example, a null service with platform
        // "MCVOD" gives true, while "NO-DAI" with "mcvod" gives false.
        return !ad?.decisioningService.equals("no-dai", ignoreCase = true) &&
                stream?.platform.equals("mcvod", ignoreCase = true)
    }
}
