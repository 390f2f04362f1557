/*
 * Logs the event's ad type and passes the given position straight to the callback; nothing else
 * from the event is used.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.event.FoxAdEvent

internal class FoxAdMonitorStartEvent {

    fun doAdMonitorStartEvent(
        adEvent: FoxAdEvent,
        position: Long,
        fireEventAction: (position: Long) -> Unit,
    ) {
        Log.d("DEBUG_MPF_ANDROID", "dispatch ${adEvent.adType}")
        fireEventAction(position)
    }
}
