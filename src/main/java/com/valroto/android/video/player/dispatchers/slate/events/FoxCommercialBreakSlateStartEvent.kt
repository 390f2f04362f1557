/*
 * Handles the start of a commercial-break slate by logging the event type and passing the
 * position, media, tracking data and asset info to the callback.
 */
package com.valroto.android.video.player.dispatchers.slate.events

import android.util.Log

import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.event.FoxSlateEvent

class FoxCommercialBreakSlateStartEvent {

    fun doCommercialBreakSlateStartEvent(
        slateEvent: FoxSlateEvent,
        currentPosition: Long,
        fireEventAction : (Long, StreamMedia, StreamTrackingData?, StreamAssetInfo) -> Unit
    ) {
        val foxSlate = slateEvent.slate
        Log.d("DEBUG_MPF_ANDROID", "dispatch ${slateEvent.eventType}")
        // Tracking data is passed through as is, even when it is null.
        fireEventAction.invoke(currentPosition, foxSlate.streamMedia, foxSlate.streamTrackingData, foxSlate.streamAssetInfo)
    }
}
