/*
 * Reads the device's music stream volume, or returns -1 when the audio service is not an
 * AudioManager.
 */
package com.valroto.android.video.player.utils

import android.content.Context
import android.media.AudioManager

fun Context.getDeviceVolume(): Int {
    val am = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    return am?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
}
