/*
 * Writes SDK messages to Android logcat at error, info and warning levels, under a fixed tag
 * prefix with an optional suffix. Each message starts with the caller's file name and line number.
 * That location comes from the current thread's stack trace, skipping frames from Thread and from
 * this object. Debug calls produce no output.
 */
package com.valroto.android.video.player.utils

import android.util.Log

internal object PlayerSDKConsoleLogger {
    /**
     * A null or blank suffix falls back to the bare prefix; suffix "Ads" gives tag "APFSdk_Ads".
     * Returns the value Log.e returns.
     */
    fun logFatalError(
        logTagSuffix: String? = null,
        message: String,
        throwable: Throwable? = null
    ): Int =
        Log.e(
            logTagSuffix?.nullIfBlank()?.let { "APFSdk_$it" } ?: "APFSdk",
            "${getCallingCodeInfo()} ====> $message",
            throwable
        )

    /**
     * The tag is fixed and takes no suffix, unlike the other levels.
     */
    fun logPlaybackFailureError(
        message: String,
        throwable: Throwable? = null
    ): Int =
        Log.e(
            "APFSdk_PlaybackFailure",
            "${getCallingCodeInfo()} ====> $message",
            throwable,
        )

    fun logInfo(
        logTagSuffix: String? = null,
        message: String
    ): Int = Log.i(
        logTagSuffix?.nullIfBlank()?.let { "APFSdk_$it" } ?: "APFSdk",
        "${getCallingCodeInfo()} =====> $message",
    )

    fun logWarning(
        logTagSuffix: String? = null,
        message: String
    ): Int = Log.w(
        logTagSuffix?.nullIfBlank()?.let { "APFSdk_$it" } ?: "APFSdk",
        "${getCallingCodeInfo()} =====> $message",
    )

    // Debug output is disabled; calls are accepted and ignored.
    fun logDebug(
        logTagSuffix: String? = null,
        message: String
    ) {
    }

    /**
     * When no frame is found, both parts append as "null", giving
     * "fileName-null::lineNumber-null".
     */
    private fun getCallingCodeInfo(): String =
        StringBuilder("fileName-").apply {
            val stackTraceElement = getCallingStackTraceElement()
            append(stackTraceElement?.fileName)
            append("::lineNumber-")
            append(stackTraceElement?.lineNumber)
        }.toString()

    // First stack frame that belongs neither to Thread nor to this logger.
    private fun getCallingStackTraceElement(): StackTraceElement? = try {
        // An exception while reading the stack yields null rather than propagating, so the log
        // call still goes out.
        Thread.currentThread().stackTrace.find { stackTraceElement ->
            stackTraceElement.methodName != "getThreadStackTrace" &&
                    stackTraceElement.className != Thread::class.java.name &&
                    stackTraceElement.className != PlayerSDKConsoleLogger::class.java.name
        }
    } catch (e: Exception) { null }
}
