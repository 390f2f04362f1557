/*
 * Turns the time bar supplier, handler, seek-flag setter, direction, duration and glue listener
 * into a Runnable that the caller runs or posts.
 */
package com.valroto.android.video.player.uicontrol.args

import android.os.Handler

import com.valroto.android.video.player.FoxMediaPlayerGlueListener
import com.valroto.android.video.player.FoxPlayerTimeBar

interface SeekAction {
    fun seekAction(
        getTimeBar: () -> FoxPlayerTimeBar,
        seekHandler: Handler,
        setInSeek: (Boolean) -> Unit,
        isFastForward: Boolean,
        duration: Long,
        glueToPlayerListener: FoxMediaPlayerGlueListener.GlueToPlayerListener?
    ): Runnable
}
