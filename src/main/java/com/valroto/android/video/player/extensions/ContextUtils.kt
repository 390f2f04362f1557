@file:JvmName("ContextUtils")

package com.valroto.android.video.player.extensions

import android.content.Context
import android.widget.Toast

/**
 * Extension Function for Context to display a Toast.
 *
 * @param message The message to display in the Toast.
 * @param length The length of the Toast (default is LENGTH_SHORT).
 */
fun Context?.showToast(message: String, length: ToastLength = ToastLength.LENGTH_SHORT) {
    val context = this  // Access the Context instance
    // A null receiver does nothing, so callers holding a nullable Context need no check of their
    // own.
    if (context != null) {
        val toastLength = when (length) {
            ToastLength.LENGTH_SHORT -> Toast.LENGTH_SHORT
            ToastLength.LENGTH_LONG -> Toast.LENGTH_LONG
        }
        // Uses the application context so the toast does not keep an Activity reachable after it
        // is destroyed.
        Toast.makeText(context.applicationContext, message, toastLength).show()
    }
}

/** dp to whole pixels at the system display density, e.g. 13 at density 2.0 gives 26. */
fun dpToPx(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
