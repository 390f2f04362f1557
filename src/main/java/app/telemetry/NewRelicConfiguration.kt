/*
 * Settings bundle: key, url, SDK name, queue bounds defaulting to 5 and 20, and a mutable
 * eventLogging flag.
 */
package app.telemetry

data class NewRelicConfiguration(
    val key: String,
    val url: String,
    val sdkName: String,
    val minimumQueueSize: Int = 5,
    val maximumQueueSize: Int = 20,
    val recurringTaskInMinutes: Long = 10 * 60,
    var eventLogging: Boolean = true
) {
    companion object {
    }
}
