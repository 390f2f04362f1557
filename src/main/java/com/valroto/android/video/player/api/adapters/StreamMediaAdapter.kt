/*
 * Turns a playback metadata response into a ParcelableStreamMedia for the player.
 * convertToStreamMedia copies the response field by field into the builder. It uses the helpers
 * below for dates, media type, network logo URL, subtitle and title, and new instances of the
 * sibling adapters for actors, document releases, images and tracking data. The class keeps no
 * state, so calls can come in any order and each conversion stands alone. A response with a null
 * or blank type makes buildMediaType throw, and that exception ends the whole conversion.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Has no fields, so one instance can serve any number of conversions.
 */
class StreamMediaAdapter {

    /**
     * Gives a map of raw response values keyed by their property names, or null when extra fields
     * are not requested; entries may hold null values because the map is typed Any?.
     */
    private fun getAdditionalFields(playbackDataResponse: PlaybackDataResponse,
                              clientConfiguration: ClientConfiguration?): Map<String,Any?>? {
        // Comparing with true makes a null configuration, or a null flag, count the same as false.
        if (clientConfiguration?.includeAdditionalFields != true) return null
        return mapOf<String, Any?>(
            "_id" to playbackDataResponse._id,
            "approved" to playbackDataResponse.approved,
            "autoPlayStill" to playbackDataResponse.autoPlayStill,
            "autoPlayVideo" to playbackDataResponse.autoPlayVideo,
            "available" to playbackDataResponse.available,
            "categoryTags" to playbackDataResponse.categoryTags,
            "chapters" to playbackDataResponse.chapters,
            "contentSku" to playbackDataResponse.contentSku,
            "contentSkuResolved" to playbackDataResponse.contentSkuResolved,
            "dateCreated" to playbackDataResponse.dateCreated,
            "dateModified" to playbackDataResponse.dateModified,
            "datePublished" to playbackDataResponse.datePublished,
            "displayBrand" to playbackDataResponse.displayBrand,
            "duration" to playbackDataResponse.duration,
            "expires" to playbackDataResponse.expires,
            "favoritableItems" to playbackDataResponse.favoritableItems,
            "format" to playbackDataResponse.format,
            "fullEpisodeCount" to playbackDataResponse.fullEpisodeCount,
            "guid" to playbackDataResponse.guid,
            "headline" to playbackDataResponse.headline,
            "isEntitled" to playbackDataResponse.isEntitled,
            "isLiveOnPreferredStation" to playbackDataResponse.isLiveOnPreferredStation,
            "isPrimetime" to playbackDataResponse.isPrimetime,
            "isVodAvailable" to playbackDataResponse.isVodAvailable,
            "priority" to playbackDataResponse.priority,
            "releaseTypes" to playbackDataResponse.releaseTypes,
            "releaseTypesCount" to playbackDataResponse.releaseTypesCount,
            "sameAs" to playbackDataResponse.sameAs,
            "showNetworkBug" to playbackDataResponse.showNetworkBug,
            "showTvRatingOverlay" to playbackDataResponse.showTvRatingOverlay,
            "siteSection" to playbackDataResponse.siteSection,
            "streamTypes" to playbackDataResponse.streamTypes,
            "timeZone" to playbackDataResponse.timeZone
        )
    }

    /**
     * Missing numbers such as bookmark, credit cue point and duration become 0L, and missing
     * booleans become false. The restart id is the same value as the item id, and the tracking
     * data is built from the whole response plus the configuration.
     */
    fun convertToStreamMedia(playbackDataResponse: PlaybackDataResponse,
                             clientConfiguration: ClientConfiguration?,
                             isLiveRestart: Boolean): ParcelableStreamMedia {
        // buildMediaType runs twice with the same arguments, once for the media type and once for
        // the logo URL, so both always agree; its IllegalArgumentException is not caught here.
        return ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "videoId")
            .setActors(playbackDataResponse.actors?.let { StreamActorsAdapter().convertToStreamActors(it) })
            .setAdditionalFields(getAdditionalFields(playbackDataResponse, clientConfiguration))
            .setBookmarkSeconds(playbackDataResponse?.bookmarkSeconds?.toLong() ?: 0L)
            .setCallSign(playbackDataResponse.callSign)
            .setCapabilities(clientConfiguration?.capabilities)
            .setCastKeyArtImageUrl(playbackDataResponse.images?.get("videoList")?.fullHd)
            .setContentAdType(playbackDataResponse.contentAdType)
            .setContentRating(playbackDataResponse.contentRating)
            .setCreditCuePoint(playbackDataResponse?.creditCuePoint?.toLong() ?: 0L)
            .setDescription(playbackDataResponse.description)
            .setDisplaySeasonAndEpisodeCounts(playbackDataResponse?.displaySeasonAndEpisodeCounts ?: false)
            .setDocumentReleases(playbackDataResponse.documentReleases?.let { StreamDocumentReleaseAdapter().convertToStreamDocument(it) })
            .setDurationInSeconds(playbackDataResponse?.durationInSeconds?.toLong() ?: 0L)
            .setEndDate(buildDateFromString(playbackDataResponse.endDate))
            .setEpisodeNumber(playbackDataResponse.episodeNumber.toString())
            .setEventShowType(playbackDataResponse.eventShowType.toString())
            .setGenres(playbackDataResponse.genres)
            .setId(playbackDataResponse.id)
            .setImages(playbackDataResponse.images?.let { StreamImageAdapter().convertToStreamImages(it) })
            .setIsSeriesDetailAvailable(playbackDataResponse?.isSeriesDetailAvailable ?: false)
            .setIsAudioOnly(playbackDataResponse?.audioOnly ?: false)
            .setIsLiveNow(playbackDataResponse?.isLiveNow ?: false)
            .setIsScrubbingEnabled(playbackDataResponse?.scrubbingEnabled ?: false)
            .setKeyArtImageUrl(playbackDataResponse?.autoPlayStill?.default?.url)
            .setLinkPlatformUrl(playbackDataResponse.url)
            .setLivePlayerScreenUrl(playbackDataResponse.livePlayerScreenUrl)
            .setMediaType(buildMediaType(playbackDataResponse.type, isLiveRestart))
            .setMpaaRating(playbackDataResponse.mpaaRating)
            .setMpaaRatingReason(playbackDataResponse.mpaaSubRatings)
            .setName(playbackDataResponse.name)
            .setNetwork(playbackDataResponse.network)
            .setPartner(playbackDataResponse.trackingData?.properties?.partner)
            .setNetworkLogoImageUrl(buildNetworkLogoUrl(buildMediaType(playbackDataResponse.type, isLiveRestart),
                playbackDataResponse.callSign, playbackDataResponse.network))
            .setOriginalAirDate(playbackDataResponse.originalAirDate.toString())
            .setPlayerScreenUrl(playbackDataResponse.playerScreenUrl)
            .setReleaseType(playbackDataResponse.releaseType)
            .setReleaseYear(playbackDataResponse.releaseYear.toString())
            .setRequiresAuth(playbackDataResponse?.requiresAuth ?: false)
            .setRequiresAuthLive(playbackDataResponse?.requiresAuthLive ?: false)
            .setRequiresMVPDAuth(playbackDataResponse?.requiresMvpdAuth ?: false)
            .setRestartId(playbackDataResponse.id)
            .setSeasonNumber(playbackDataResponse.seasonNumber.toString())
            .setSeriesName(playbackDataResponse.seriesName)
            .setSeriesScreenUrl(playbackDataResponse.seriesScreenUrl)
            .setSeriesType(playbackDataResponse.seriesType)
            .setShowCode(playbackDataResponse.showCode)
            .setSportTag(playbackDataResponse.sportTag)
            .setStartDate(buildDateFromString(playbackDataResponse.startDate))
            .setStationID(playbackDataResponse.stationID)
            .setSubRatings(playbackDataResponse.subRatings)
            .setSubTitle(buildSubtitle(playbackDataResponse.seriesName, playbackDataResponse.name))
            .setTimeShiftedLiveRestart(playbackDataResponse?.timeShiftedLiveRestart ?: false)
            .setTitle(buildTitle(playbackDataResponse.seriesName, playbackDataResponse.name))
            .setTmsId(playbackDataResponse.tmsId)
            .setTrackingData(StreamTrackingDataAdapter().getTrackingData(playbackDataResponse, clientConfiguration))
            .setUpNextUrl(playbackDataResponse.upNextUrl)
            .setVideoType(playbackDataResponse.videoType)
            .build()
    }

    /**
     * Parses an ISO 8601 timestamp with Gson's ISO8601Utils, starting at the first character; a
     * null input or any parse failure gives null instead of an exception, so a malformed start or
     * end date is just left unset.
     */
    fun buildDateFromString(dateString: String?): Date? {
        var date: Date? = null
        if (dateString != null) {
            try {
                // ISO8601Utils.parse reports bad input by throwing ParseException; the empty catch
                // below swallows it and any other exception, so date stays null.
                date = ISO8601Utils.parse(dateString, ParsePosition(0))
            } catch (e: Exception) {
            }
        }
        return date
    }

    /**
     * Maps the response type and restart flag to a media type. For example ("Video", true) gives
     * Live, ("EPGListing", false) gives Live, ("Video", false) gives VideoOnDemand, and any other
     * non-blank type gives Unknown; string matches are case-sensitive.
     */
    fun buildMediaType(type: String?, isLiveRestart: Boolean): StreamMedia.MediaType {
        if (type.isNullOrBlank()) {
            throw IllegalArgumentException("Type cannot be null")
        }

        // This check runs before the "Video" check, so a live restart always wins over the type.
        if (isLiveRestart || type == "EPGListing") {
            return StreamMedia.MediaType.Live
        }

        if (type == "Video") {
            return StreamMedia.MediaType.VideoOnDemand
        }

        return StreamMedia.MediaType.Unknown
    }

    /**
     * Picks between two templates: a network image named by the lowercased network, or an
     * affiliate logo named by the uppercased call sign. Locale.ROOT keeps the case mapping the
     * same on every device locale.
     */
    fun buildNetworkLogoUrl(mediaType:StreamMedia.MediaType, callSign: String?, network: String?): String? {
        when (mediaType) {
            StreamMedia.MediaType.Live -> {
                return if (callSign != null && network != null) {
                    // With call sign "FOX" and network "fox", the ignore-case match gives the
                    // network image ".../network/fox.png"; with "KTTV" and "fox" they differ, so
                    // the affiliate logo ".../logos/KTTV.png" is used.
                    if (callSign.equals(network, true)) {
                        "https://config.example/sports/android/3.19/img/network/{NETWORK}.png"
                            .replace("{NETWORK}", network.lowercase(Locale.ROOT))
                    } else {
                        "http://www.media.example/assets/images/affiliates/logos/{CALLSIGN}.png"
                            .replace("{CALLSIGN}", callSign.uppercase(Locale.ROOT))
                    }
                } else if (callSign != null) {
                    "http://www.media.example/assets/images/affiliates/logos/{CALLSIGN}.png"
                        .replace("{CALLSIGN}", callSign.uppercase(Locale.ROOT))
                } else if (network != null) {
                    "https://config.example/sports/android/3.19/img/network/{NETWORK}.png"
                        .replace("{NETWORK}", network.lowercase(Locale.ROOT))
                } else {
                    // A live item with neither call sign nor network has no logo.
                    null
                }
            }

            // On-demand items use only the network; the call sign is ignored even when present.
            StreamMedia.MediaType.VideoOnDemand -> {
                return if (network != null) {
                    "https://config.example/sports/android/3.19/img/network/{NETWORK}.png"
                        .replace("{NETWORK}", network.lowercase(Locale.ROOT))
                } else {
                    null
                }
            }
            else -> return null
        }
    }

    /**
     * Called with the series name and the item name, it returns the item name only when both are
     * non-blank and differ. For example ("Show", "Pilot") gives "Pilot", while ("Show", "Show")
     * and (null, "Pilot") give null, because buildTitle already shows the name in those cases.
     */
    fun buildSubtitle(title: String?, secondaryTitle: String?): String? {
        if (title == null || title.isBlank() || secondaryTitle == null || secondaryTitle.isBlank()) {
            return null
        }
        // Exact, case-sensitive comparison; "Show" and "show" count as different, so a subtitle is
        // still given.
        if (title == secondaryTitle) {
            return null
        }
        return secondaryTitle
    }

    /**
     * Returns the series name whenever it is non-null, even if it is blank. Otherwise it returns
     * the item name unless that name parses as a long US date in the form weekday, month day,
     * year. It never returns null.
     */
    fun buildTitle(seriesName: String?, name: String?): String {
        // A new formatter is made on each call, so no formatter instance is shared between calls.
        val sdfSrc =  SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);

        if (seriesName != null) {
            return seriesName
        }

        // A name that is only a formatted date is not used as a title
        if (name != null) {
            try {
                // DateFormat.parse(String) need not use up the whole string, so a name that only
                // starts with such a date also parses and is dropped.
                sdfSrc.parse(name)
            } catch (e: ParseException) {
               // A failed parse means the name is not a date, so it becomes the title.
               return name
            }
        }

        // Reached when both inputs are null or when the name parsed as a date; the empty string
        // keeps the title non-null.
        return ""
    }


}
