/*
 * Builds the JSON configuration for a cast session, either field by field through Builder or from
 * a StreamMedia via fromCastPlaybackLoaded. The companion derives the video ID, mode and watch
 * stream type from the media type and the restart flag, then feeds them into Builder, whose build
 * copies each field into the private constructor. toJson serializes the fields with Gson, so
 * property names or their SerializedName overrides become the JSON keys, and null fields are
 * dropped under Gson's default settings.
 */
package com.valroto.android.video.player.ext.cast

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth
import com.valroto.android.video.player.ext.cast.args.StreamCastParams
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.google.gson.annotations.SerializedName

/**
 * The constructor is private, so instances come only from Builder.build. build passes every
 * argument, so the constructor's defaults for videoCastSourcePlatform and videoCrossDevicePlay
 * never apply; the Builder's own defaults take effect instead.
 */
@Instrumented
class CastConfigKt private constructor(
        @SerializedName("type")
        private val messageType: CastChannel.MessageType?,
        private val releaseURL: String?,
        val videoID: String?,
        val listingID: String?,
        private val params: ParcelableStreamCastParams?,
        val watch: CastConfigWatch?,
        private val auth: ParcelableStreamCastAuth?,
        private val image: String?,
        val mode: String?,
        private val captionLang: String?,
        private val captionIndex: String?,
        private val captionStyle: CastCaptionStyle?,
        private val sourcePlatform: String?,
        val siteSection: String?,
        @SerializedName("google_advertising_id")
        val googleAdvertisingId: String?,
        private val videoCastSourcePlatform: String? = "android",
        val nielsenOptOut: Boolean?,
        val restart: Boolean?,
        private val videoCrossDevicePlay: Boolean? = true,
        private val restartPlayerScreenUrl: String?
) {
    // The parcelable wrappers are exposed through their base types
    fun getParams(): StreamCastParams? = params

    fun getAuth(): StreamCastAuth? = auth

    /**
     * Each setter stores its value and returns this Builder for chaining, and a repeated call
     * overwrites the earlier value. An unset field reaches build as null, except
     * videoCastSourcePlatform ("android") and videoCrossDevicePlay (true).
     */
    class Builder {
        private var messageType: CastChannel.MessageType? = null
        private var releaseURL: String? = null
        private var videoID: String? = null
        private var listingID: String? = null
        private var params: ParcelableStreamCastParams? = null
        private var watch: CastConfigWatch? = null
        private var auth: ParcelableStreamCastAuth? = null
        private var image: String? = null
        private var mode: String? = null
        private var captionLang: String? = null
        private var captionIndex: String? = null
        private var captionStyle: CastCaptionStyle? = null
        private var siteSection: String? = null
        private var sourcePlatform: String? = null
        private var googleAdvertisingId: String? = null
        private var videoCastSourcePlatform: String? = "android"
        private var nielsenOptOut: Boolean? = null
        private var videoCrossDevicePlay: Boolean? = true
        private var restartPlayerScreenUrl: String? = null
        private var restart: Boolean? = null

        fun messageType(messageType: CastChannel.MessageType?) = apply { this.messageType = messageType }
        fun releaseURL(releaseURL: String?) = apply { this.releaseURL = releaseURL }
        fun videoID(videoID: String?) = apply { this.videoID = videoID }
        fun listingID(listingID: String?) = apply { this.listingID = listingID }
        fun params(params: ParcelableStreamCastParams?) = apply { this.params = params }
        fun watch(watch: CastConfigWatch?) = apply { this.watch = watch }
        fun auth(auth: ParcelableStreamCastAuth?) = apply { this.auth = auth }
        fun image(image: String?) = apply { this.image = image }
        fun mode(mode: String?) = apply { this.mode = mode }
        fun captionLang(captionLang: String?) = apply { this.captionLang = captionLang }
        fun captionIndex(captionIndex: String?) = apply { this.captionIndex = captionIndex }
        fun captionStyle(captionStyle: CastCaptionStyle?) = apply { this.captionStyle = captionStyle }
        fun sourcePlatform(sourcePlatform: String?) = apply { this.sourcePlatform = sourcePlatform }
        fun googleAdvertisingId(googleAdvertisingId: String?) = apply { this.googleAdvertisingId = googleAdvertisingId }
        fun nielsenOptOut(nielsenOptOut: Boolean?) = apply { this.nielsenOptOut = nielsenOptOut }
        fun videoCastSourcePlatform(videoCastSourcePlatform: String?) = apply { this.videoCastSourcePlatform = videoCastSourcePlatform }
        fun videoCrossDevicePlay(videoCrossDevicePlay: Boolean?) = apply { this.videoCrossDevicePlay = videoCrossDevicePlay }
        fun restartPlayerScreenUrl(restartPlayerScreenUrl: String?) = apply { this.restartPlayerScreenUrl = restartPlayerScreenUrl }
        fun restart(restart: Boolean?) = apply { this.restart = restart }
        /**
         * Null and empty input both become null, which keeps the site section key out of the JSON
         * instead of sending it empty.
         */
        fun siteSection(section: String?) = apply {
            siteSection = if (section.isNullOrEmpty()) null else section
        }
        /**
         * The Builder stays usable afterwards, so calling build again yields another instance with
         * the current values.
         */
        fun build() = CastConfigKt(
                messageType = messageType,
                releaseURL = releaseURL,
                videoID = videoID,
                listingID = listingID,
                params = params,
                watch = watch,
                auth = auth,
                image = image,
                mode = mode,
                captionLang = captionLang,
                captionIndex = captionIndex,
                captionStyle = captionStyle,
                sourcePlatform = sourcePlatform,
                siteSection = siteSection,
                googleAdvertisingId = googleAdvertisingId,
                videoCastSourcePlatform = videoCastSourcePlatform,
                nielsenOptOut = nielsenOptOut,
                restart = restart,
                videoCrossDevicePlay = videoCrossDevicePlay,
                restartPlayerScreenUrl = restartPlayerScreenUrl
        )
    }

    /**
     * A new Gson is created on each call. Gson reads private fields directly, so visibility does
     * not keep any field out of the JSON.
     */
    fun toJson(): String {
        return GsonInstrumentation.toJson(Gson(), this)
    }

    companion object {

        /**
         * Appends the listing as a query parameter, e.g. base "S1" with listing "L9" gives
         * "S1?epgListingId=L9".
         */
        private fun createVideoID(baseID: String, listingID: String): String {
            return "$baseID?epgListingId=$listingID"
        }

        /**
         * For live media, a restart uses restartId alone, while a normal start uses stationID with
         * the listing appended. Non-live media return their id unchanged. If stationID is null the
         * base stays empty, so listing "L9" gives "?epgListingId=L9".
         */
        @JvmStatic
        fun getVideoIdFromStreamMedia(streamMedia: StreamMedia, fromRestart: Boolean): String {
            return if (streamMedia.mediaType == StreamMedia.MediaType.Live) {
                var id = ""
                if (fromRestart) {
                    streamMedia.restartId?.let {
                        id = it
                    }
                } else {
                    streamMedia.stationID?.let {
                        id = it
                    }
                    // Runs whether or not a stationID was found.
                    id = createVideoID(id, streamMedia.id)
                }
                id
            } else {
                streamMedia.id
            }
        }

        /**
         * Supplies the watch stream type: "liveRestart" for a restarted live stream, "live" for a
         * normal live one, and "vod" otherwise.
         */
        @JvmStatic
        fun getMediaTypeFromStreamMedia(streamMedia: StreamMedia, fromRestart: Boolean): String {
            return if (streamMedia.mediaType == StreamMedia.MediaType.Live) {
                if (fromRestart) "liveRestart" else "live"
            } else {
                "vod"
            }
        }

        /**
         * Unlike the stream type, a live restart maps to "vod" here, so a restart sends mode "vod"
         * alongside streamType "liveRestart".
         */
        private fun getModeFromStreamMedia(streamMedia: StreamMedia, fromRestart: Boolean): String {
            return if (streamMedia.mediaType == StreamMedia.MediaType.Live && !fromRestart) "live" else "vod"
        }

        /**
         * messageType, releaseURL, captionIndex and restartPlayerScreenUrl are never set here and
         * stay null. The !! on streamMedia.id throws NullPointerException when the media has no
         * id. That same id becomes both listingID and the watch streamId.
         */
        @JvmStatic
        fun fromCastPlaybackLoaded(streamMedia: StreamMedia,
                                   params: StreamCastParams,
                                   streamCastAuth: StreamCastAuth,
                                   captionActive: Boolean,
                                   captionStyle: CastCaptionStyle,
                                   googleAdvertisingId: String,
                                   nielsenOptOut: Boolean,
                                   restart: Boolean
        ): CastConfigKt {
            return Builder()
                    .videoID(getVideoIdFromStreamMedia(streamMedia, restart))
                    .listingID(streamMedia.id!!)
                    .mode(getModeFromStreamMedia(streamMedia, restart))
                    .params(ParcelableStreamCastParams(params))
                    .auth(ParcelableStreamCastAuth(streamCastAuth))
                    .image(streamMedia.castKeyArtImageUrl)
                    .captionLang(if (captionActive) "on" else "off")
                    .captionStyle(captionStyle)
                    .sourcePlatform(streamMedia.trackingData?.properties?.platform)
                    .siteSection(streamMedia.siteSection)
                    .googleAdvertisingId(googleAdvertisingId)
                    .nielsenOptOut(nielsenOptOut)
                    .restart(restart)
                    .watch(CastConfigWatch(
                            streamId = streamMedia.id,
                            streamType = getMediaTypeFromStreamMedia(streamMedia, restart)
                    ))
                    .build()
        }
    }
}
