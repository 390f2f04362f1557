package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.event.FoxAdEvent

internal class FoxAdMonitorEndEvent {

    fun doAdMonitorEndEvent(
        adEvent: FoxAdEvent,
        position: Long,
        fireEventAction: (position: Long, errorCode: Long, errorMessage: String) -> Unit,
    ) {
        // Nothing is dispatched when the event has no error. The error's code and message are
        // passed on unchanged (an absent code as 0, an absent message as "").
        adEvent.adError?.let { adError ->
            Log.d("DEBUG_MPF_ANDROID", "dispatch ${adEvent.adType}")
            fireEventAction(position, adError.errorCode ?: 0L, adError.errorMessage.orEmpty())
        }
    }
}
