package com.valroto.android.video.player.logging.logger

import android.util.Log

/**
 * [Object] that logs Yospace info into Logcat
 */
object YospaceLogger : IYospaceLogger {
    private const val TAG = "YOSPACE_LOGGER"

    /**
     * Logs Yospace debug info
     * @param message message to be logged
     */
    override fun yospaceDebugLog(message: String) {
        Log.d(TAG, message)
    }

    /**
     * Logs Yospace warning info
     * @param message message to be logged
     */
    override fun yospaceWarningLog(message: String) {
        // Warnings and errors carry an "AndroidPlayer ->" prefix; debug messages do not.
        Log.w(TAG, "AndroidPlayer -> $message")
    }

    /**
     * Logs Yospace error info
     * @param message message to be logged
     */
    override fun yospaceErrorLog(message: String) {
        Log.e(TAG, "AndroidPlayer -> $message")
    }

}
