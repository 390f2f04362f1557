/*
 * Builds a self-repeating seek task: each seekAction call advances a cycling index into
 * seekMultipliers, and the returned Runnable moves the time bar position by multiplier times
 * seekIncrement, clamped to 0..duration, reports it to the glue listener and reposts itself every
 * second.
 */
package com.valroto.android.video.player.uicontrol.args

import android.os.Handler

import com.valroto.android.video.player.FoxMediaPlayerGlueListener
import com.valroto.android.video.player.FoxPlayerTimeBar

import kotlin.math.max
import kotlin.math.min

class ContinuousSeek(
    val seekMultipliers: List<Int> = listOf(1, 4, 16, 32, 64),
    val seekIncrement: Long = 5000
) : SeekAction {

    /**
     * All runnables from this instance share this field and read it when they run, so a later
     * seekAction call also changes the step of a task already posted.
     */
    private var newSeekMultiplier: Long = 0
    private val seekDelayTime = 1000// milli second
    var speedCounter = 0

    override fun seekAction(
        getTimeBar: () -> FoxPlayerTimeBar,
        seekHandler: Handler,
        setInSeek: (Boolean) -> Unit,
        isFastForward: Boolean,
        duration: Long,
        glueToPlayerListener: FoxMediaPlayerGlueListener.GlueToPlayerListener?
    ): Runnable {
        speedCounter++
        if (speedCounter > seekMultipliers.size) {
            speedCounter = 1
        }
        newSeekMultiplier = seekMultipliers[speedCounter - 1].toLong()
        return object : Runnable {
            override fun run() {
                getTimeBar().run {
                    when (isFastForward) {
                        true -> {
                            val position =
                                min(this.getTimeBarPosition() + (newSeekMultiplier * seekIncrement), duration)
                            glueToPlayerListener?.onFastForward(position)
                        }

                        false -> {
                            val position =
                                max(this.getTimeBarPosition() - (newSeekMultiplier * seekIncrement), 0L)
                            glueToPlayerListener?.onRewind(position)
                        }
                    }
                }
                setInSeek(true)
                seekHandler.postDelayed(this, seekDelayTime.toLong())
            }
        }
    }
}
