/*
 * Player event holding an optional bookmark response, created through Builder. The builder can
 * start from the base arguments or from an existing BookmarkEvent, so a caller can derive a new
 * event with an updated response before build().
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

class BookmarkEvent private constructor(
    val streamBookMarkResponse: StreamBookMarkResponse?,
    context: Context, source: Any, position: Long, streamMedia: StreamMedia?,
    isDebugMode: Boolean, contentPosition: Long?, seekPosition: Long?, videoSurfaceView: View?
) : PlayerEvent(
    context, source, position, streamMedia, isDebugMode,
    contentPosition, seekPosition, videoSurfaceView
) {

    class Builder : PlayerEvent.Builder {

        private var streamBookMarkResponse: StreamBookMarkResponse? = null

        constructor(
            context: Context,
            source: Any,
            position: Long,
            streamMedia: StreamMedia?,
            isDebugMode: Boolean
        ) : super(
            context, source, position, streamMedia, isDebugMode
        )

        /**
         * Copies context, source, position, streamMedia, isDebugMode and the response.
         * contentPosition, seekPosition and videoSurfaceView are not copied, so set them again on
         * this builder if the new event needs them.
         */
        constructor(
            bookmarkEvent: BookmarkEvent
        ) : this(
            context = bookmarkEvent.context,
            source = bookmarkEvent.source,
            position = bookmarkEvent.position,
            streamMedia = bookmarkEvent.streamMedia,
            isDebugMode = bookmarkEvent.isDebugMode
        ) {
            streamBookMarkResponse = bookmarkEvent.streamBookMarkResponse
        }

        /**
         * Narrows the return type to this Builder so that setStreamBookmarkResponse can follow it
         * in a chain.
         */
        override fun setContentPosition(contentPosition: Long?) =
            apply { super.setContentPosition(contentPosition) }

        fun setStreamBookmarkResponse(streamBookMarkResponse: StreamBookMarkResponse?) =
            apply { this.streamBookMarkResponse = streamBookMarkResponse }

        override fun build(): BookmarkEvent {
            return BookmarkEvent(
                streamBookMarkResponse, context, source, position, streamMedia, isDebugMode,
                contentPosition, seekPosition, videoSurfaceView
            )
        }

    }


}
