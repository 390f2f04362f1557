/*
 * Helpers for parsing an offset-stamped date-time, formatting OffsetDateTime values as short
 * labels with lowercase am/pm, printing durations as minutes and seconds, and picking a plural
 * resource and count for an article's age. The format helpers log a caught DateTimeParseException
 * and return "--".
 */
package app.push

import com.valroto.weather.R
import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlin.math.abs
import timber.log.Timber

/**
 * The Z pattern expects an offset like +0530 after the seconds; it is read but dropped from the
 * LocalDateTime.
 */
fun parseDateTime(s: String): LocalDateTime =
    LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))

fun OffsetDateTime.formatAsTwoLineHourDayLabel(): String {
    return try {
        // The default locale picks the day name, and the newline stacks the hour over the day.
        format(DateTimeFormatter.ofPattern("ha\nEEE"))
            .replace("AM", "am")
            .replace("PM", "pm")
    } catch (exception: DateTimeParseException) {
        Timber.e(exception)
        "--"
    }
}

//9am
fun OffsetDateTime.formatHourWithAMPM(): String {
    return try {
        format(DateTimeFormatter.ofPattern("ha", Locale.US))
            .replace("AM", "am")
            .replace("PM", "pm")
    } catch (exception: DateTimeParseException) {
        Timber.e(exception)
        "--"
    }
}

fun OffsetDateTime.formatDayOfWeekShort(): String {
    return try {
        format(DateTimeFormatter.ofPattern("EEE"))
    } catch (exception: DateTimeParseException) {
        Timber.e(exception)
        "--"
    }
}

//9:00 am
fun OffsetDateTime.formatClockHourMinuteOfHourWithAMPM(): String {
    return try {
        format(DateTimeFormatter.ofPattern("h:mm a", Locale.US))
            .replace("AM", "am")
            .replace("PM", "pm")
    } catch (exception: DateTimeParseException) {
        Timber.e(exception)
        "--"
    }
}

//July 14
fun OffsetDateTime.formatMonthAndDayOfMonth(): String {
    return try {
        format(DateTimeFormatter.ofPattern("MMMM d", Locale.US))
    } catch (exception: DateTimeParseException) {
        Timber.e(exception)
        "--"
    }
}

// 3:15
fun Duration.formatMinutesAndSeconds(): String {
    // Minutes are unpadded, so 75 seconds gives "1:15" and minus 75 seconds gives "-1:15".
    return if (isZero) {
        "00:00"
    } else {
        val prefix = if (isNegative) "-" else ""
        String.format(
            Locale.getDefault(),
            "$prefix%d:%02d",
            abs(toMinutes()),
            abs(seconds % 60)
        )
    }
}

fun OffsetDateTime.getArticleTimeSincePublished(currentTime: OffsetDateTime): Pair<Int, Int>? {
    // The difference is absolute, so future times count like past ones.
    val seconds = abs(currentTime.toEpochSecond() - toEpochSecond())
    val minutes = seconds / 60
    val hours = minutes / 60
    val days = hours / 24

    return when {
        // The first match wins: 3 days gives day_plural with 3, 30 seconds still reports 1 minute,
        // and only an identical second yields null.
        days > 7 -> Pair(R.plurals.date_plural, days.toInt())
        days > 0 -> Pair(R.plurals.day_plural, days.toInt())
        hours > 0 -> Pair(R.plurals.hour_plural, hours.toInt())
        minutes > 0 -> Pair(R.plurals.minute_plural, minutes.toInt())
        seconds > 0 -> Pair(R.plurals.minute_plural, 1)
        else -> null
    }
}
