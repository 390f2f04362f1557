/*
 * Closes an ad break: when an ad event carries pod info and marks the pod's last ad, it fires the
 * break-end callback once and reports the break-start flag as cleared through adBreakStartFlag,
 * leaving the caller to store it.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.event.FoxAdEvent

internal class FoxAdBreakEndEvent {

    fun doAdBreakEndEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        fireEventAction: (position: Long, mediaContentTime: Long, adBreak: StreamBreak) -> Unit,
        adBreakStartFlag: (isStart: Boolean) -> Unit,
    ) {
        adEvent.ad?.let { ad ->
            ad.adPodInfo?.let { adPodInfo ->
                if ((adPodInfo.totalAds == 0) || (adPodInfo.adPosition == adPodInfo.totalAds)) {
                    Log.d("DEBUG_MPF_ANDROID", "dispatch AD_BREAK_END")

                    fireEventAction(
                        currentPosition,
                        contentPosition,
                        ad.toStreamBreak(adPodInfo.maxDuration?.toLong() ?: 0)
                    )
                    adBreakStartFlag(false)
                }
            }
        }
    }
}
