/*
 * Defines the analytics properties for video heartbeat tracking. Each one pairs an output key with
 * a scope bit mask and a way to get its value from the playback input it needs: the stream media,
 * the current ad or break, slate info, player metrics, client properties, pod counters, listener
 * state, device context or the event that fired. Most constants override only the getValue
 * overload for their input. Constants with no body keep their constructor value. Scope is tested
 * with a bitwise and; VIDEO_CONTENT uses it to pick which properties of a request go into its
 * nested map. Enum constants are process-wide singletons, so the mutable value and the private
 * fields of VIDEO_SECONDS_VIEWED persist across requests and streams.
 */
package com.valroto.android.video.player.listener.adobehb.properties

import android.content.Context
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.adobehb.AdobeHBListenerState
import com.valroto.android.video.player.listener.adobehb.AnalyticRequest
import com.valroto.android.video.player.listener.adobehb.FoxPlayerMetrics
import com.valroto.android.video.player.listener.adobehb.PodIdManager
import com.valroto.android.video.player.listener.adobehb.VideoEvent
import com.valroto.android.video.player.utils.getDeviceVolume
import com.valroto.android.video.player.listener.segment.properties.getContentLengthFormat
import com.valroto.android.video.player.listener.segment.properties.getProgram
import com.valroto.android.video.player.listener.segment.properties.toNielsenSubbrand
import com.valroto.android.video.player.listener.segment.properties.toVideoContentSubscriptionType
import kotlin.math.roundToInt
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * key is the name the value is reported under, value is a mutable holder shared by every user of
 * the constant, and scope is a bit mask that defaults to 67108856 (0x3FFFFF8). Several constants
 * share a key with different scopes: asset_id, title, program and video_asset_id. So a key alone
 * does not identify a constant, and maps keyed by it keep only one of them.
 */
enum class VideoProperty(val key: String, override var value: Any? = null,val scope: Int = 67108856) : AnalyticProperty {
    /**
     * Passes the content position through unchanged, so a null position stays null rather than
     * becoming zero.
     */
    VIDEO_POSITION("position", scope = 536870904) {
        override fun getValue(contentPosition: Int?): Any? = contentPosition
    },
    TOTAL_LENGTH("total_length") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.durationInSeconds
    },
    BITRATE("bitrate", scope = 131064) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = foxPlayerMetrics?.bitRate
    },
    FRAMERATE("framerate", scope = 131064) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = foxPlayerMetrics?.frameRate
    },
    /**
     * A null media or release type compares as false, never null, because the safe call yields
     * null and null == "live" is false. "Live" and "LIVE" both match after lowercasing.
     */
    LIVESTREAM("livestream", scope = 131064) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.releaseType?.lowercase(Locale.getDefault()) == "live"
        }
    },
    /**
     * Shares the asset_id key with ASSET_ID_AD below. This one reads the media id, the other reads
     * the ad id.
     */
    ASSET_ID_VIDEO("asset_id", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.id
        }
    },
    ASSET_ID_AD("asset_id", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.adId
        }
    },
    CONTENT_ASSET_ID("content_asset_id",scope = 32) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.id
        }
    },
    /**
     * Slate events always report the string "1". Every other event reports the content pod counter
     * converted to a string, so the value is text, not a number.
     */
    POD_ID("pod_id",scope = 536862720) {
        override fun getValue(event: VideoEvent, podIdManager: PodIdManager?): Any? {
            return when (event) {
                VideoEvent.VIDEO_SLATE_STARTED,
                VideoEvent.VIDEO_SLATE_PLAYING,
                VideoEvent.VIDEO_SLATE_COMPLETED -> "1"
                else -> podIdManager?.contentPodId.toString()
            }
        }
    },
    VIDEO_PUBLISHER("publisher", scope = 67100704) {
        override fun getValue(clientProperties: FoxClientProperties?): Any? = clientProperties?.publisher
    },
    VIDEO_TITLE("title", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.name
    },
    /**
     * AD_PROGRAM reads the same ad title field, so both keys carry the same text for an ad.
     */
    AD_TITLE("title", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.fwParameters?.fwAdTitle
        }
    },
    /**
     * Scope 8184 is 0x1FF8. And-ed with VIDEO_CONTENT's 0x1e000 mask it gives zero, so this value
     * is never nested inside the content map.
     */
    AD_TYPE("ad_type", scope = 8184) {
        override fun getValue(streamBreak: StreamBreak?): Any? {
            return streamBreak?.position
        }
    },
    /**
     * Takes a non-null PodIdManager, unlike POD_ID, and stringifies the counter the same way.
     */
    CONTENT_POD_ID("content_pod_id", scope = 8152) {
        override fun getValue(podIdManager: PodIdManager): Any? {
            return podIdManager.contentPodId.toString()
        }
    },
    AD_ASSET_ID("ad_asset_id", scope = 8184) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.adId
        }
    },
    /**
     * Returns the ad pod counter in its own type, while VIDEO_AD_POD_ID returns the same counter
     * as a string.
     */
    AD_POD_ID("ad_pod_id",scope = 8184) {
        override fun getValue(podIdManager: PodIdManager): Any? {
            return podIdManager.adPodId
        }
    },
    /**
     * The second positional argument fills value, so this reports the fixed string "exoplayer"
     * with scope 8184.
     */
    VIDEO_PLAYER("video_player","exoplayer", 8184),
    /**
     * Reads the device volume from the Android context on each call, so the result reflects the
     * moment of the request.
     */
    SOUND("sound", scope = 8184) {
        override fun getValue(context: Context): Any? {
            return context.getDeviceVolume()
        }
    },
    /**
     * Has no getValue override and its value starts as null.
     */
    FULL_SCREEN("full_screen", scope = 8184),
    PROGRAM("program",scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.getProgram()
        }
    },
    AD_PROGRAM("program",scope = 62521344) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.fwParameters?.fwAdTitle
        }
    },
    DESCRIPTION("description", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.description
        }
    },
    SEASON("season", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.seasonNumber
        }
    },
    EPISODE("episode", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.episodeNumber
        }
    },
    /**
     * Returns the genres collection as is. VIDEO_GENRE instead joins it into one string.
     */
    GENRE("genre", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.genres
        }
    },
    CHANNEL("channel", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.network?.lowercase(Locale.getDefault())
        }
    },
    /**
     * Exact, case-sensitive match on "fullEpisode". A null media yields false.
     */
    FULL_EPISODE("full_episode", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.videoType == "fullEpisode"
        }
    },
    AIRDATE("airdate", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.originalAirDate
        }
    },
    /**
     * Builds a nested map of key to value from the request's own property list. Its own scope,
     * 0x3FE0000, shares no bit with 0x1e000, so the map step never calls computeValue on
     * VIDEO_CONTENT itself.
     */
    VIDEO_CONTENT("content", scope = 66977792) {
        override fun getValue(request: AnalyticRequest): Any? {
            // only properties within scope mask 0x1e000 contribute a value; empty values are dropped
            return request.properties.map {
                // Example: VIDEO_TITLE has scope 122912 (0x1E020), which overlaps the mask, so it
                // is computed. AD_TITLE has 62521344 (0x3BA0000), which does not overlap, so it
                // pairs with null. This way only the video "title" survives. If two surviving
                // entries share a key, toMap keeps the later one.
                it.key to if ((it.scope and 0x1e000) != 0) it.computeValue(request) else null
            }.filter {
                // Only null and values whose text is empty are removed. false, 0 and empty-looking
                // collections whose toString is "[]" all stay.
                it.second != null && it.second.toString().isNotEmpty()
            }.toMap()
        }
    },
    POD_POSITION("pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? {
            return podIdManager.adPosition
        }
    },
    /**
     * A null break yields null; a break with an empty ad list yields 0.
     */
    POD_LENGTH("pod_length",scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?): Any? {
            return streamBreak?.ads?.size
        }
    },
    TYPE("type",scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?): Any? {
            return streamBreak?.position
        }
    },
    /**
     * Only an exact "Pass-through" config gives "linear". Anything else, including a null media or
     * config, gives "dynamic".
     */
    LOAD_TYPE("load_type") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return if (streamMedia?.mediaSourceDaiConfig == "Pass-through") "linear" else "dynamic"
        }
    },
    /**
     * Scope 16 has no bit in common with 0x1e000, so the seek position never appears inside
     * VIDEO_CONTENT.
     */
    SEEK_POSITION("seek_position", scope = 16) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
            return foxPlayerMetrics?.seekPosition
        }
    },
    CONTENT_ASSET_IDS("content_asset_ids", scope = 32) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.freewheelId
        }
    },
    CONTENT_POD_IDS("content_pod_ids", scope = 32) {
        override fun getValue(podIdManager: PodIdManager): Any? {
            return podIdManager.getContentPodIds()
        }
    },
    /**
     * Reports the interruption type's description; a null interruption yields null.
     */
    METHOD("method", scope = 1024) {
        override fun getValue(interruptionType: InterruptionType?): Any? {
            return interruptionType?.description
        }
    },
    VIDEO_MAX_RESOLUTION("video_max_resolution") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.trackingData?.properties?.maxVideoResolution
        }
    },
    VIDEO_MAX_FRAMERATE("video_max_framerate") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.trackingData?.properties?.maxVideoFramerate
        }
    },
    VIDEO_MAX_BITRATE("video_max_bitrate") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.trackingData?.properties?.maxVideoBitrate
        }
    },
    VIDEO_CURRENT_RESOLUTION("video_current_resolution") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
            // Matches on the leading digits only. A resolution string starting with 1080 gives
            // "1080p", and one starting with 480 or any other prefix gives null. The prefixes are
            // distinct, so the branch order does not change the result.
            return when {
                foxPlayerMetrics?.resolution?.startsWith("720") == true-> "720p"
                foxPlayerMetrics?.resolution?.startsWith("1080") == true -> "1080p"
                foxPlayerMetrics?.resolution?.startsWith("1440") == true -> "1440p"
                foxPlayerMetrics?.resolution?.startsWith("2160") == true -> "2160p"
                foxPlayerMetrics?.resolution?.startsWith("4320") == true -> "4320p"
                else -> null
            }
        }
    },
    VIDEO_CURRENT_FRAMERATE("video_current_framerate") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
            return foxPlayerMetrics?.frameRate
        }
    },
    VIDEO_CURRENT_BITRATE("video_current_bitrate") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
            return foxPlayerMetrics?.bitRate
        }
    },
    VIDEO_HDR_SUPPORT("video_hdr_support") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.trackingData?.properties?.getHdrSupport()
        }
    },
    VIDEO_PLAYER_STATE("video_player_state") {
        override fun getValue(event: VideoEvent): Any? {
            return event.state
        }
    },
    /**
     * Sorts events into three groups. Content and playback events, including pause, seek and
     * buffer, give "main". Ad and ad break events give "ad". Slate events give "slate". Any other
     * event gives null.
     */
    VIDEO_PLAYER_CONTENT_TYPE("video_player_content_type", scope = 536870904) {
        override fun getValue(event: VideoEvent): Any? {
            return when (event) {
                VideoEvent.CONTENT_STARTED,
                VideoEvent.CONTENT_PLAYING,
                VideoEvent.CONTENT_COMPLETED,
                VideoEvent.CONTENT_START_CHAPTER_BREAK,
                VideoEvent.CONTENT_STARTED_CHAPTER_START,
                VideoEvent.CONTENT_STARTED_CHAPTER_RESUME,
                VideoEvent.PLAYBACK_RESUMED,
                VideoEvent.PLAYBACK_PAUSED,
                VideoEvent.PLAYBACK_INTERRUPTED,
                VideoEvent.PLAYBACK_BUFFER_COMPLETED,
                VideoEvent.PLAYBACK_BUFFER_STARTED,
                VideoEvent.PLAYBACK_SEEK_COMPLETED,
                VideoEvent.PLAYBACK_SEEK_STARTED -> "main"
                VideoEvent.AD_BREAK_STARTED,
                VideoEvent.AD_STARTED,
                VideoEvent.AD_PLAYING,
                VideoEvent.AD_COMPLETED,
                VideoEvent.AD_BREAK_COMPLETED,
                VideoEvent.AD_PAUSED,
                VideoEvent.AD_SKIPPED,
                VideoEvent.AD_RESUMED -> "ad"
                VideoEvent.VIDEO_SLATE_STARTED,
                VideoEvent.VIDEO_SLATE_PLAYING,
                VideoEvent.VIDEO_SLATE_COMPLETED -> "slate"
                else -> null
            }
        }
    },
    VIDEO_ASSET_TITLE("video_asset_title") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.name
        }
    },
    VIDEO_ASSET_ID_VIDEO("video_asset_id") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.id
        }
    },
    VIDEO_ASSET_ID_AD("video_asset_id",scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.adId
        }
    },
    VIDEO_EXTERNAL_ID("video_external_id") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            // Reports the external id only for live media. Any other media type, or a null media,
            // gives null.
            return if (streamMedia?.mediaType == StreamMedia.MediaType.Live) streamMedia?.externalId else null
        }
    },
    VIDEO_VDMS_GUID("video_vdms_guid") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return if (streamMedia?.mediaType == StreamMedia.MediaType.Live) streamMedia?.asset else null
        }
    },
    VIDEO_FREEWHEEL_ID("video_freewheel_id") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.freewheelId
        }
    },
    VIDEO_UID("video_uid") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.uid
        }
    },
    VIDEO_PRIMARY_BUSINESS_UNIT("video_primary_business_unit") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? {
            return clientProperties?.primaryBusinessUnit
        }
    },
    VIDEO_SECONDARY_BUSINESS_UNIT("video_secondary_business_unit") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? {
            return clientProperties?.secondaryBusinessUnit
        }
    },
    VIDEO_SERIES_ID("video_series_id") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.showCode
        }
    },
    VIDEO_SERIES_NAME("video_series_name") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.seriesName
        }
    },
    VIDEO_FOX_PROFILE("video_fox_profile") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? {
            return clientProperties?.foxProfile
        }
    },
    VIDEO_CONTENT_LENGTH("video_content_length") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.durationInSeconds
        }
    },
    VIDEO_CONTENT_TYPE("video_content_type") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.releaseType
        }
    },
    /**
     * Scope 16384 (0x4000) overlaps the content mask, so the start type of the event is nested in
     * VIDEO_CONTENT.
     */
    VIDEO_START_TYPE("video_start_type",scope = 16384) {
        override fun getValue(event: VideoEvent): Any? {
            return event.startType
        }
    },
    VIDEO_EVENT_SHOW_TYPE("video_event_show_type") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.eventShowType
        }
    },
    /**
     * The positional second argument fixes value to "video" with the default scope.
     */
    VIDEO_MEDIA_TYPE("video_media_type","video"),
    VIDEO_AD_MODEL("video_ad_model") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.contentAdType
        }
    },
    VIDEO_CONTENT_LENGTH_FORMAT("video_content_length_format") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.getContentLengthFormat()
        }
    },
    VIDEO_RATING("video_rating") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.contentRating
        }
    },
    RATING("rating", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.contentRating
        }
    },
    VIDEO_ASSET_CATEGORY("video_asset_category") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            // Example: seriesType "sportingEvent" reports "sportingEvent". Any other seriesType
            // reports the videoType, which may be null.
            return if (streamMedia?.seriesType == "sportingEvent") streamMedia?.seriesType else streamMedia?.videoType
        }
    },
    VIDEO_GENRE("video_genre") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            // Joins with the default ", " separator, so a genre list of Drama and Comedy gives
            // "Drama, Comedy". An empty list gives an empty string.
            return streamMedia?.genres?.joinToString()
        }
    },
    VIDEO_SEASON_NUMBER("video_season_number") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.seasonNumber
        }
    },
    VIDEO_EPISODE_NUMBER("video_episode_number") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.episodeNumber
        }
    },
    VIDEO_TMS_ID("video_tms_id") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.tmsId
        }
    },
    /**
     * Writes to the shared value field. If one stream reports call sign X and a later one has
     * none, the later request still gets X. The value only changes when a new non-null call sign
     * arrives.
     */
    VIDEO_STATION_ID("video_station_id") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            // remembers the last known call sign
            value = streamMedia?.callSign ?: value
            return value
        }
    },
    VIDEO_NETWORK("video_network") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.network
        }
    },
    VIDEO_AFFILIATE_WINDOW("video_affiliate_window") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.affiliateWindow
        }
    },
    VIDEO_AUTHORIZING_NETWORK("video_authorizing_network"),
    VIDEO_PLAYER_TYPE("video_player_type") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? {
            return clientProperties?.playerType
        }
    },
    VIDEO_CONTENT_CHANNEL("video_content_channel") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.callSign
        }
    },
    VIDEO_SPORTS_TYPE("video_sports_type") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.sportTag
        }
    },
    VIDEO_SPONSOR("video_sponsor"),
    VIDEO_SCREEN_LAYOUT("video_screen_layout"),
    VIDEO_AIRPLAY("video_airplay"),
    VIDEO_FIRST_AIR_DATE("video_first_air_date") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.originalAirDate
        }
    },
    VIDEO_FIRST_DIGITAL_DATE("video_first_digital_date") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.originalAirDate
        }
    },
    VIDEO_PAGE_NAME("page_name"),
    VIDEO_PAGE_TYPE("page_type"),
    VIDEO_ORIGINATOR("video_originator"),
    VIDEO_CROSS_DEVICE_PLAY("video_cross_device_play"),
    VIDEO_CAST_SOURCE_NAME("video_cast_source_name"),
    VIDEO_CAST_SOURCE_PLATFORM("video_cast_source_platform"),
    VIDEO_CAST_SOURCE_VERSION("video_cast_source_version"),
    VIDEO_CAST_SOURCE_BUILD("video_cast_source_build"),
    VIDEO_CONTENT_SUBSCRIPTION_TYPE("video_content_subscription_type") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.toVideoContentSubscriptionType()
        }
    },
    VIDEO_FEED("video_feed") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            // The equality check can only pass when streamMedia is non-null, which lets the plain
            // dot call compile as a smart cast.
            return if (streamMedia?.mediaType == StreamMedia.MediaType.Live) streamMedia.assetName else null
        }
    },
    /**
     * Scope 32 keeps this out of VIDEO_CONTENT, while VIDEO_IS_CONTINUOUS and the other flags
     * below use the default scope and are nested.
     */
    VIDEO_IS_RESUME("video_is_resume", scope = 32) {
        override fun getValue(adobeHBListenerState: AdobeHBListenerState): Any? {
            return adobeHBListenerState.isResume
        }
    },
    VIDEO_IS_CONTINUOUS("video_is_continuous") {
        override fun getValue(adobeHBListenerState: AdobeHBListenerState): Any? {
            return adobeHBListenerState.isContinuous
        }
    },
    VIDEO_IS_RESTART("video_is_restart") {
        override fun getValue(adobeHBListenerState: AdobeHBListenerState): Any? {
            return adobeHBListenerState.isRestart
        }
    },
    VIDEO_IS_AUTOPLAY("video_is_autoplay") {
        override fun getValue(adobeHBListenerState: AdobeHBListenerState): Any? {
            return adobeHBListenerState.isAutoplay
        }
    },
    /**
     * Reports the fullscreen flag from player metrics, unlike FULL_SCREEN above, which has no
     * getter.
     */
    VIDEO_IS_FULLSCREEN("video_is_fullscreen") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
            return foxPlayerMetrics?.isFullScreen
        }
    },
    VIDEO_IS_LIVESTREAM("video_is_livestream") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.releaseType?.lowercase(Locale.getDefault()) == "live"
        }
    },
    VIDEO_IS_OFFLINE("video_is_offline"),
    VIDEO_VOLUME("video_volume") {
        override fun getValue(context: Context): Any? {
            return context.getDeviceVolume()
        }
    },
    /**
     * Rounds the rate to the nearest whole number, with ties going up. So 1.0 gives "1x", 1.5
     * gives "2x" and 1.25 gives "1x". A NaN rate makes roundToInt throw.
     */
    VIDEO_PLAYBACK_SPEED("video_playback_speed") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
            // speed label such as "1x"
            return "${foxPlayerMetrics?.let { it.playbackSpeedRate.roundToInt() }}x"
        }
    },
    /**
     * Scope 1081344 (0x108000) overlaps the content mask, so this value is nested in VIDEO_CONTENT
     * when it is non-null.
     */
    VIDEO_SECONDS_VIEWED("video_seconds_viewed", scope = 1081344) {
        // Set to the current time on each content playing event. It lives on the singleton
        // constant, so it carries over between streams.
        private var lastContentPlaying: Date? = null
        private var lastAdPlaying: Date? = null
        override fun getValue(event: VideoEvent): Any? {
            // CONTENT_PLAYING returns 10 here and never reaches the second check. AD_PLAYING falls
            // through this block to the next one.
            when (event) {
                VideoEvent.CONTENT_PLAYING -> {
                    lastContentPlaying = Calendar.getInstance().time
                    return 10
                }
                else -> {}
            }
            when (event) {
                VideoEvent.AD_PLAYING -> {
                    lastAdPlaying = Calendar.getInstance().time
                    return 1
                }
                else -> {}
            }
            // Every event other than the two playing events yields null, which VIDEO_CONTENT then
            // filters out.
            return null
        }
    },
    VIDEO_CONTENT_TAGS("video_content_tags"),
    VIDEO_AD_NAME("video_ad_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.fwParameters?.fwAdTitle
        }
    },
    VIDEO_AD_LENGTH("video_ad_length", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? {
            // Rounds the ad duration to a whole number; for example 14.6 gives 15. A null ad or
            // duration gives null, and a NaN duration throws.
            return streamAd?.duration?.let { it.roundToInt() }
        }
    },
    VIDEO_AD_ID("video_ad_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.adId
        }
    },
    VIDEO_FW_VCID2("video_fw_vcid2", scope = 66977792),
    VIDEO_FW_SITESECTION("video_fw_sitesection", scope = 66977792) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.freewheelSiteSection
        }
    },
    /**
     * Same counter as VIDEO_AD_POD_POSITION, but converted to a string.
     */
    VIDEO_AD_POD_ID("video_ad_pod_id", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? {
            return podIdManager.adPodId.toString()
        }
    },
    VIDEO_AD_POD_TYPE("video_ad_pod_type", scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?): Any? {
            return streamBreak?.position
        }
    },
    VIDEO_AD_POD_NAME("video_ad_pod_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.fwParameters?.fwCampaignName
        }
    },
    VIDEO_AD_POD_POSITION("video_ad_pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? {
            return podIdManager.adPodId
        }
    },
    /**
     * Reports the position of the ad within its pod, the same counter that POD_POSITION reports.
     */
    VIDEO_AD_IN_POD_POSITION("video_ad_in_pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? {
            return podIdManager.adPosition
        }
    },
    VIDEO_AD_CAMPAIGN_ID("video_ad_campaign_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.fwParameters?.fwCampaignName
        }
    },
    VIDEO_AD_CREATIVE_ID("video_ad_creative_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.fwParameters?.fwCreativeName
        }
    },
    VIDEO_AD_IS_SKIPPABLE("video_ad_is_skippable", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.isSkippable
        }
    },
    VIDEO_AD_SITE_ID("video_ad_site_id", scope = 66977792),
    VIDEO_AD_PLACEMENT_ID("video_ad_placement_id", scope = 66977792),
    VIDEO_AD_ADVERTISER("video_ad_advertiser", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? {
            return streamAd?.fwParameters?.fwAdvertiserName
        }
    },
    VIDEO_AD_CREATIVE_URL("video_ad_creative_url", scope = 66977792),
    /**
     * Overrides computeValue directly instead of a getValue overload, so it returns the same fixed
     * string for every request, whatever inputs the request carries.
     */
    VIDEO_NIELSEN_CLIENT_ID("video_nielsen_clientid",scope = 540672) {
        override fun computeValue(request: AnalyticRequest): Any? {
            return "NIELSEN_CLIENT_ID_PLACEHOLDER"
        }
    },
    /**
     * Maps the network name through toNielsenSubbrand. A null media or network gives null before
     * that mapping runs.
     */
    VIDEO_NIELSEN_SUBBRAND("video_nielsen_subbrand",scope = 540672) {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.network?.toNielsenSubbrand()
        }
    },
    VIDEO_CONTENT_CDN("video_content_cdn") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.cdn
        }
    },
    VIDEO_CONTENT_PLATFORM("video_content_platform") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.contentPlatform
        }
    },
    /**
     * Reads the slate type from the asset info's meta. Scope 0x1C000000 does not overlap the
     * content mask.
     */
    VIDEO_SLATE_TYPE("video_slate_type",scope = 469762048) {
        override fun getValue(streamSlate: StreamAssetInfo?): Any? {
            return streamSlate?.meta?.slateType
        }
    },
    /**
     * With scope 0, any bitwise and test gives zero, so every scope check rejects this property.
     */
    NIELSEN_ID3_TAG("nielsen_id3_tag", scope = 0),
    /**
     * The last constant; the semicolon ends the constant list in the enum body.
     */
    PAGE_COLLECTION_TITLE("page_collection_title") {
        override fun getValue(streamMedia: StreamMedia?): Any? {
            return streamMedia?.trackingData?.properties?.pageCollectionTitle
        }
    };
}
