/*
 * Reads the plan id from its input data, finds that plan among the saved plans, and fetches the
 * forecast for its start day. The title counts the days left. The text carries the forecast phrase
 * and temperatures when a forecast is available, and otherwise only the location name. Input data
 * must come from createInputData so the key matches.
 */
package com.valroto.weather.android.ui.plan

import android.app.PendingIntent
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.network.ApiResult
import app.plan.PlanRepository
import app.push.showNotification
import app.repository.WeatherRepository
import com.valroto.weather.R
import java.time.Clock
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first

/**
 * Reminds of one saved plan some days before it starts, with the forecast for its first day.
 */
class PlanNotificationWorker(
    context: Context,
    parameters: WorkerParameters,
    private val planRepository: PlanRepository,
    private val clock: Clock,
    private val weatherRepository: WeatherRepository,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // Missing input is a permanent failure, since there is no plan to look up.
        val planId = inputData.getString(KEY_PLAN_ID) ?: return Result.failure()
        // A plan deleted since scheduling gives no notification.
        val plan = planRepository.savedPlans.first().find { it.id == planId } ?: return Result.success()
        val context = applicationContext
        // Counts whole days from today, in the injected clock's zone, to the start. A start three
        // days away gives 3; a start already past gives a negative count, which is raised to 0.
        val daysUntil = ChronoUnit.DAYS.between(LocalDate.now(clock), plan.startDate).toInt().coerceAtLeast(0)
        // Start and end are both the start date, so at most one day is asked for, and the first
        // entry is used.
        val forecast = weatherRepository.getLongForecast(plan.latitude, plan.longitude, plan.startDate, plan.startDate)
        val day = (forecast as? ApiResult.ReadStateLoaded)?.value?.firstOrNull()
        val text = if (day?.phrase != null) {
            context.getString(R.string.plan_notification_forecast_format, plan.locationName, day.phrase, day.maxTemp, day.minTemp)
        } else {
            context.getString(R.string.plan_notification_text_format, plan.locationName)
        }
        // daysUntil picks the plural form and is also a format argument after the plan name. The
        // plan id's hash gives each plan its own notification, which a rerun replaces.
        showNotification(
            context,
            title = context.resources.getQuantityString(R.plurals.plan_notification_title_format, daysUntil, plan.name, daysUntil),
            id = planId.hashCode(),
            text = text,
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
            },
        )
        return Result.success()
    }

    companion object {
        private const val KEY_PLAN_ID = "plan_id"

        fun createInputData(planId: String): Data = workDataOf(KEY_PLAN_ID to planId)
    }
}
