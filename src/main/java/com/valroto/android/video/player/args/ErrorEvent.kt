/*
 * Player event describing an error: a code, a message, fatal and player-exception flags, and an
 * optional Throwable. Builder starts from the base arguments, its setters fill the error fields,
 * and build() combines them with the base builder's positions and surface view.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

class ErrorEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,
    val errorCode: Long,
    val error: String,
    val isFatal: Boolean,
    val isPlayerException: Boolean,
    val throwable: Throwable?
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

    /**
     * Lists only the error fields; context, source, positions and stream media from PlayerEvent
     * are left out of the text.
     */
    override fun toString(): String {
        return "ErrorEvent(errorCode=$errorCode, error='$error', isFatal=$isFatal, isPlayerException=$isPlayerException, throwable=$throwable)"
    }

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
         * Fields that are never set reach the event as errorCode 0L, both flags false and
         * throwable null, so a built event is not fatal unless setIsFatal(true) was called.
         */
        private var errorCode: Long = 0L
        private var error: String = ""
        private var isFatal: Boolean = false
        private var isPlayerException: Boolean = false
        private var throwable: Throwable? = null

        fun setError(error: String) = apply { this.error = error }
        fun setErrorCode(errorCode: Long) = apply { this.errorCode = errorCode }
        fun setIsFatal(isFatal: Boolean) = apply { this.isFatal = isFatal }
        fun setIsPlayerException(isPlayerException: Boolean) =
            apply { this.isPlayerException = isPlayerException }

        fun setThrowable(throwable: Throwable?) = apply { this.throwable = throwable }

        /**
         * Creates a new ErrorEvent on each call; the builder keeps its state and can build again.
         */
        override fun build(): ErrorEvent {
            return ErrorEvent(
                context,
                source,
                position,
                streamMedia,
                isDebugMode,
                contentPosition,
                seekPosition,
                videoSurfaceView,
                errorCode,
                error,
                isFatal,
                isPlayerException,
                throwable
            )
        }

    }

}
