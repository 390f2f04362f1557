package configuration

import com.valroto.android.foxkit.common.analytics.enums.Tracker

/**
 * How an SDK's stored analytics events are posted: where and with which key, for which SDK's
 * events, in batches of at least [minimumQueueSize] (unless flushing) and at most
 * [maximumQueueSize], by a sampled share ([eventsLoggingPercentage], 0..1) of the post runs, and
 * every [intervalMinutes] while charging ([periodicEnabled]: only while the device is idle, too).
 */
data class AnalyticsConfig internal constructor(
    val apiKey: String,
    val url: String,
    val sdkName: String,
    internal val tracker: Tracker,
    val minimumQueueSize: Int = 5,
    val maximumQueueSize: Int = 20,
    val eventsLogging: Boolean = true,
    val eventsLoggingPercentage: Float = 0.01f,
    val periodicEnabled: Boolean = false,
    val intervalMinutes: Long = 15,
)
