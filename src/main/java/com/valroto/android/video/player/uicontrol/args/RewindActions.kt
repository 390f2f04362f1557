/*
 * Holds the optional seek actions for short and long rewind presses.
 */
package com.valroto.android.video.player.uicontrol.args

class RewindActions(
    val shortPress: SeekAction? = null,
    val longPress: SeekAction? = null
)
