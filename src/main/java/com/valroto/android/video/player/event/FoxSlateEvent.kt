package com.valroto.android.video.player.event

/**
 * Class that holds slate event info.
 *
 * @property eventType [FoxSlateEventType] of the slate start or progress or end event.
 * @property slate [FoxSlate] information.
 */
data class FoxSlateEvent(
    val eventType: FoxSlateEventType,
    val slate: FoxSlate
)
