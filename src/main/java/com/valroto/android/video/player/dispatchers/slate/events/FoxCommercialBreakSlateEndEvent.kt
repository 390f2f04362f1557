/*
 * Handles the end of a commercial-break slate by logging the event type and forwarding the
 * position with the slate's media and asset info to the callback.
 */
package com.valroto.android.video.player.dispatchers.slate.events

import android.util.Log

import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.event.FoxSlateEvent

class FoxCommercialBreakSlateEndEvent {

    fun doCommercialBreakSlateEndEvent(
        slateEvent: FoxSlateEvent,
        currentPosition: Long,
        fireEventAction : (Long, StreamMedia, StreamAssetInfo) -> Unit
    ) {
        val foxSlate = slateEvent.slate
        Log.d("DEBUG_MPF_ANDROID", "dispatch ${slateEvent.eventType}")
        fireEventAction.invoke(currentPosition, foxSlate.streamMedia, foxSlate.streamAssetInfo)
    }
}
