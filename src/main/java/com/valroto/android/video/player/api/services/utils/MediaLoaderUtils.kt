/*
 * Prepares and checks inputs for loading playback metadata. It strips VPAID ads from pre-play ad
 * breaks and recomputes each break's duration, and it fills null media fields of a live asset-info
 * response from the stream's own media description, converting the stream's images and tracking
 * data through private mappers. It also validates a context and client configuration, returning a
 * message and throwable pair instead of throwing. Finally it decides whether legacy API requests
 * apply, from a shared-preference flag, the configuration flag and the player screen URL.
 */
package com.valroto.android.video.player.api.services.utils

import android.content.Context
import androidx.preference.PreferenceManager
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.models.AssetInfoResponse
import com.valroto.android.video.player.api.models.PrePlayResponse
import com.valroto.android.video.player.args.StreamContext
import com.valroto.android.video.player.args.StreamImage
import com.valroto.android.video.player.args.StreamLocation
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamProperties
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.epg.delta.Ad
import com.valroto.android.video.player.epg.delta.Image
import com.valroto.android.video.player.epg.delta.Location
import com.valroto.android.video.player.epg.delta.Media
import com.valroto.android.video.player.epg.delta.Properties
import com.valroto.android.video.player.epg.delta.TrackingData
import okhttp3.internal.toImmutableMap
import response.FoxKitResponse
import java.util.Locale

object MediaLoaderUtils {
    @JvmStatic
    fun filterVpaidAds(prePlay: PrePlayResponse?): PrePlayResponse? {
        // Mutates the given response in place and returns the same instance; a null response, ads
        // object or break list leaves it as it was.
        prePlay?.ads?.breaks?.let { adBreaks ->
            for (adBreak in adBreaks) {
                // Reset so that the loop below rebuilds the duration as the sum of the kept ads
                // only; a break with a 15.0 VPAID ad and a 30.0 non-VPAID ad ends at 30.0.
                adBreak.duration = 0.0

                val filteredAds = mutableListOf<Ad>()
                for (ad in adBreak.ads) {
                    // The comparison ignores case, so "VPAID" is dropped too, while an ad with a
                    // null apiFramework counts as non-VPAID and is kept.
                    if (ad.apiFramework?.equals("vpaid", ignoreCase = true) != true) {
                        filteredAds += ad
                        adBreak.duration += ad.duration
                    }
                }
                // If every ad in a break was VPAID, the break is left with an empty list and a
                // duration of 0.0.
                adBreak.ads = filteredAds
            }
        }
        return prePlay
    }

    @JvmStatic
    fun isMetadataSdkFeatureFlagEnabled(
        context: Context,
        clientConfiguration: ClientConfiguration
    ): Boolean {
        // The preference defaults to false when unset, and either the preference or the
        // configuration flag is enough to return true.
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        return sharedPrefs.getBoolean(
            "metadata_sdk_legacy",
            false
        ) || clientConfiguration.useLegacyApiRequests
    }

    private fun toTrackingData(
        streamTrackingData: StreamTrackingData?,
        clientConfiguration: ClientConfiguration
    ): TrackingData? {
        // A null input gives null, while a missing userId becomes an empty string.
        return streamTrackingData?.let {
            TrackingData().apply {
                context = toContext(it.context)
                properties = toProperties(it.properties, clientConfiguration)
                userId = it.userId ?: ""
            }
        }
    }

    /**
     * Unlike the other mappers, this one always returns an object: a null input yields empty ip
     * and timeZone strings and a null location.
     */
    private fun toContext(streamContext: StreamContext?) = com.valroto.android.video.player.epg.delta.Context().apply {
        ip = streamContext?.ip ?: ""
        location = toLocation(streamContext?.location)
        timeZone = streamContext?.timeZone ?: ""
    }

    /**
     * A null input gives null, and a missing dma becomes an empty string.
     */
    private fun toLocation(streamLocation: StreamLocation?): Location? {
        return streamLocation?.let {
            Location().apply {
                dma = it.dma ?: ""
            }
        }
    }

    private fun toProperties(
        streamProperties: StreamProperties?,
        clientConfiguration: ClientConfiguration
    ): Properties? {
        return streamProperties?.let {
            Properties().apply {
                // Most values are copied straight from the stream properties, but mvpd and
                // previewPassExpirationTime are taken from the client configuration.
                CDN = it.cdn
                adGracePeriodInSeconds = it.adGracePeriodSecs
                additionalFields = it.additionalFields
                affWin = it.affWin
                appName = it.appName
                assetName = it.assetName
                audioOnly = it.audioOnly
                authRequired = it.authRequired
                brand = it.brand
                contentId = it.contentId
                contentType = it.contentType
                freewheelId = it.freewheelId
                freewheelSiteSection = it.freewheelSiteSection
                hdrSupport = it.hdrSupport
                isContinuous = it.isContinuous
                isLive = it.isLive
                isMvpdAuthenticated = it.isMvpdAuthenticated
                isOffLine = it.isOffline
                isProfileAuthenticated = it.isProfileAuthenticated
                localStation = it.localStation
                // The source bitrate and framerate are read but the existing values are kept
                it.maxVideoBitrate
                maxVideoBitrate = maxVideoBitrate
                it.maxVideoFramerate
                maxVideoFramerate = maxVideoFramerate
                maxVideoResolution = it.maxVideoResolution
                mediaSourceDaiConfiguration = it.mediaSourceDaiConfiguration
                muxExperimentName = it.muxExperimentName
                muxPlayerName = it.muxPlayerName
                muxSubPropertyId = it.muxSubPropertyId
                muxVideoCdn = it.muxVideoCdn
                muxVideoSeries = it.muxVideoSeries
                muxVideoStreamType = it.muxVideoStreamType
                muxVideoTitle = it.muxVideoTitle
                muxViewerUserId = it.muxViewerUserId
                mvpd = clientConfiguration.mvpdDisplayName
                network = it.network
                nielsenClientId = it.nielsenClientId
                nielsenSubBrand = it.nielsenSubBrand
                pageCollectionTitle = it.pageCollectionTitle
                platform = it.platform
                previewPassExpirationTime = clientConfiguration.jwtAccessTokenExpiration
                show = it.show
                uID = it.uid
                viewerId = it.viewerId
            }
        }
    }

    /**
     * A null map becomes an empty map, and keys whose image is null keep a null value.
     */
    private fun toImages(images: Map<String, StreamImage?>?): Map<String, Image?> {
        return images?.mapValues { entry -> entry.value.toImage() }?.toImmutableMap() ?: mapOf()
    }

    private fun StreamImage?.toImage(): Image? {
        return this?.let {
            Image().apply {
                // Missing resolutions become empty strings.
                FHD = it.fhd ?: ""
                HD = it.hd ?: ""
                SD = it.sd ?: ""
                raw = it.raw ?: ""
            }
        }
    }

    @JvmStatic
    fun updateLiveAssetInfoResponseLegacy(
        streamMedia: StreamMedia?,
        assetInfoResponse: AssetInfoResponse,
        config: ClientConfiguration,
    ): AssetInfoResponse {
        // Values already present on the response win, and only null fields are filled from the
        // stream media; for example, an existing name is kept while a null description takes the
        // stream's. A null streamMedia returns the response untouched, and the response is mutated
        // in place.
        streamMedia?.also {
            // Creating an empty Media here means that every field is then taken from the stream.
            if (assetInfoResponse.mediaInfo == null) {
                assetInfoResponse.mediaInfo = Media()
            }
            assetInfoResponse.mediaInfo!!.apply {
                // This field and exitEventStreamAssets fall back to empty collections when both
                // sources are null, while the other fields may stay null.
                additionalFields = additionalFields ?: it.additionalFields ?: mapOf()
                asset = asset ?: it.asset
                callSign = callSign ?: it.callSign
                castKeyArtImageUrl =
                    castKeyArtImageUrl ?: it.castKeyArtImageUrl
                contentAdType = contentAdType ?: it.contentAdType
                contentRating = contentRating ?: it.contentRating
                description = description ?: it.description
                endDate = endDate ?: it.endDate
                episodeNumber = episodeNumber ?: it.episodeNumber
                eventShowType = eventShowType ?: it.eventShowType
                exitEventStreamAssets =
                    exitEventStreamAssets ?: it.exitEventStreamAssets ?: listOf()
                genres = genres ?: it.genres
                id = id ?: it.id
                // toImages never returns null, so images is always non-null after this line.
                images = images ?: toImages(it.images)
                livePlayerScreenUrl =
                    livePlayerScreenUrl ?: it.livePlayerScreenUrl
                name = name ?: it.name
                network = network ?: it.network
                networkLogoImageUrl =
                    networkLogoImageUrl ?: it.networkLogoImageUrl
                originalAirDate = originalAirDate ?: it.originalAirDate
                playerScreenUrl = playerScreenUrl ?: it.playerScreenUrl
                releaseType = releaseType ?: it.releaseType
                releaseYear = releaseYear ?: it.releaseYear
                seasonNumber = seasonNumber ?: it.seasonNumber
                secondaryTitle = secondaryTitle ?: it.secondaryTitle
                seriesName = seriesName ?: it.seriesName
                seriesScreenUrl =
                    seriesScreenUrl ?: it.seriesScreenUrl
                sportTag = sportTag ?: it.sportTag
                stationID = stationID ?: it.stationID
                tmsId = tmsId ?: it.tmsId
                videoId = videoId ?: it.videoId
                videoType = videoType ?: it.videoType
                trackingData =
                    trackingData ?: toTrackingData(it.trackingData, config)
            }
        }
        return assetInfoResponse
    }

    @JvmStatic
    fun validateContext(context: Context?): Pair<String, Throwable>? {
        // Null signals a valid context.
        val errorMsg = if (context == null) {
            "Context cannot be null"
        } else {
            null
        }

        // The message and the exception carry the same text.
        return errorMsg?.let { Pair(it, IllegalArgumentException(it)) }
    }

    @JvmStatic
    fun validateContextAndClientConfiguration(
        context: Context?,
        clientConfiguration: ClientConfiguration?
    ): Pair<String, Throwable>? {
        // The context is checked first, so only its error is reported when both inputs are
        // invalid; the configuration is checked only once the context passes.
        return validateContext(context) ?: validateClientConfiguration(clientConfiguration)
    }

    @JvmStatic
    fun validateClientConfiguration(clientConfiguration: ClientConfiguration?): Pair<String, Throwable>? {
        // The branches are tried in order, so only the first problem is reported; if both the JWT
        // token and the API key are blank, the JWT message is returned.
        val errorMsg = when {
            clientConfiguration == null -> "ClientConfiguration cannot be null"
            clientConfiguration.jwtAccessToken.isNullOrBlank() -> "JWT Token cannot be null, empty, or blank"
            clientConfiguration.apiKey.isNullOrBlank() -> "API Key cannot be null, empty, or blank"
            clientConfiguration.baseApiUrl.isNullOrBlank() -> "Base API URL cannot be null, empty, or blank"
            else -> null
        }

        // Configuration problems are paired with IllegalStateException, whereas a null context
        // gets IllegalArgumentException.
        return errorMsg?.let { Pair(it, IllegalStateException(it)) }
    }

    fun useLegacyApiRequests(
        context: Context,
        clientConfiguration: ClientConfiguration,
        playerScreenUrl: String?
    ): Boolean {
        // With the flag on, the answer is always true but requires a non-blank URL, otherwise an
        // exception is thrown. With the flag off, it is true only when the URL contains
        // "vodplayer/sportsclip", compared after lowercasing in English, and a null URL gives
        // false.
        return if (isMetadataSdkFeatureFlagEnabled(context, clientConfiguration)) {
            if (playerScreenUrl.isNullOrBlank()) {
                throw NullPointerException("PSU/LPSU cannot be null, blank or empty")
            } else {
                true
            }
        } else {
            playerScreenUrl?.lowercase(Locale.ENGLISH)?.contains("vodplayer/sportsclip") ?: false
        }
    }

    /**
     * Uses the exception's localized message first, then its cause's, and then a fixed fallback
     * text when both are null.
     */
    fun getThrowableMessageFromFoxKitResponse(foxKitFailure: FoxKitResponse.Failure<PlaybackDataResponse>): String =
        foxKitFailure.error.exception.localizedMessage ?: foxKitFailure.error.exception.cause?.localizedMessage
        ?: "An Unknown Metadata Loading Error Has Occurred"
}
