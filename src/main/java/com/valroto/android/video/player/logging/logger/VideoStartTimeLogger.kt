package com.valroto.android.video.player.logging.logger

import android.content.Context
import android.util.Log
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.valroto.android.video.player.logging.models.LoggingVideo

/**
 * [Object] that logs video start time and tracks video start time metrics
 *
 */
object VideoStartTimeLogger : IVideoStartTimeLogger {

    /**
     * Read once when the object is first used, so a later cloud config change does not switch
     * logging on or off; a missing logger config means disabled.
     */
    private val isEnabled = FoxPlayerCloudConfigManager.cloudConfig.defaultBody.analyticsCloudConfig.logsConfig?.vstLogger?.isEnabled ?: false
    private const val TAG = "VST_TRACKING"

    // Var to track the total time elapsed of video start time sequence
    private var cumulativeTimeTracked = 0L

    // Var to track the last time tracked, used to calculate the delta of time
    private var lastTimeTracked = 0L

    // Var to track total time elapsed before Conviva Player created
    private var cumulativeTimeBeforeConvivaCreated = 0L

    // Variable that holds the threshold value in ms
    private val hstLogThresholdInMs = FoxPlayerCloudConfigManager.cloudConfig.defaultBody.analyticsCloudConfig.logsConfig?.vstLogger?.hstDurationThreshold ?: 10000L

    // Variable to track if VST is finished
    private var isVSTFinished = false

    // Var holding the video object that is being tracked
    private var video: LoggingVideo? = null

    // Variable for a csv string of all events expressing their event name and the time that elapsed
    private var csvTotals = StringBuilder()

    /**
     * Function that appends an event to the csv of task times
     * Total csv is tracked for every startup
     *
     * @param eventName Name of event that has just completed
     * @param time Duration of the recent event that was timed
     */
    private fun createTotalsForCsv(eventName: String, time: Long) {
        // The first event also writes the header row, so the header appears only after a reset or
        // on first use.
        if (csvTotals.isEmpty()) {
            csvTotals.appendLine("Event Name, Duration")
            csvTotals.appendLine("$eventName, $time")
            return
        }

        // The summary line already carries its value in the text, so it is appended as is without
        // a duration column.
        if (eventName.isNotEmpty() && eventName.contains("Actual Conviva Vst time tracked")) {
            csvTotals.appendLine(eventName)
            return
        }

        csvTotals.appendLine("$eventName, $time")
        return
    }

    /**
     * Get the time delta between event calls and the previous call
     */
    private fun getTimeDifference(currTime: Long): Pair<Long, Long> {
        // The first event after a reset has no predecessor and counts as 0 ms; it only sets the
        // starting point.
        val computedTime = if (lastTimeTracked != 0L) {
            currTime - lastTimeTracked
        } else {
            // No previous time tracked, so no delta available
            0L
        }

        // Set latest time and increment cumulativeTimeTracked
        lastTimeTracked = currTime
        // The cumulative total is the sum of the deltas, so it spans from the first tracked event
        // to this one.
        cumulativeTimeTracked += computedTime

        return Pair(computedTime, cumulativeTimeTracked)
    }

    /**
     * Resets the start time timer back to 0
     */
    override fun resetTimer() {
        // Does not clear isVSTFinished or the tracked video; beginVstTracking sets those.
        csvTotals.clear()
        cumulativeTimeTracked = 0L
        lastTimeTracked = 0L
        cumulativeTimeBeforeConvivaCreated = 0L
    }

    /**
     * Function that logs VST events
     *
     * @param message event to be tracked
     */
    override fun trackVstMetrics(message: String) {
        // When disabled, no timing state changes, so the CSV stays empty.
        if (!isEnabled) return
        val currTime = System.currentTimeMillis()
        val logsInfo = getTimeDifference(currTime)

        // Stores the cumulative time up to the event before this one. Example: total 1500 with
        // delta 300 gives 1200 ms spent before Conviva was created.
        if (message == "ConvivaEventListener::sendContentInfo") {
            cumulativeTimeBeforeConvivaCreated = logsInfo.second - logsInfo.first
        }

        Log.d(TAG, message)
        Log.i(TAG, "Current time in millis: $currTime")
        Log.w(TAG, "Event Duration: ${logsInfo.first}")
        Log.e(TAG, "Cumulative time tracked: ${logsInfo.second}")
        Log.v(TAG, "---------------")

        // Add the event to the csv totals
       createTotalsForCsv(message, logsInfo.first)
    }

    /**
     * Function that begins the VST event sequence
     *
     * @param message message to be tracked
     * @param video video whose start is tracked
     */
    override fun beginVstTracking(message: String, video: LoggingVideo) {
        // Does not reset the timer, so the caller must call resetTimer first or deltas carry over
        // from the previous stream.
        if (!isEnabled) return

        isVSTFinished = false
        this.video = video

        Log.v(TAG, "***")
        Log.v(TAG, "--- Stream Info ---")
        Log.v(TAG, "Name: ${video.name}")
        Log.v(TAG, "MediaId: ${video.mediaId}")
        Log.v(TAG, "EpisodeNumber: ${video.episodeNumber}")
        Log.v(TAG, "***")
        Log.v(TAG, "---------------")
        trackVstMetrics(message)
    }

    /**
     * Function that ends the VST sequence and returns the VST logs in a csv string format
     *
     * @param message message to be tracked
     * @param context Context of the caller
     * @return String prepared as a CSV of all the events that were logged to start the stream
     */
    override fun endVstTracking(message: String, context: Context?): String {
        // Returns an empty string when disabled, the same result as a run under the threshold.
        if (!isEnabled) {
            return ""
        }

        isVSTFinished = true
        trackVstMetrics(message)


        // Example: 12000 ms cumulative minus 2000 ms before Conviva gives 10000, which meets the
        // default 10000 ms threshold.
        val actualVstTd = (cumulativeTimeTracked - cumulativeTimeBeforeConvivaCreated).toString()
        // This call adds one more delta to cumulativeTimeTracked after actualVstTd has been
        // computed, so the threshold check below uses the slightly larger total.
        trackVstMetrics("Actual Conviva Vst time tracked: $actualVstTd")

        // Only return the csv if the time reaches the threshold
        if (cumulativeTimeTracked - cumulativeTimeBeforeConvivaCreated >= hstLogThresholdInMs) {
            return csvTotals.toString()
        }

        return ""
    }

    override fun getIsVSTFinished() = isVSTFinished

}
