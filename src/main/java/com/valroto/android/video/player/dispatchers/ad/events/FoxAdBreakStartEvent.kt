/*
 * Opens an ad break once: if the ad has pod info and the caller's adBreakStartWasCalled is false,
 * it fires the break-start callback and reports true through adBreakStartFlag.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.event.FoxAdEvent

internal class FoxAdBreakStartEvent {

    fun doAdBreakStartEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adBreakStartWasCalled: Boolean,
        fireEventAction: (position: Long, mediaContentTime: Long, adBreak: StreamBreak) -> Unit,
        adBreakStartFlag: (isStart: Boolean) -> Unit,
    ) {
        adEvent.ad?.let { ad ->
            if (ad.adPodInfo != null && !adBreakStartWasCalled) {
                Log.d("DEBUG_MPF_ANDROID", "dispatch AD_BREAK_START")
                fireEventAction(
                    currentPosition,
                    contentPosition,
                    ad.toStreamBreak(0)
                )
                adBreakStartFlag(true)
            }
        }
    }
}
