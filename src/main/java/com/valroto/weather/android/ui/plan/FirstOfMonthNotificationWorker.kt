/*
 * Posts one notification whose title and text come from the injected string resources and whose
 * tap opens the app's launch activity. doWork has no failure path: it always shows the
 * notification and reports success, so the work is never retried.
 */
package com.valroto.weather.android.ui.plan

import android.app.PendingIntent
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.push.showNotification
import com.valroto.weather.R
import resources.StringResources

/**
 * On the first of each month before a plan, asks the user to look at the conditions for their
 * plans.
 */
class FirstOfMonthNotificationWorker(
    context: Context,
    parameters: WorkerParameters,
    private val stringResources: StringResources,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        showNotification(
            context,
            title = stringResources.getString(R.string.plan_first_of_month_title),
            id = NOTIFICATION_ID,
            text = stringResources.getString(R.string.plan_first_of_month_text),
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                // With request code 0 and the same launch intent, each run gets the same
                // PendingIntent. A package with no launch intent gives a notification with no tap
                // action.
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
            },
        )
        return Result.success()
    }

    companion object {
        /**
         * A constant id means each run replaces the earlier notification instead of adding
         * another.
         */
        private const val NOTIFICATION_ID = 1001
    }
}
