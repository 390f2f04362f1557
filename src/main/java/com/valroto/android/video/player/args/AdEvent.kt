/*
 * Immutable ad-related player event, created only through its nested Builder because the
 * constructor is private. The Builder collects ad, break, quartile, tracking, click, obstruction
 * and timing values through chained setters. build() then passes those values, together with the
 * base builder's context, position and surface fields, to PlayerEvent.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

class AdEvent private constructor(
    context: Context, source: Any, position: Long, streamMedia: StreamMedia?, isDebugMode: Boolean,
    contentPosition: Long?, seekPosition: Long?, videoSurfaceView: View?,
    val ad: StreamAd?, val assetTrackingData: StreamTrackingData?, val brk: StreamBreak?,
    val clickedUrl: String?, val friendlyObstructions: List<View>?,
    val playerVolume: Float, val progress: Int, val quartile: AdQuartileType?, val tickMs: Long
) : PlayerEvent(
    context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition, videoSurfaceView
) {

    /**
     * Each quartile carries its percentage as value: FirstQuartile 25, MidPoint 50, ThirdQuartile
     * 75, so ordinal order and value order agree.
     */
    enum class AdQuartileType(val value: Int) {
        FirstQuartile(25),
        MidPoint(50),
        ThirdQuartile(75)
    }

    class Builder(
        context: Context, source: Any, position: Long,
        streamMedia: StreamMedia?, isDebugMode: Boolean
    ) : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {

        private var ad: StreamAd? = null
        private var brk: StreamBreak? = null
        private var quartile: AdQuartileType? = null
        private var assetTrackingData: StreamTrackingData? = null
        private var clickedUrl: String? = null
        private var friendlyObstructions: List<View>? = null
        /**
         * Numeric fields that are never set reach the event as zero (volume 0f, progress 0, tickMs
         * 0L), while the reference fields stay null.
         */
        private var playerVolume: Float = 0f
        private var progress: Int = 0
        private var tickMs: Long = 0L

        fun setAd(ad: StreamAd?) = apply { this.ad = ad }
        fun setAdBreak(brk: StreamBreak?) = apply { this.brk = brk }
        fun setAdQuartile(quartile: AdQuartileType?) = apply { this.quartile = quartile }
        fun setAssetTrackingData(assetTrackingData: StreamTrackingData?) = apply { this.assetTrackingData = assetTrackingData }
        fun setClickedUrl(clickedUrl: String?) = apply { this.clickedUrl = clickedUrl }
        /**
         * Overridden only to narrow the return type: apply returns this Builder, so a chain such
         * as setContentPosition(p).setAd(a) can still reach the ad setters.
         */
        override fun setContentPosition(contentPosition: Long?) = apply { super.setContentPosition(contentPosition) }
        fun setFriendlyObstructions(friendlyObstructions: List<View>?) = apply { this.friendlyObstructions = friendlyObstructions }
        fun setPlayerVolume(playerVolume: Float) = apply { this.playerVolume = playerVolume }
        fun setProgress(progress: Int) = apply { this.progress = progress }
        fun setTickMs(tickMs: Long) = apply { this.tickMs = tickMs }
        override fun setVideoSurfaceView(videoSurface: View?) = apply { super.setVideoSurfaceView(videoSurface) }

        /**
         * Reads contentPosition, seekPosition and videoSurfaceView from the base builder, so their
         * setters must be called before build(). Later calls do not change an event that is
         * already built.
         */
        override fun build(): AdEvent {
            return AdEvent(
                context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition,
                videoSurfaceView, ad, assetTrackingData, brk, clickedUrl, friendlyObstructions,
                playerVolume, progress, quartile, tickMs
            )
        }
    }
}
