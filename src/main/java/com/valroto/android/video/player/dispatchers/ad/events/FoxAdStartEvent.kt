/*
 * Starts an ad, opening its break first when needed. If the caller's flag shows no break start
 * yet, it hands the event, positions and break-start callback to adBreakStartEventAction, then
 * fires the ad-start callback with break, ad and tracking data built from the ad. An event without
 * an ad dispatches nothing.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.event.FoxAdEvent

internal class FoxAdStartEvent {

    fun doAdStartEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adBreakStartWasCalled: Boolean,
        adBreakStartEvent: (position: Long, mediaContentTime: Long, adBreak: StreamBreak) -> Unit,
        adBreakStartEventAction: (adEvent: FoxAdEvent, currentPosition: Long, contentPosition: Long, adBreakStartEvent: (position: Long, mediaContentTime: Long, adBreak: StreamBreak) -> Unit) -> Unit,
        adStartEvent: (position: Long, videoPosition: Long, adBreak: StreamBreak, ad: StreamAd, tracking: StreamTrackingData) -> Unit,
    ) {
        adEvent.ad?.let { ad ->
            if (!adBreakStartWasCalled) {
                Log.d("DEBUG_MPF_ANDROID", "dispatch AD_BREAK_START")
                adBreakStartEventAction(
                    adEvent,
                    currentPosition,
                    contentPosition,
                    adBreakStartEvent
                )
            }

            Log.d("DEBUG_MPF_ANDROID", "dispatch AD_START")
            // The ad position is fixed at 0 and the content position fills the video position;
            // currentPosition only reaches the break-start action.
            adStartEvent.invoke(
                0,
                contentPosition,
                ad.toStreamBreak(0),
                ad.toStreamAd(),
                ad.toStreamTrackingData()
            )
        }
    }
}
