/*
 * Reacts to system time or time-zone change broadcasts by reading the saved plans once and
 * rebuilding every plan notification from them. The work runs on the IO dispatcher in the assigned
 * application scope, and goAsync keeps the broadcast open until it finishes.
 */
package com.valroto.weather.android.ui.plan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.plan.PlanNotificationManager
import app.plan.PlanRepository
import app.plan.TimeChangeReceiverBase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TimeChangeReceiver : TimeChangeReceiverBase() {
    lateinit var planRepository: PlanRepository
    lateinit var planNotificationManager: PlanNotificationManager
    /**
     * All three lateinit fields must be assigned before onReceive runs; reading one that is unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var applicationScope: CoroutineScope

    fun BroadcastReceiver.launchAsync(
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        block: suspend () -> Unit,
    ) {
        val pendingResult = this.goAsync()
        coroutineScope.launch(dispatcher) {
            block()
            pendingResult.finish()
        }
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        super.onReceive(context, intent)
        // A null intent fails both checks and returns early.
        if (intent?.action != Intent.ACTION_TIMEZONE_CHANGED &&
            intent?.action != Intent.ACTION_TIME_CHANGED
        ) {
            return
        }
        launchAsync(applicationScope, Dispatchers.IO) {
            val freshPlans = planRepository.savedPlans.first()
            planNotificationManager.updateAllPlanNotifications(freshPlans)
        }
    }
}
