/*
 * Routes each phase of a commercial-break slate (start, progress, end) to its own handler object.
 * Each handler reads the slate carried by a FoxSlateEvent and passes the given position, along
 * with the slate's media data, to a callback the caller supplies. The delegate creates one handler
 * per phase lazily and reuses it for every later call. Callers pick the method that matches the
 * phase, because nothing here orders or checks the sequence of calls.
 */
package com.valroto.android.video.player.dispatchers.slate

import android.util.Log

import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.dispatchers.slate.events.FoxCommercialBreakSlateEndEvent
import com.valroto.android.video.player.dispatchers.slate.events.FoxCommercialBreakSlateProgressEvent
import com.valroto.android.video.player.dispatchers.slate.events.FoxCommercialBreakSlateStartEvent
import com.valroto.android.video.player.event.FoxSlateEvent

class FoxSlateEventDispatcherDelegate {

    /**
     * The handler is built on the first start dispatch and reused afterwards, and its class holds
     * no state between calls.
     */
    private val foxCommercialBreakSlateStartEvent : FoxCommercialBreakSlateStartEvent by lazy {
        FoxCommercialBreakSlateStartEvent()
    }

    private val foxCommercialBreakSlateProgressEvent : FoxCommercialBreakSlateProgressEvent by lazy {
        FoxCommercialBreakSlateProgressEvent()
    }

    private val foxCommercialBreakSlateEndEvent : FoxCommercialBreakSlateEndEvent by lazy {
        FoxCommercialBreakSlateEndEvent()
    }

    /**
     * Only the start callback receives StreamTrackingData, and that value is nullable, so the
     * receiver must handle a missing value.
     */
    fun dispatchCommercialBreakSlateStartEvent(
        event: FoxSlateEvent,
        currentPosition: Long,
        fireSlateEvent : (Long, StreamMedia, StreamTrackingData?, StreamAssetInfo) -> Unit
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxSlateEventDispatchers -> dispatchCommercialBreakSlateStartEvent")
        foxCommercialBreakSlateStartEvent.doCommercialBreakSlateStartEvent(event, currentPosition, fireSlateEvent)
    }

    fun dispatchCommercialBreakSlateProgressEvent(
        event: FoxSlateEvent,
        currentPosition: Long,
        fireSlateEvent : (Long, StreamMedia, StreamAssetInfo) -> Unit
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxSlateEventDispatchers -> dispatchCommercialBreakSlateProgressEvent")
        foxCommercialBreakSlateProgressEvent.doCommercialBreakSlateProgressEvent(event, currentPosition, fireSlateEvent)
    }

    fun dispatchCommercialBreakSlateEndEvent(
        event: FoxSlateEvent,
        currentPosition: Long,
        fireSlateEvent : (Long, StreamMedia, StreamAssetInfo) -> Unit
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxSlateEventDispatchers -> dispatchCommercialBreakSlateEndEvent")
        foxCommercialBreakSlateEndEvent.doCommercialBreakSlateEndEvent(event, currentPosition, fireSlateEvent)
    }
}
