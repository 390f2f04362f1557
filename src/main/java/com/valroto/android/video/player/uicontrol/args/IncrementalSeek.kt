/*
 * Supplies a seek action whose Runnable only marks the seek as active through setInSeek(true); it
 * moves no position, reports nothing to the listener and does not repost itself.
 */
package com.valroto.android.video.player.uicontrol.args

import android.os.Handler

import com.valroto.android.video.player.FoxMediaPlayerGlueListener
import com.valroto.android.video.player.FoxPlayerTimeBar

class IncrementalSeek(val incrementTime: Long = 15000) : SeekAction {
    override fun seekAction(
        getTimeBar: () -> FoxPlayerTimeBar,
        seekHandler: Handler,
        setInSeek: (Boolean) -> Unit,
        isFastForward: Boolean,
        duration: Long,
        glueToPlayerListener: FoxMediaPlayerGlueListener.GlueToPlayerListener?
    ): Runnable = Runnable { setInSeek(true) }
}
