/*
 * Pairs the optional rewind and fast-forward action sets, each choosing a SeekAction for a short
 * or long press.
 */
package com.valroto.android.video.player.uicontrol.uigroups

import com.valroto.android.video.player.uicontrol.args.FastForwardActions
import com.valroto.android.video.player.uicontrol.args.RewindActions

class SeekControlConfig(
    val rewindActions: RewindActions? = null,
    val fastForwardActions: FastForwardActions? = null
)
