/*
 * Stores one analytics event in the local database. The work input carries the event as JSON under
 * KEY_EVENT_JSON, and doWork parses and inserts it. It returns success, or failure when the JSON
 * is missing, empty, malformed or parses to null.
 */
package com.valroto.android.foxkit.common.analytics.database

import com.valroto.android.foxkit.common.analytics.database.room.database.AnalyticsDatabase
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import model.AnalyticsEvent

class AnalyticsEventWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val eventJson = inputData.getString("KEY_EVENT_JSON")
        // An empty string is what logEvent puts in when serializing fails, so that case ends here
        // as failure.
        if (eventJson != null && eventJson.isNotEmpty()) {
            val analyticsEvent = try {
                val gson = Gson()
                gson.fromJson(eventJson, AnalyticsEvent::class.java)
            } catch (e: JsonSyntaxException) {
                e.message
                return Result.failure()
            }
            if (analyticsEvent != null) {
                val dao = AnalyticsDatabase.getInstance(applicationContext)

                dao.insert(analyticsEvent)
                return Result.success()
            }
        }
        return Result.failure()
    }
}
