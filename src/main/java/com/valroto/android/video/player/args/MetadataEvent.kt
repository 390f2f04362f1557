/*
 * Player event bundling ads, manifest, redirect and prefix strings, a sid, tracking data, restart
 * and retry flags, an optional Lifecycle and the loader configuration. Builder takes that
 * configuration at construction and collects the rest through chained setters. build() hands
 * everything to PlayerEvent with stream media fixed to null.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.valroto.android.video.player.loaders.MediaMetadataLoader

/**
 * The constructor has no stream media parameter and passes null to PlayerEvent, so a streamMedia
 * given to the Builder never reaches PlayerEvent through this event's constructor.
 */
class MetadataEvent private constructor(
    context: Context, source: Any, position: Long, isDebugMode: Boolean,
    contentPosition: Long?, seekPosition: Long?, videoSurfaceView: View?,
    val ads: StreamAds?, val configuration: MediaMetadataLoader.Configuration,
    val fromRestart: Boolean, val isErrorRetry: Boolean, val lifecycle: Lifecycle?,
    val manifestUrl: String?, val prefix: String?, val redirectUrl: String?,
    val sid: String?, val trackingData: StreamTrackingData?
) : PlayerEvent(
    context, source, position, null, isDebugMode, contentPosition, seekPosition, videoSurfaceView
) {

    /**
     * metadataConfig is fixed at construction and has no setter, so every event built from one
     * builder shares the same configuration object.
     */
    class Builder(
        context: Context, source: Any, position: Long, streamMedia: StreamMedia? = null, isDebugMode: Boolean,
        private val metadataConfig: MediaMetadataLoader.Configuration
    ) : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {

        private var ads: StreamAds? = null
        private var manifestUrl: String? = null
        private var prefix: String? = null
        private var redirectUrl: String? = null
        private var sid: String? = null
        private var trackingData: StreamTrackingData? = null
        /**
         * Both flags default to false, and the nullable fields stay null until set.
         */
        private var fromRestart: Boolean = false
        private var isErrorRetry: Boolean = false
        private var lifecycle: Lifecycle? = null

        fun setAds(ads: StreamAds?) = apply { this.ads = ads }
        fun setFromRestart(fromRestart: Boolean) = apply { this.fromRestart = fromRestart }
        fun setIsErrorRetry(isErrorRetry: Boolean) = apply { this.isErrorRetry = isErrorRetry }
        fun setLifecycle(lifecycle: Lifecycle?) = apply { this.lifecycle = lifecycle }
        fun setManifestUrl(manifestUrl: String?) = apply { this.manifestUrl = manifestUrl }
        fun setPrefix(prefix: String?) = apply { this.prefix = prefix }
        fun setRedirectUrl(redirectUrl: String?) = apply { this.redirectUrl = redirectUrl }
        fun setSid(sid: String?) = apply { this.sid = sid }
        fun setTrackingData(trackingData: StreamTrackingData?) = apply { this.trackingData = trackingData }
        /**
         * Narrowing the return type keeps the chain on this Builder, so setSid and the other
         * subclass setters can follow it.
         */
        override fun setVideoSurfaceView(videoSurface: View?) = apply { super.setVideoSurfaceView(videoSurface) }

        override fun build(): MetadataEvent {
            return MetadataEvent(
                context, source, position, isDebugMode, contentPosition, seekPosition, videoSurfaceView,
                ads, metadataConfig, fromRestart, isErrorRetry, lifecycle, manifestUrl, prefix, redirectUrl,
                sid, trackingData
            )
        }
    }
}
