/*
 * Routes VST timing and Yospace log calls through one companion object that implements both logger
 * interfaces and forwards every call unchanged to VideoStartTimeLogger or YospaceLogger. A
 * start-up sequence begins with beginVstTracking, adds steps with trackVstMetrics and closes with
 * endVstTracking. The delegate holds the timer state, so calls made through here from anywhere
 * share one sequence.
 */
package com.valroto.android.video.player.logging

import android.content.Context
import com.valroto.android.video.player.logging.logger.IVideoStartTimeLogger
import com.valroto.android.video.player.logging.logger.IYospaceLogger
import com.valroto.android.video.player.logging.logger.VideoStartTimeLogger
import com.valroto.android.video.player.logging.logger.YospaceLogger
import com.valroto.android.video.player.logging.models.LoggingVideo

/**
 * FOX Logging Utility class that exposes different logging features
 *
 * Currently Supporting:
 * - VstTracking
 * - Logging Yospace SDK logs
 *
 */
class FoxLogUtil {
    companion object FoxLogger : IVideoStartTimeLogger, IYospaceLogger {
        override fun beginVstTracking(message: String, video: LoggingVideo) {
            VideoStartTimeLogger.beginVstTracking(message, video)
        }

        /**
         * Returns the event CSV only when the time measured after the Conviva content-info step
         * reaches the configured threshold; otherwise, or when logging is disabled, it returns an
         * empty string.
         */
        override fun endVstTracking(message: String, context: Context?): String {
            return VideoStartTimeLogger.endVstTracking(message, context)
        }

        override fun getIsVSTFinished(): Boolean {
            return VideoStartTimeLogger.getIsVSTFinished()
        }

        override fun resetTimer() {
            VideoStartTimeLogger.resetTimer()
        }

        override fun trackVstMetrics(message: String) {
            VideoStartTimeLogger.trackVstMetrics(message)
        }

        override fun yospaceDebugLog(message: String) {
            YospaceLogger.yospaceDebugLog(message)
        }

        override fun yospaceErrorLog(message: String) {
            YospaceLogger.yospaceErrorLog(message)
        }

        override fun yospaceWarningLog(message: String) {
            YospaceLogger.yospaceWarningLog(message)
        }
    }
}
