/*
 * Six event states: UNKNOWN, ad pod start and end, and ad start, tick and end.
 */
package com.valroto.android.video.player.args

enum class FoxPlayerEventState {
    UNKNOWN,
    AD_POD_START,
    AD_POD_END,
    AD_START,
    AD_TICK,
    AD_END
}
