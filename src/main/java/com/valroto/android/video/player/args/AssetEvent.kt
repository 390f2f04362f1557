/*
 * Player event carrying a required StreamAssetInfo and optional tracking data, created only
 * through Builder. Callers set the asset info, optionally the tracking data and content position,
 * then call build(), which takes the remaining fields from the base builder.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

class AssetEvent private constructor(
    val streamAssetInfo: StreamAssetInfo,
    val streamTrackingData: StreamTrackingData?,
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?
) : PlayerEvent(
    context,
    source,
    position,
    streamMedia,
    isDebugMode,
    contentPosition,
    seekPosition,
    videoSurfaceView
) {

    class Builder(
        context: Context,
        source: Any,
        position: Long,
        streamMedia: StreamMedia?,
        isDebugMode: Boolean
    ) : PlayerEvent.Builder(
        context,
        source,
        position,
        streamMedia,
        isDebugMode
    ) {

        /**
         * lateinit with no default: build() throws UninitializedPropertyAccessException unless
         * setStreamAssetInfo was called first.
         */
        private lateinit var streamAssetInfo: StreamAssetInfo
        private var streamTrackingData: StreamTrackingData? = null

        /**
         * Returns this Builder type, so setStreamAssetInfo and the other subclass setters stay
         * reachable after it in a chain.
         */
        override fun setContentPosition(contentPosition: Long?) =
            apply { super.setContentPosition(contentPosition) }

        fun setStreamAssetInfo(streamAssetInfo: StreamAssetInfo) =
            apply { this.streamAssetInfo = streamAssetInfo }

        fun setStreamTrackingData(streamTrackingData: StreamTrackingData?) =
            apply { this.streamTrackingData = streamTrackingData }

        /**
         * Each call creates a new event from the builder's current state, so one builder can build
         * several events.
         */
        override fun build(): AssetEvent {
            return AssetEvent(
                streamAssetInfo,
                streamTrackingData,
                context,
                source,
                position,
                streamMedia,
                isDebugMode,
                contentPosition,
                seekPosition,
                videoSurfaceView
            )
        }
    }
}
