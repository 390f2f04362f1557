/*
 * Posts stored analytics events for one SDK to the configured endpoint as background work, and
 * deletes them locally once the post succeeds. InputDataFactory packs an AnalyticsConfig plus a
 * flush flag into the work input, and doWork reads those keys back. doWork then samples, takes a
 * batch from the database, sends it and clears what was sent. Events stay in the database after a
 * failed or skipped run, so a later run picks them up again.
 */
package com.valroto.android.foxkit.common.analytics.database

import com.valroto.android.foxkit.common.analytics.database.room.database.AnalyticsDatabase
import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import configuration.AnalyticsConfig
import network.error.HttpException
import kotlinx.coroutines.runBlocking
import network.AnalyticsApi
import response.SendResponse
import status.StatusCodes
import java.util.Random

class AnalyticsPostWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    /**
     * The key strings here must match the ones doWork reads; a key missing from the input falls
     * back to the defaults given there.
     */
    object InputDataFactory {
        fun buildInputData(
            analyticsConfiguration: AnalyticsConfig,
            flushEvents: Boolean,
        ): Data {
            return workDataOf(
                "KEY_API_KEY" to analyticsConfiguration.apiKey,
                "KEY_URL" to analyticsConfiguration.url,
                "KEY_SDK_NAME" to analyticsConfiguration.sdkName,
                "KEY_MINIMUM_QUEUE_SIZE" to analyticsConfiguration.minimumQueueSize,
                "KEY_MAXIMUM_QUEUE_SIZE" to analyticsConfiguration.maximumQueueSize,
                "KEY_EVENTS_LOGGING" to analyticsConfiguration.eventsLogging,
                "KEY_EVENTS_LOGGING_PERCENTAGE" to analyticsConfiguration.eventsLoggingPercentage,
                "KEY_TRACKER" to analyticsConfiguration.tracker.name,
                "KEY_FLUSH_EVENTS" to flushEvents
            )
        }
    }

    override fun doWork(): Result {

        val eventsLoggingEnabled = inputData.getBoolean("KEY_EVENTS_LOGGING", true)
        if (!eventsLoggingEnabled) {
            return Result.failure()
        }

        // Only a sampled share of the runs posts events
        val eventsLoggingPercentage = inputData.getFloat("KEY_EVENTS_LOGGING_PERCENTAGE", 0.01f)
        // With a percentage of 0.25, nextFloat in [0, 1) exceeds it about three times in four, so
        // roughly one run in four goes on. When the key is absent, the default 0.01 lets about one
        // run in a hundred through.
        if (Random().nextFloat() > eventsLoggingPercentage) {
            return Result.failure()
        }

        val url = inputData.getString("KEY_URL")
        val apiKey = inputData.getString("KEY_API_KEY")
        val sdkName = inputData.getString("KEY_SDK_NAME") ?: ""
        val minimumQueueSize = inputData.getInt("KEY_MINIMUM_QUEUE_SIZE", 5)
        val maximumQueueSize = inputData.getInt("KEY_MAXIMUM_QUEUE_SIZE", 20)

        val tracker = inputData.getString("KEY_TRACKER") ?: ""
        val flushEvents = inputData.getBoolean("KEY_FLUSH_EVENTS", false)

        // take needs a non-negative count and zero would take nothing, so a non-positive maximum
        // ends the run here.
        if (maximumQueueSize <= 0) {
            return Result.failure()
        }

        val db = AnalyticsDatabase.getInstance(applicationContext)
        val events = db.getEvents(sdkName).take(maximumQueueSize)
        // With minimum 5, maximum 20 and 3 stored events, a flush run sends the 3 while a normal
        // run fails and leaves them queued; with 30 stored, both kinds send the first 20.
        if (events.size < minimumQueueSize) {
            if (!flushEvents || events.isEmpty()) {
                return Result.failure()
            }
        }

        val analyticsApi = AnalyticsApi.client

        var sendResponse: SendResponse? = null

        // runBlocking holds this synchronous worker's thread until send returns; an HttpException
        // or other exception from send leaves sendResponse null.
        runBlocking {
            sendResponse = try {
                analyticsApi.send(
                    url ?: "",
                    apiKey ?: "",
                    tracker,
                    events
                )
            } catch (e: HttpException) {
                // Reports the failed post as an SDK error event
                val httpException = events.last().create(
                    type = "SDK_ERROR",
                    name = "HttpException",
                    stack = e.message
                )
                AnalyticsApi.client.send(
                    url = "https://http-intake.logs.datadoghq.com/api/v2/logs",
                    apiKey = "<DATADOG_CLIENT_TOKEN>",
                    tracker = "datadog",
                    analyticsEvents = listOf(httpException)
                )
                null
            } catch (e: Exception) {
                null
            }
        }

        val successStatusRange = StatusCodes.successRange

        // Only a status code in the success range deletes the sent events by their ids. A null
        // response, a missing status or any other code leaves them for a later run.
        return sendResponse
            ?.status
            ?.code
            ?.let { code: Int ->
                if (successStatusRange.contains(code)) {
                    val dao = AnalyticsDatabase.getInstance(applicationContext)
                    return dao.deleteEvents(events.map { it.id })
                        .run { Result.success() }
                } else {
                    Result.failure()
                }
            } ?: Result.failure()
    }
}
