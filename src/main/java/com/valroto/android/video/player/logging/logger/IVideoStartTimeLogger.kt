/*
 * A VST run starts with beginVstTracking, gathers steps through trackVstMetrics, and ends with
 * endVstTracking, which returns a String; getIsVSTFinished and resetTimer read and clear that
 * state.
 */
package com.valroto.android.video.player.logging.logger

import android.content.Context
import com.valroto.android.video.player.logging.models.LoggingVideo

/** Video start time (VST) tracking: begun at a video's request, marked at each step, ended at first frame. */
interface IVideoStartTimeLogger {
    fun beginVstTracking(message: String, video: LoggingVideo)
    fun endVstTracking(message: String, context: Context?): String
    fun getIsVSTFinished(): Boolean
    fun resetTimer()
    fun trackVstMetrics(message: String)
}
