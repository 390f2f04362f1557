/*
 * Wraps android.util.Log so a message is written only when enabled is true and the message is
 * non-null and non-empty. enabled starts false, so nothing is logged until a caller sets it.
 */
package app.log

import android.util.Log

internal object Logger {

    @JvmField
    var enabled = false

    @JvmStatic
    fun logError(tag: String, msg: String) {
        if (isLoggable(msg)) {
            Log.e(tag, msg)
        }
    }

    @JvmStatic
    fun logErrorWithThrowable(tag: String, msg: String?, e: Throwable?) {
        if (isLoggable(msg)) {
            Log.e(tag, msg, e)
        }
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        if (isLoggable(msg)) {
            Log.i(tag, msg)
        }
    }

    fun isLoggable(msg: String?) = enabled && msg?.isNotEmpty() == true
}
