/*
 * Handles the end of a single ad: it fires the ad-end callback for any ad with pod info. If that
 * ad is the last in its pod, it then hands the same event, positions and break-end callback to
 * adBreakEndEventAction, so break end always follows ad end.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.event.FoxAdEvent

internal class FoxAdEndEvent {

    fun doAdEndEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adEndEvent: (position: Long, videoPosition: Long, adBreak: StreamBreak, ad: StreamAd) -> Unit,
        adBreakEndEvent: (position: Long, mediaContentTime: Long, adBreak: StreamBreak) -> Unit,
        adBreakEndEventAction: (adEvent: FoxAdEvent, currentPosition: Long, contentPosition: Long, adBreakEndEvent: (position: Long, mediaContentTime: Long, adBreak: StreamBreak) -> Unit) -> Unit,
    ) {
        // This is logged even when the event has no ad, and in that case nothing else happens.
        Log.d("DEBUG_MPF_ANDROID", "dispatch AD_END")
        adEvent.ad?.let { ad ->
            ad.adPodInfo?.let { adPodInfo ->
                adEndEvent.invoke(
                    currentPosition,
                    contentPosition,
                    ad.toStreamBreak(ad.duration?.toLong() ?: 0),
                    ad.toStreamAd()
                )

                // Break end needs a non-null, positive totalAds equal to adPosition: totalAds 2
                // with adPosition 2 passes, while totalAds 0 never does here.
                adPodInfo.totalAds?.let { count ->
                    if (count > 0) {
                        if (adPodInfo.adPosition == count) {
                            adBreakEndEventAction(
                                adEvent,
                                currentPosition,
                                contentPosition,
                                adBreakEndEvent
                            )
                        }
                    }
                }
            }
        }
    }
}
