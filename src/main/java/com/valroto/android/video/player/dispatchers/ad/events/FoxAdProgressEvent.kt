/*
 * Throttles ad progress into numbered ticks: each call with an ad fires the tick callbacks only on
 * the first call or once the position has moved more than 900 ms past the last tick. The tick
 * count and last tick position persist per instance until resetLastTickPosition clears both.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.event.FoxAdEvent

internal class FoxAdProgressEvent {

    private var lastTickPositionMs = 0L
    private var adProgressTick = 0

    private val adProgressTickDurationMs = 900L

    fun doAdProgressTick(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        adTickDispatchEvent: (
            position: Long,
            videoPosition: Long,
            timestamp: Int,
            adBreak: StreamBreak,
            ad: StreamAd
        ) -> Unit,
        onLiveAdTick: (adBreak: StreamBreak) -> Unit,
    ) {
        adEvent.ad?.let { ad ->
            if (
                lastTickPositionMs == 0L || (lastTickPositionMs + adProgressTickDurationMs) < currentPosition
            ) {
                Log.i("DEBUG_MPF_ANDROID", "TICK")

                // The tick count, not a millisecond value, fills the position, video position and
                // timestamp slots.
                adTickDispatchEvent(
                    adProgressTick.toLong(),
                    adProgressTick.toLong(),
                    adProgressTick,
                    adEvent.ad.toStreamBreak(adProgressTick.toLong()),
                    adEvent.ad.toStreamAd()
                )

                onLiveAdTick(ad.toStreamBreak())

                // The count rises with each tick. resetLastTickPosition
                // restarts both the count and the timing.
                ++adProgressTick
                lastTickPositionMs = currentPosition
            }
        }
    }

    fun resetLastTickPosition() {
        lastTickPositionMs = 0L
        adProgressTick = 0
    }
}
