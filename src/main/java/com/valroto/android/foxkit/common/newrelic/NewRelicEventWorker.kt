/*
 * Background job that receives one event serialized as JSON in its input data, parses it and
 * records it through NewRelicEventRepository. toWorkData builds that input under the same key
 * doWork reads, so the two must stay in step. Every path that cannot produce a parsed event ends
 * in failure, and success is reported only after the event is recorded.
 */
package com.valroto.android.foxkit.common.newrelic

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.newrelic.events.NewRelicEventRepository
import com.google.gson.JsonSyntaxException
import app.log.Logger
import app.telemetry.NewRelicEventRequest

@Instrumented
class NewRelicEventWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    override fun doWork(): Result {
        // A missing key yields null, and an empty string below is treated the same way, as nothing
        // to record.
        val eventJson : String? = inputData.getString("KEY_EVENT_JSON")
        eventJson?.let {
            if (it.isNotEmpty()) {
                val event : NewRelicEventRequest?
                try {
                    // Gson returns null instead of throwing for input such as the JSON literal
                    // null, which the check below turns into failure.
                    event = GsonInstrumentation.fromJson(Gson(), it, NewRelicEventRequest::class.java)
                } catch (e : JsonSyntaxException) {
                    e.message?.let { message ->
                        Logger.logError("New Relic WorkManager", message)
                    }
                    // if this was unparsable, then give up because its of no use
                    return Result.failure()
                }

                event?.let { e ->
                    // write it
                    NewRelicEventRepository(applicationContext).recordEvent(e)
                    return Result.success()
                } ?: return Result.failure()
            } else {
                return Result.failure()
            }
        }
        return Result.failure()
    }

    @Instrumented
    companion object {
        /**
         * Turns the whole event into one Gson JSON string stored under the key that doWork reads
         * back.
         */
        fun toWorkData(event : NewRelicEventRequest) : Data {
            val dataBuilder = Data.Builder()

            val jsonData = GsonInstrumentation.toJson(Gson(), event)

            val map = mapOf(
                "KEY_EVENT_JSON" to jsonData
            )

            for ((key, value) in map) {
                dataBuilder.put(key, value)
            }

            return dataBuilder.build()
        }
    }
}
