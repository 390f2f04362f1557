/*
 * Helpers that turn blank or malformed text into null instead of throwing, so callers get a
 * nullable date, string or number.
 */
package com.valroto.android.video.player.api.utils

import android.util.Log
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition
import java.util.Date

internal fun String.getStringDateInDateFormat(): Date? {
    return if (isNotBlank()) {
        try {
            // ISO8601Utils.parse throws on malformed text, and the catch turns any such failure
            // into null.
            ISO8601Utils.parse(this, ParsePosition(0))
        } catch (e: Exception) {
            null
        }
    } else null
}

internal fun String.nullIfBlank(): String? {
    return if(isNotBlank()) this else null
}

internal fun String.parseCreditCuePointForMilliSeconds(): Long? {
    return try {
        val creditCuePointParts = this.split(".")
        when (creditCuePointParts.size) {
            2 -> {
                // The first part is seconds and the second is added as raw milliseconds, so "12.5"
                // gives 12 * 1000 + 5 = 12005 and "12.500" gives 12500.
                creditCuePointParts[0].toLong() * 1000L + creditCuePointParts[1].toLong()
            }
            1 -> {
                creditCuePointParts[0].toLong() * 1000L
            }
            else -> {
                Log.e("AndroidPlayer", "Bad creditCuePoint format in response ${creditCuePointParts.size}")
                null
            }
        }
    } catch (e: Exception) {
        Log.e("AndroidPlayer", Log.getStackTraceString(e))
        null
    }
}

/**
Handy function to parse string to int
 */
internal fun String.parseToInt(): Int? {
    return try {
       // parseInt throws on non-numeric or out-of-range text; the trace is printed and null is
       // returned.
       Integer.parseInt(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
