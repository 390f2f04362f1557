package com.valroto.android.foxkit.common.newrelic

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.newrelic.events.NewRelicEventRepository
import app.newrelic.events.NewRelicHttpClient
import kotlinx.coroutines.runBlocking
import app.log.Logger
import app.network.result.ApiResult
import app.telemetry.NewRelicConfiguration

class NewRelicPostWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    override fun doWork(): Result {
        val url : String? = inputData.getString("KEY_URL")
        val apiKey = inputData.getString("KEY_API_KEY")
        val sdkName = inputData.getString("KEY_SDK_NAME") ?: ""
        // Defaults of 5 and 20 apply when the keys are missing from the input data.
        val minQueueSize = inputData.getInt("KEY_MINIMUM_QUEUE_SIZE", 5)
        val maxQueueSize = inputData.getInt("KEY_MAXIMUM_QUEUE_SIZE", 20)
        val flushEvents = inputData.getBoolean("KEY_FLUSH_EVENTS", false)

        // check max queue - if its zero or less, just finish
        if (maxQueueSize <= 0) {
            return Result.failure()
        }

        // load the events for this sdk, up to the maximum queue size
        val events = NewRelicEventRepository(applicationContext)
            .fetchEvents(sdkName).take(maxQueueSize)

        // check to see if we are still above the minimum quota or if we need to flush
        if (events.size < minQueueSize && (!flushEvents || events.isEmpty())) {
            // we still have not reached the minimum size so just stop for now
            return Result.failure()
        }

        // post the events synchronously; a failed post leaves the result empty
        var result: ApiResult? = null
        // Blocks the worker thread, which is acceptable because doWork already runs off the main
        // thread.
        runBlocking {
            try {
                val client = NewRelicHttpClient.instance

                // Missing url or key are sent as empty strings and left for the client to reject.
                result = client.sendEvents(url ?: "", apiKey ?: "", events)
            } catch (e : Exception) {
                Logger.logErrorWithThrowable("New Relic WorkManager", "error posting http request", e)
            }
        }

        // delete events if successful
        result?.statusCode?.let { code ->
            if (code.isSuccessful()) {
                // stuff was posted, delete only those events
                NewRelicEventRepository(applicationContext).deleteEvents(events)
                return Result.success()
            }
        }
        // Reached after an exception, a missing status code or an unsuccessful one; the events
        // remain stored for a later run.
        return Result.failure()
    }

    companion object {
        fun toWorkData(newRelicConfiguration: NewRelicConfiguration, flushEvents : Boolean) : Data {
            val dataBuilder = Data.Builder()

            val map = mapOf(
                "KEY_API_KEY" to newRelicConfiguration.key,
                "KEY_URL" to newRelicConfiguration.url,
                "KEY_SDK_NAME" to newRelicConfiguration.sdkName,
                "KEY_MINIMUM_QUEUE_SIZE" to newRelicConfiguration.minimumQueueSize,
                "KEY_MAXIMUM_QUEUE_SIZE" to newRelicConfiguration.maximumQueueSize,
                "KEY_FLUSH_EVENTS" to flushEvents
            )

            // Data.Builder.put accepts the mixed String, Int and Boolean values in this map.
            for ((key, value) in map) {
                dataBuilder.put(key, value)
            }

            return dataBuilder.build()
        }
    }
}
