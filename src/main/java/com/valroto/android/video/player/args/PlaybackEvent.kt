/*
 * Builds the event used to start playback, extending the shared player event with ad, tracking,
 * lifecycle, URL, prefix, sid and restart data. The constructor is private, so instances come only
 * from the nested Builder. The five required base values go to the Builder's constructor, and
 * optional values are set through chained setters. build() then passes everything to the base
 * PlayerEvent and keeps the extras as read-only properties.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle

class PlaybackEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurface: View?,
    val ads: StreamAds?,
    val fromRestart: Boolean,
    val lifecycle: Lifecycle?,
    val manifestUrl: String?,
    val prefix: String?,
    val redirectUrl: String?,
    val sid: String?,
    val trackingData: StreamTrackingData?
) : PlayerEvent(
    context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition, videoSurface
) {
    /**
     * The overrides of base setters narrow the return type to this Builder, so a chain can
     * continue into the playback-specific setters. setSeekPosition is not overridden and returns
     * the base Builder type, so in a chain it has to come after the playback-specific setters.
     */
    class Builder(
        context: Context, source: Any, position: Long, streamMedia: StreamMedia?, isDebugMode: Boolean
    ) : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {
        private var ads: StreamAds? = null
        /**
         * Stays false unless setFromRestart is called, while every other extra defaults to null.
         */
        private var fromRestart = false
        private var lifecycle: Lifecycle? = null
        private var manifestUrl: String? = null
        private var prefix: String? = null
        private var redirectUrl: String? = null
        private var sid: String? = null
        private var trackingData: StreamTrackingData? = null
        fun setAds(ads: StreamAds?): Builder {
            this.ads = ads
            return this
        }

        override fun setContentPosition(contentPosition: Long?): Builder {
            super.setContentPosition(contentPosition)
            return this
        }

        fun setFromRestart(fromRestart: Boolean): Builder {
            this.fromRestart = fromRestart
            return this
        }

        fun setLifecycle(lifecycle: Lifecycle?): Builder {
            this.lifecycle = lifecycle
            return this
        }

        fun setManifestUrl(manifestUrl: String?): Builder {
            this.manifestUrl = manifestUrl
            return this
        }

        fun setPrefix(prefix: String?): Builder {
            this.prefix = prefix
            return this
        }

        fun setRedirectUrl(redirectUrl: String?): Builder {
            this.redirectUrl = redirectUrl
            return this
        }

        fun setSid(sid: String?): Builder {
            this.sid = sid
            return this
        }

        fun setTrackingData(trackingData: StreamTrackingData?): Builder {
            this.trackingData = trackingData
            return this
        }

        override fun setVideoSurfaceView(videoSurface: View?): Builder {
            super.setVideoSurfaceView(videoSurface)
            return this
        }

        /**
         * Reads the base Builder's contentPosition, seekPosition and videoSurfaceView through
         * their getters, so values set through either Builder type reach the event.
         */
        override fun build(): PlaybackEvent {
            return PlaybackEvent(
                context,
                source,
                position,
                streamMedia,
                isDebugMode,
                contentPosition,
                seekPosition,
                videoSurfaceView,
                ads,
                fromRestart,
                lifecycle,
                manifestUrl,
                prefix,
                redirectUrl,
                sid,
                trackingData
            )
        }
    }
}
