/*
 * Routes the player's ad callbacks to one handler object per event type, each created lazily the
 * first time it is used. The handlers share one piece of state here, adBreakStartWasCalled, which
 * only the break start and break end handlers write, through callbacks. Ad start and ad end also
 * receive references to this class's own break dispatch methods, so a nested break start or end
 * still updates that flag. Progress ticks and ad end are dropped until a break start sets the
 * flag, while the monitor events bypass it.
 */
package com.valroto.android.video.player.dispatchers.ad

import android.util.Log
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdBreakEndEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdBreakStartEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdEndEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdMonitorEndEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdMonitorStartEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdProgressEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdStartEvent
import com.valroto.android.video.player.event.FoxAdEvent

class FoxAdEventDispatcherDelegate {
    private val foxAdBreakStartEvent by lazy { FoxAdBreakStartEvent() }
    private val foxAdBreakEndEvent by lazy { FoxAdBreakEndEvent() }
    private val foxAdStartEvent by lazy { FoxAdStartEvent() }
    private val foxAdProgressEvent by lazy { FoxAdProgressEvent() }
    private val foxAdEndEvent by lazy { FoxAdEndEvent() }
    private val foxAdMonitorStartEvent by lazy { FoxAdMonitorStartEvent() }
    private val foxAdMonitorEndEvent by lazy { FoxAdMonitorEndEvent() }

    /**
     * Tells whether an ad break is in progress; it starts false. It is read by ad start, progress
     * and ad end, and written only from the callbacks passed into the break start and break end
     * handlers.
     */
    private var adBreakStartWasCalled: Boolean = false

    /**
     * Forwards to the progress handler, which owns the tick position; this class keeps no tick
     * state of its own.
     */
    fun resetLastTickPosition() {
        foxAdProgressEvent.resetLastTickPosition()
    }

    /**
     * Dispatches the ad break start; the event reports back whether an ad break is now in progress.
     */

    fun dispatchAdBreakStartEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adBreakStartEvent: (Long, Long, StreamBreak) -> Unit
    ) {

        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdBreakStartEvent")

        // The handler gets the flag's value at call time plus a callback, and the flag changes
        // only if the handler calls that callback with a new value.
        foxAdBreakStartEvent.doAdBreakStartEvent(
            adEvent,
            currentPosition,
            contentPosition,
            adBreakStartWasCalled, adBreakStartEvent
        ) { wasCalled ->
            adBreakStartWasCalled = wasCalled
        }
    }

    /**
     * Dispatches the ad break end; the event reports back whether an ad break is still in progress.
     */

    fun dispatchAdBreakEndEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adBreakEndEvent: (Long, Long, StreamBreak) -> Unit

    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdBreakEndEvent")


        // Unlike break start, this handler is not given the current flag. Whatever its callback
        // reports overwrites the flag; reporting false makes later progress and ad end calls
        // no-ops until a break starts again.
        foxAdBreakEndEvent.doAdBreakEndEvent(
            adEvent,
            currentPosition,
            contentPosition,
            adBreakEndEvent,
        ) { wasCalled ->
            adBreakStartWasCalled = wasCalled
        }

    }

    /**
     * Dispatches the ad start, starting the ad break first through dispatchAdBreakStartEvent when needed.
     */

    fun dispatchAdStartEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adBreakStartEvent: (Long, Long, StreamBreak) -> Unit,
        adStartEvent: (Long, Long, StreamBreak, StreamAd, StreamTrackingData) -> Unit

    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdStartEvent")


        // Passing ::dispatchAdBreakStartEvent, not the handler itself, lets the ad start handler
        // open a missing break through this class, so the flag gets updated. The flag argument is
        // a copy taken now and does not follow that update.
        foxAdStartEvent.doAdStartEvent(
            adEvent,
            currentPosition,
            contentPosition,
            adBreakStartWasCalled,
            adBreakStartEvent,
            ::dispatchAdBreakStartEvent,
            adStartEvent
        )
    }

    /**
     * Dispatches ad progress ticks while an ad break is in progress; onLiveAdTick is used for live streams.
     */

    fun dispatchAdProgressEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        adTickDispatchEvent: (Long, Long, Int, StreamBreak, StreamAd) -> Unit,
        onLiveAdTick: (StreamBreak) -> Unit
    ) {
        // Ticks that arrive before any break start are dropped without a log line, unlike the
        // other dispatches.
        if (adBreakStartWasCalled) {
            foxAdProgressEvent.doAdProgressTick(adEvent, currentPosition, adTickDispatchEvent, onLiveAdTick)
        }
    }

    /**
     * Dispatches the ad end while an ad break is in progress, ending the ad break through dispatchAdBreakEndEvent when needed.
     */

    fun dispatchAdEndEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adEndEvent: (Long, Long, StreamBreak, StreamAd) -> Unit,
        adBreakEndEvent: (Long, Long, StreamBreak) -> Unit
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdEndEvent")

        // The ::dispatchAdBreakEndEvent reference lets the handler close the break through this
        // class, so the flag is updated too.
        if (adBreakStartWasCalled) {
            foxAdEndEvent.doAdEndEvent(
                adEvent, currentPosition, contentPosition, adEndEvent, adBreakEndEvent,
                ::dispatchAdBreakEndEvent
            )
        }
    }

    /**
     * The monitor dispatches neither read nor change the break flag and pass their arguments
     * straight to their handlers.
     */
    fun dispatchAdMonitorStartEvent(
        adEvent: FoxAdEvent,
        position: Long,
        fireEventAction: (Long) -> Unit
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdMonitorStartEvent")

        foxAdMonitorStartEvent.doAdMonitorStartEvent(adEvent, position, fireEventAction)
    }

    fun dispatchAdMonitorEndEvent(
        adEvent: FoxAdEvent,
        position: Long,
        fireEventAction: (Long, Long, String) -> Unit
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdMonitorEndEvent")

        foxAdMonitorEndEvent.doAdMonitorEndEvent(adEvent, position, fireEventAction)
    }
}
