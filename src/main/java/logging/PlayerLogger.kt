/*
 * Forwards debug, warning and error messages straight to android.util.Log with the caller's tag;
 * the methods are static so Java can call them directly.
 */
package logging

import android.util.Log

/**
 * The player's log: each level goes to android.util.Log under the caller's tag.
 */
object PlayerLogger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
