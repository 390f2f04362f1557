/*
 * Two ways to render a Date's time of day as 12-hour text with AM or PM: one assembles it from
 * Calendar fields, the other uses a default-locale pattern.
 */
package com.valroto.android.video.player.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.getTimeAsString() : String {
    val result = StringBuilder()

    val calendar: Calendar = Calendar.getInstance()
    calendar.time = this

    val hour = calendar.get(Calendar.HOUR)
    val minute = calendar.get(Calendar.MINUTE)
    val amOrPm = calendar.get(Calendar.AM_PM)

    // Calendar.HOUR runs from 0 to 11, so noon and midnight (0) display as 12.
    if (hour == 0) {
        result.append("12:")
    } else {
        result.append(hour).append(":")
    }

    when {
        minute == 0 -> {
            result.append("00")
        }
        // Single-digit minutes get a leading zero, e.g. 7 becomes 07.
        minute <= 9 -> {
            result.append("0").append(minute)
        }
        else -> {
            result.append(minute)
        }
    }

    if (amOrPm == Calendar.AM) {
        result.append(" AM")
    } else {
        result.append(" PM")
    }

    return result.toString()
}

fun Date.getCurrentTimeAsString(): String {
    return SimpleDateFormat("hh:mm a", Locale.getDefault())
        .format(this)
        .uppercase()
}
