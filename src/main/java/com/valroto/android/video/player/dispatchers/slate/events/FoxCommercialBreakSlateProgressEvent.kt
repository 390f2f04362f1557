/*
 * Forwards each progress dispatch's position with the slate's media and asset info. The shape
 * matches the end handler, so only the chosen callback tells the phases apart.
 */
package com.valroto.android.video.player.dispatchers.slate.events

import android.util.Log

import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.event.FoxSlateEvent

class FoxCommercialBreakSlateProgressEvent {

    fun doCommercialBreakSlateProgressEvent(
        slateEvent: FoxSlateEvent,
        currentPosition: Long,
        fireEventAction : (Long, StreamMedia, StreamAssetInfo) -> Unit
    ) {
        val foxSlate = slateEvent.slate
        Log.d("DEBUG_MPF_ANDROID", "dispatch ${slateEvent.eventType}")
        fireEventAction.invoke(currentPosition, foxSlate.streamMedia, foxSlate.streamAssetInfo)
    }
}
