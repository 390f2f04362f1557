/*
 * Defines the base player event, a java.util.EventObject carrying the context, playback positions,
 * media, debug flag and an optional surface view. It is created through an open Builder that
 * subclasses extend. The Builder takes the required values up front and collects the three
 * optional ones through open setters; each stays null unless set.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View
import java.util.EventObject

open class PlayerEvent(
    val context: Context,
    source: Any,
    val position: Long,
    val streamMedia: StreamMedia?,
    val isDebugMode: Boolean,
    val contentPosition: Long?,
    val seekPosition: Long?,
    val videoSurfaceView: View?
) : EventObject(source) {
    /**
     * Captured when the event is constructed, which happens at build() time rather than when the
     * Builder is created.
     */
    private val timeStamp = System.currentTimeMillis()
    open class Builder(
        val context: Context,
        val source: Any,
        val position: Long,
        val streamMedia: StreamMedia?,
        val isDebugMode: Boolean
    ) {
        var videoSurfaceView: View? = null
            private set
        var contentPosition: Long? = null
            private set
        var seekPosition: Long? = null
            private set
        open fun setContentPosition(contentPosition: Long?): Builder {
            this.contentPosition = contentPosition
            return this
        }

        open fun setSeekPosition(seekPosition: Long?): Builder {
            this.seekPosition = seekPosition
            return this
        }

        open fun setVideoSurfaceView(videoSurface: View?): Builder {
            videoSurfaceView = videoSurface
            return this
        }

        open fun build(): PlayerEvent {
            return PlayerEvent(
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

    /**
     * A null streamMedia prints as "No StreamMedia", and a null contentPosition prints as null,
     * because %s formats any value.
     */
    override fun toString(): String {
        return String.format(
            "StreamMedia Name: %s | Position: %s | Content Position: %s | Time Stamp: %s | isDebugMode: %s",
            streamMedia?.name ?: "No StreamMedia", position, contentPosition, timeStamp, isDebugMode
        )
    }
}
