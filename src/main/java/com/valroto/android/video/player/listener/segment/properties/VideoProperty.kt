/*
 * Lists analytics fields as VideoProperty entries, along with helpers that derive text from
 * StreamMedia and from network codes. Each entry carries an output key, an Int bitmask scope and a
 * mutable fallback value. Most entries override the single AnalyticProperty source overload they
 * read, and AnalyticProperty.computeValue returns the first non-null result. Several entries share
 * a key (asset_id, title, program, video_asset_id) and differ only in scope and source. Enum
 * entries are single shared instances, so whatever an entry stores in value is seen by every later
 * request.
 */
package com.valroto.android.video.player.listener.segment.properties

import com.valroto.android.video.player.args.StreamMedia
import android.content.Context
import android.media.AudioManager
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.listener.segment.AnalyticRequest
import com.valroto.android.video.player.listener.segment.FoxPlayerMetrics
import com.valroto.android.video.player.listener.segment.PodIdManager
import com.valroto.android.video.player.listener.segment.SegmentListenerState
import com.valroto.android.video.player.listener.segment.VideoEvent
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Buckets the media's videoType by length. Unlisted types and a null videoType give null; for
 * example, "series" gives null.
 */
internal fun StreamMedia.getContentLengthFormat(): String? = when (this.videoType) {
    "movie" -> "long-form"
    "fullEpisode" -> "long-form"
    "clip" -> "short-form"
    "live" -> "long-form"
    "digitalExclusive" -> "short-form"
    else -> null
}

/**
 * Series-style types report seriesName and standalone types report name.
 */
internal fun StreamMedia.getProgram(): String? = when (this.videoType) {
    "fullEpisode", "clip", "series", "live" -> {
        this.seriesName
    }
    "special", "advertisement", "news", "movie", "sportingEvent" -> {
        this.name
    }
    else -> {
        // A non-empty seriesName wins and an empty one falls back to name. A null seriesName gives
        // null, because ifEmpty runs only after the safe call. For example, videoType "trailer"
        // with seriesName "" yields name.
        this.seriesName?.ifEmpty {
            this.name
        }
    }
}

/**
 * This is an exact, case-sensitive match on the text. Any other text, including "FOX", gives null.
 */
internal fun String.toNielsenSubbrand(): String? = when (this) {
    "fox" -> "c01"
    "fs1" -> "c08"
    "fs2" -> "c09"
    "foxdep" -> "c10"
    "btn" -> "c13"
    "fbn" -> "c14"
    "fnc" -> "c15"
    "fox-soccer-plus" -> "c16"
    "foxnation" -> "c17"
    else -> null
}

/**
 * Returns null when the media, its trackingData or its properties is null. Otherwise, any one of
 * the four auth flags being true makes the result "locked".
 */
internal fun StreamMedia?.toVideoContentSubscriptionType(): String? {
    return this?.trackingData?.properties?.let {
        if (it.authRequired || this.requiresAuth || this.requiresMVPDAuth || this.requiresAuthLive) {
            "locked"
        } else {
            "unlocked"
        }
    }
}

/**
 * key is the reported name and can be shared by several entries. value is computeValue's last
 * resort and persists across requests because each entry is a singleton. scope is a bitmask that
 * defaults to 67108856; VIDEO_CONTENT tests it with "and 0x1e000".
 */
enum class VideoProperty constructor(
    val key: String,
    override var value: Any? = null,
    val scope: Int = 67108856
) : AnalyticProperty {
    VIDEO_POSITION(key = "position", scope = 536870904) {
        override fun getValue(contentPosition: Int?) = contentPosition
    },
    TOTAL_LENGTH(key = "total_length") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.durationInSeconds
    },
    BITRATE(key = "bitrate", scope = 131064) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.bitRate
    },
    FRAMERATE(key = "framerate", scope = 131064) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.frameRate
    },
    LIVESTREAM(key = "livestream", scope = 131064) {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.isLiveNow()
    },
    /**
     * Shares the key asset_id with ASSET_ID_AD. This entry's scope 122880 equals 0x1e000, so
     * VIDEO_CONTENT computes it. ASSET_ID_AD's 62521344 (0x3ba0000) shares no bit with that mask
     * and is left out.
     */
    ASSET_ID_VIDEO(key = "asset_id", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.id
    },
    ASSET_ID_AD(key = "asset_id", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?) =
            streamAd?.adId
    },
    CONTENT_ASSET_ID(key = "content_asset_id", scope = 32) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.id
    },
    /**
     * Slate events get a fixed "1" and other events get contentPodId as text. Because toString
     * never returns null, the result is never null and computeValue stops here without reaching
     * value.
     */
    POD_ID(key = "pod_id", scope = 536862720) {
        override fun getValue(event: VideoEvent, podIdManager: PodIdManager?): Any? =
            when (event) {
                VideoEvent.VIDEO_SLATE_STARTED,
                VideoEvent.VIDEO_SLATE_PLAYING,
                VideoEvent.VIDEO_SLATE_COMPLETED -> "1"
                else -> podIdManager?.contentPodId.toString()
            }
    },
    /**
     * Has no overrides, so it reports only what is assigned to value, which starts as null.
     */
    VIDEO_PUBLISHER(key = "publisher", scope = 67100704),
    VIDEO_TITLE(key = "title", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.name
    },
    AD_TITLE(key = "title", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwAdTitle
    },
    /**
     * Scope 8184 is 0x1ff8, which shares no bit with 0x1e000, so this field never enters the
     * VIDEO_CONTENT map; the same holds for the other 8184 and 8152 entries.
     */
    AD_TYPE(key = "ad_type", scope = 8184) {
        override fun getValue(streamBreak: StreamBreak?) = streamBreak?.position
    },
    CONTENT_POD_ID(key = "content_pod_id", scope = 8152) {
        override fun getValue(podIdManager: PodIdManager) = podIdManager.contentPodId.toString()
    },
    AD_ASSET_ID(key = "ad_asset_id", scope = 8184) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.adId
    },
    AD_POD_ID(key = "ad_pod_id", scope = 8184) {
        // Reports adPodId as is, whereas VIDEO_AD_POD_ID reports it as text.
        override fun getValue(podIdManager: PodIdManager) = podIdManager.adPodId
    },
    /**
     * No overload is overridden, so every source returns null and computeValue falls through to
     * the constant "exoplayer" held in value.
     */
    VIDEO_PLAYER(key = "video_player", value = "exoplayer", scope = 8184),
    SOUND(key = "sound", scope = 8184) {
        // Context is the second source computeValue tries, so this runs before any media lookup.
        // It returns the music-stream volume index, or null when the service is not an
        // AudioManager.
        override fun getValue(context: Context): Any? {

            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

            return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
    },
    FULL_SCREEN(key = "full_screen", scope = 8184),
    PROGRAM(key = "program", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.getProgram()
    },
    AD_PROGRAM(key = "program", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwAdTitle
    },
    DESCRIPTION(key = "description", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.description
    },
    SEASON(key = "season", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.seasonNumber
    },
    EPISODE(key = "episode", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.episodeNumber
    },
    GENRE(key = "genre", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.genres
    },
    CHANNEL(key = "channel", scope = 122912) {
        // Lowercases using the device's default locale, so the result can vary with locale.
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.network?.lowercase(Locale.getDefault())
    },
    FULL_EPISODE(key = "full_episode", scope = 122880) {
        // Always a Boolean: a null media compares unequal to "fullEpisode" and gives false, so
        // this entry never falls back to value.
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.videoType == "fullEpisode"
    },
    AIRDATE(key = "airdate", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.originalAirDate
    },
    /**
     * Each listed property is computed only when its scope shares a bit with 0x1e000. For example,
     * VIDEO_TITLE's 122912 (0x1e020) passes, while AD_TITLE's 62521344 fails and maps to null.
     * Null and empty-text values are dropped before toMap, so among duplicate keys the last
     * surviving pair in properties order wins; here the media title stays. This entry's own scope
     * 66977792 (0x3fe0000) fails the test, so listing VIDEO_CONTENT among the properties does not
     * recurse.
     */
    VIDEO_CONTENT(key = "content", scope = 66977792) {
        // Nested map of the request's properties; values are only computed for scopes within 0x1e000
        override fun getValue(request: AnalyticRequest) =
            request.properties
                .map { it.key to (if (it.scope and 0x1e000 != 0) it.computeValue(request) else null) }
                .filter { it.second != null && it.second.toString().isNotEmpty() }
                .toMap()
    },
    POD_POSITION(key = "pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager) = podIdManager.adPosition
    },
    POD_LENGTH(key = "pod_length", scope = 66977792) {
        // Gives the number of ads in the break, or null when the break or its ads are null.
        override fun getValue(streamBreak: StreamBreak?) = streamBreak?.ads?.size
    },
    TYPE(key = "type", scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?) = streamBreak?.position
    },
    /**
     * Only "Pass-through" gives "linear". Anything else, including a null media, gives "dynamic",
     * so the result is never null.
     */
    LOAD_TYPE(key = "load_type") {
        override fun getValue(streamMedia: StreamMedia?) =
            if (streamMedia?.mediaSourceDaiConfig == "Pass-through") "linear" else "dynamic"
    },
    SEEK_POSITION(key = "seek_position", scope = 16) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.seekPosition
    },
    CONTENT_ASSET_IDS(key = "content_asset_ids", scope = 32) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.freewheelId
    },
    CONTENT_POD_IDS(key = "content_pod_ids", scope = 32) {
        override fun getValue(podIdManager: PodIdManager) = podIdManager.getContentPodIds()
    },
    /**
     * Reads the request's interruptionType, which computeValue tries after the event sources.
     */
    METHOD(key = "method", scope = 1024) {
        override fun getValue(interruptionType: InterruptionType?) = interruptionType?.description
    },
    VIDEO_MAX_RESOLUTION(key = "video_max_resolution") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.trackingData?.properties?.maxVideoResolution
    },
    VIDEO_MAX_FRAMERATE(key = "video_max_framerate") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.trackingData?.properties?.maxVideoFramerate
    },
    VIDEO_MAX_BITRATE(key = "video_max_bitrate") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.trackingData?.properties?.maxVideoBitrate
    },
    /**
     * Checks the prefixes in order. For example, a resolution starting with "1080" becomes
     * "1080p"; other prefixes such as "480", or null metrics, give null.
     */
    VIDEO_CURRENT_RESOLUTION(key = "video_current_resolution") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) =
            when {
                foxPlayerMetrics?.resolution?.startsWith("720") == true -> "720p"
                foxPlayerMetrics?.resolution?.startsWith("1080") == true -> "1080p"
                foxPlayerMetrics?.resolution?.startsWith("1440") == true -> "1440p"
                foxPlayerMetrics?.resolution?.startsWith("2160") == true -> "2160p"
                foxPlayerMetrics?.resolution?.startsWith("4320") == true -> "4320p"
                else -> null
            }
    },
    VIDEO_CURRENT_FRAMERATE(key = "video_current_framerate") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.frameRate
    },
    VIDEO_CURRENT_BITRATE(key = "video_current_bitrate") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.bitRate
    },
    VIDEO_HDR_SUPPORT(key = "video_hdr_support") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.trackingData?.properties?.hdrSupport
    },
    VIDEO_PLAYER_STATE(key = "video_player_state") {
        override fun getValue(event: VideoEvent) = event.state
    },
    /**
     * Groups events into "main", "ad" or "slate". Any unlisted event gives null, which lets
     * computeValue continue to interruptionType, client properties, listener state and finally
     * value.
     */
    VIDEO_PLAYER_CONTENT_TYPE(
        key = "video_player_content_type",
        scope = 536870904
    ) {
        override fun getValue(event: VideoEvent): Any? =
            when (event) {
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
    },
    VIDEO_ASSET_TITLE(key = "video_asset_title") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.name
    },
    /**
     * Shares the key video_asset_id with VIDEO_ASSET_ID_AD. This entry's scope passes the 0x1e000
     * test; the ad entry's 66977792 does not.
     */
    VIDEO_ASSET_ID_VIDEO(key = "video_asset_id", scope = 67108856) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.id
    },
    VIDEO_ASSET_ID_AD(key = "video_asset_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.adId
    },
    /**
     * Only Live media yields externalId. The equality check against a non-null enum smart-casts
     * streamMedia to non-null inside the true branch.
     */
    VIDEO_EXTERNAL_ID(key = "video_external_id", scope = 67108856) {
        override fun getValue(streamMedia: StreamMedia?) =
            if (streamMedia?.mediaType == StreamMedia.MediaType.Live) streamMedia.externalId else null
    },
    VIDEO_VDMS_GUID(key = "video_vdms_guid") {
        override fun getValue(streamMedia: StreamMedia?) =
            if (streamMedia?.mediaType == StreamMedia.MediaType.Live) streamMedia.asset else null
    },
    VIDEO_FREEWHEEL_ID(key = "video_freewheel_id") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.freewheelId
    },
    VIDEO_UID(key = "video_uid") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.uid
    },
    VIDEO_PRIMARY_BUSINESS_UNIT(
        key = "video_primary_business_unit"
    ) {
        override fun getValue(clientProperties: FoxClientProperties?) =
            clientProperties?.primaryBusinessUnit
    },
    VIDEO_SECONDARY_BUSINESS_UNIT(
        key = "video_secondary_business_unit"
    ) {
        override fun getValue(clientProperties: FoxClientProperties?) =
            clientProperties?.secondaryBusinessUnit
    },
    /**
     * Has no override and reports only an assigned value.
     */
    VIDEO_SERIES_ID(key = "video_series_id"),
    VIDEO_SERIES_NAME(key = "video_series_name") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.seriesName
    },
    VIDEO_FOX_PROFILE(key = "video_fox_profile") {
        override fun getValue(clientProperties: FoxClientProperties?) = clientProperties?.foxProfile
    },
    VIDEO_CONTENT_LENGTH(key = "video_content_length") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.durationInSeconds
    },
    VIDEO_CONTENT_TYPE(key = "video_content_type") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.releaseType
    },
    /**
     * Scope 16384 is 0x4000, which lies inside the 0x1e000 mask, so VIDEO_CONTENT includes it.
     */
    VIDEO_START_TYPE(key = "video_start_type", scope = 16384) {
        override fun getValue(event: VideoEvent) = event.startType
    },
    VIDEO_EVENT_SHOW_TYPE(key = "video_event_show_type") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.eventShowType
    },
    /**
     * Reports the constant "video" through the value fallback, since no source overload is
     * overridden.
     */
    VIDEO_MEDIA_TYPE(key = "video_media_type", value = "video"),
    VIDEO_AD_MODEL(key = "video_ad_model") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.contentAdType
    },
    VIDEO_CONTENT_LENGTH_FORMAT(key = "video_content_length_format") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.getContentLengthFormat()
    },
    VIDEO_RATING(key = "video_rating") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.contentRating
    },
    RATING(key = "rating", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.contentRating
    },
    VIDEO_ASSET_CATEGORY(key = "video_asset_category") {
        // A seriesType of "sportingEvent" takes precedence over videoType.
        override fun getValue(streamMedia: StreamMedia?) =
            if (streamMedia?.seriesType == "sportingEvent") {
                streamMedia.seriesType
            } else {
                streamMedia?.videoType
            }
    },
    VIDEO_GENRE(key = "video_genre") {
        // joinToString separates items with ", " by default. For example, ["Drama", "Comedy"]
        // gives "Drama, Comedy", whereas GENRE reports the raw genres.
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.genres?.joinToString()
    },
    VIDEO_SEASON_NUMBER(key = "video_season_number") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.seasonNumber
    },
    VIDEO_EPISODE_NUMBER(key = "video_episode_number") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.episodeNumber
    },
    VIDEO_TMS_ID(key = "video_tms_id") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.tmsId
    },
    /**
     * value lives on this singleton entry. A call sign seen on one stream is therefore still
     * reported for a later stream without one, including when VIDEO_CONTENT computes this entry,
     * because its default scope passes the mask.
     */
    VIDEO_STATION_ID(key = "video_station_id") {
        // Keeps the last known call sign when the media has none
        override fun getValue(streamMedia: StreamMedia?): Any? {
            value = streamMedia?.callSign ?: value
            return value
        }
    },
    VIDEO_NETWORK(key = "video_network") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.network
    },
    VIDEO_AFFILIATE_WINDOW(key = "video_affiliate_window") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.affiliateWindow
    },
    VIDEO_AUTHORIZING_NETWORK(key = "video_authorizing_network"),
    VIDEO_PLAYER_TYPE(key = "video_player_type") {
        override fun getValue(clientProperties: FoxClientProperties?) =
            clientProperties?.playerType
    },
    VIDEO_CONTENT_CHANNEL(key = "video_content_channel") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.callSign
    },
    VIDEO_SPORTS_TYPE(key = "video_sports_type") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.sportTag
    },
    VIDEO_SPONSOR(key = "video_sponsor"),
    VIDEO_SCREEN_LAYOUT(key = "video_screen_layout"),
    VIDEO_AIRPLAY(key = "video_airplay"),
    VIDEO_FIRST_AIR_DATE(key = "video_first_air_date") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.originalAirDate
    },
    VIDEO_FIRST_DIGITAL_DATE(key = "video_first_digital_date") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.originalAirDate
    },
    /**
     * These entries through VIDEO_CAST_SOURCE_BUILD have no overrides and report only values
     * assigned to value.
     */
    VIDEO_PAGE_NAME(key = "page_name"),
    VIDEO_PAGE_TYPE(key = "page_type"),
    VIDEO_ORIGINATOR(key = "video_originator"),
    VIDEO_CROSS_DEVICE_PLAY(key = "video_cross_device_play"),
    VIDEO_CAST_SOURCE_NAME(key = "video_cast_source_name"),
    VIDEO_CAST_SOURCE_PLATFORM(key = "video_cast_source_platform"),
    VIDEO_CAST_SOURCE_VERSION(key = "video_cast_source_version"),
    VIDEO_CAST_SOURCE_BUILD(key = "video_cast_source_build"),
    VIDEO_CONTENT_SUBSCRIPTION_TYPE(
        key = "video_content_subscription_type"
    ) {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.toVideoContentSubscriptionType()
    },
    VIDEO_FEED(key = "video_feed") {
        override fun getValue(streamMedia: StreamMedia?) =
            if (streamMedia?.mediaType == StreamMedia.MediaType.Live) streamMedia.assetName else null
    },
    /**
     * SegmentListenerState is the last source computeValue tries before value.
     */
    VIDEO_IS_RESUME(key = "video_is_resume", scope = 32) {
        override fun getValue(segmentListenerState: SegmentListenerState) =
            segmentListenerState.isResume
    },
    VIDEO_IS_CONTINUOUS(key = "video_is_continuous") {
        override fun getValue(segmentListenerState: SegmentListenerState) =
            segmentListenerState.isContinuous
    },
    VIDEO_IS_RESTART(key = "video_is_restart") {
        override fun getValue(segmentListenerState: SegmentListenerState) =
            segmentListenerState.isRestart
    },
    VIDEO_IS_AUTOPLAY(key = "video_is_autoplay") {
        override fun getValue(segmentListenerState: SegmentListenerState) =
            segmentListenerState.isAutoplay
    },
    VIDEO_IS_FULLSCREEN(key = "video_is_fullscreen") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) =
            foxPlayerMetrics?.isFullScreen
    },
    VIDEO_IS_LIVESTREAM(key = "video_is_livestream") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.isLiveNow()
    },
    VIDEO_IS_OFFLINE(key = "video_is_offline"),
    /**
     * Same lookup as SOUND, reported under a different key.
     */
    VIDEO_VOLUME(key = "video_volume") {
        override fun getValue(context: Context): Any? {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

            return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
    },
    VIDEO_PLAYBACK_SPEED(key = "video_playback_speed") {
        // Rounds to a whole number before adding "x". For example, 1.25 gives "1x", and 1.5 gives
        // "2x" because roundToInt rounds halves up.
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? =
            foxPlayerMetrics?.playbackSpeedRate?.roundToInt().toString() + "x"
    },
    /**
     * Returns 10 for each CONTENT_PLAYING event and 1 for each AD_PLAYING event; other events give
     * null. Scope 1081344 (0x108000) passes the 0x1e000 test through 0x8000.
     */
    VIDEO_SECONDS_VIEWED(key = "video_seconds_viewed", scope = 1081344) {
        private var lastContentPlaying: Date? = null
        private var lastAdPlaying: Date? = null

        override fun getValue(event: VideoEvent): Any? =
            when (event) {
                VideoEvent.CONTENT_PLAYING -> {
                    lastContentPlaying = Calendar.getInstance().time
                    10
                }
                VideoEvent.AD_PLAYING -> {
                    lastAdPlaying = Calendar.getInstance().time
                    1
                }
                else -> null
            }
    },
    VIDEO_CONTENT_TAGS(key = "video_content_tags"),
    VIDEO_AD_NAME(key = "video_ad_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwAdTitle
    },
    VIDEO_AD_LENGTH(key = "video_ad_length", scope = 66977792) {
        // roundToInt rounds the duration, so 14.6 gives 15. It throws when the duration is NaN.
        override fun getValue(streamAd: StreamAd?) = streamAd?.duration?.roundToInt()
    },
    VIDEO_AD_ID(key = "video_ad_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.adId
    },
    VIDEO_FW_VCID2(key = "video_fw_vcid2", scope = 66977792),
    VIDEO_FW_SITESECTION(key = "video_fw_sitesection", scope = 66977792) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.freewheelSiteSection
    },
    VIDEO_AD_POD_ID(key = "video_ad_pod_id", scope = 66977792) {
        // Converts adPodId to text, unlike AD_POD_ID and VIDEO_AD_POD_POSITION, which report it
        // unconverted.
        override fun getValue(podIdManager: PodIdManager) = podIdManager.adPodId.toString()
    },
    VIDEO_AD_POD_TYPE(key = "video_ad_pod_type", scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?) = streamBreak?.position
    },
    VIDEO_AD_POD_NAME(key = "video_ad_pod_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwCampaignName
    },
    VIDEO_AD_POD_POSITION(key = "video_ad_pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager) = podIdManager.adPodId
    },
    VIDEO_AD_IN_POD_POSITION(key = "video_ad_in_pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager) = podIdManager.adPosition
    },
    VIDEO_AD_CAMPAIGN_ID(key = "video_ad_campaign_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwCampaignName
    },
    VIDEO_AD_CREATIVE_ID(key = "video_ad_creative_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwCreativeName
    },
    VIDEO_AD_IS_SKIPPABLE(key = "video_ad_is_skippable", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.isSkippable
    },
    VIDEO_AD_SITE_ID(key = "video_ad_site_id", scope = 66977792),
    VIDEO_AD_PLACEMENT_ID(key = "video_ad_placement_id", scope = 66977792),
    VIDEO_AD_ADVERTISER(key = "video_ad_advertiser", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwAdvertiserName
    },
    VIDEO_AD_CREATIVE_URL(key = "video_ad_creative_url", scope = 66977792),
    /**
     * Overrides computeValue itself, so no source overload and no value are consulted, and every
     * request gets the same text.
     */
    VIDEO_NIELSEN_CLIENT_ID(key = "video_nielsen_clientid", scope = 540672) {
        override fun computeValue(request: AnalyticRequest): Any? = "YOUR_NIELSEN_CLIENT_ID"
    },
    /**
     * Uses network as is, without the lowercasing CHANNEL applies, so a network of "FOX" gives
     * null.
     */
    VIDEO_NIELSEN_SUBBRAND(key = "video_nielsen_subbrand", scope = 540672) {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.network?.toNielsenSubbrand()
    },

    VIDEO_CONTENT_CDN(key = "video_content_cdn") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.cdn
    },
    VIDEO_CONTENT_PLATFORM(key = "video_content_platform") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.contentPlatform
    },
    /**
     * The slate source comes before the event sources in computeValue.
     */
    VIDEO_SLATE_TYPE(key = "video_slate_type", scope = 469762048) {
        override fun getValue(streamSlate: StreamAssetInfo?) = streamSlate?.meta?.slateType
    },
    /**
     * Scope 0 makes "scope and mask" zero for any mask, so VIDEO_CONTENT never computes this
     * entry.
     */
    NIELSEN_ID3_TAG(key = "nielsen_id3_tag", scope = 0),
    /**
     * Returns null when trackingData or its properties is missing.
     */
    PAGE_COLLECTION_TITLE(key = "page_collection_title") {
        override fun getValue(streamMedia: StreamMedia?) =
            streamMedia?.trackingData?.properties?.pageCollectionTitle
    },
}
