/*
 * Two thin wrappers send messages to Android's log: debug messages under one fixed tag, warnings
 * under another.
 */
package com.valroto.android.video.player.api.ima.logger

import android.util.Log

internal fun imaDebugLog(message: String) {
    Log.d("DEBUG_MPF_ANDROID_IMA", message)
}

internal fun imaWarningLog(message: String) {
    Log.w("AndroidPlayer", message)
}
