/*
 * Three level-specific calls, each taking one message string with no tag or throwable.
 */
package com.valroto.android.video.player.logging.logger

/** The Yospace session's log lines by level. */
interface IYospaceLogger {
    fun yospaceDebugLog(message: String)
    fun yospaceWarningLog(message: String)
    fun yospaceErrorLog(message: String)
}
