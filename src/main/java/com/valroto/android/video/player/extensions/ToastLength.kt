/*
 * Toast durations; showToast maps each to Toast.LENGTH_SHORT or LENGTH_LONG.
 */
package com.valroto.android.video.player.extensions

enum class ToastLength {
    LENGTH_SHORT,
    LENGTH_LONG
}
