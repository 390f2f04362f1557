/*
 * Builds the JobInfo that runs FoxKitHeartbeatJobService once, persisted across reboots and with
 * no network, idle or charging requirement; its earliest start and its deadline both come from
 * maxExecutionDelayMillis.
 */
package com.valroto.android.foxkit.auth.api.concurrencymonitoring

import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import java.util.Calendar

object FoxKitHeartbeatUtil {
    private const val DEFAULT_MAX_EXECUTION_DELAY: Long = 1000 //1sec
    private const val TIME_WINDOW = 10
    /**
     * Subtracts the wall-clock time ten seconds from now from maxExecutionDelayMillis; with the
     * default 1000 the difference is far below zero, so the latency is 0.
     */
    private fun getMinimumLatency(maxExecutionDelayMillis: Long): Long {
        val now = Calendar.getInstance()
        now.add(Calendar.SECOND, TIME_WINDOW)
        // JobInfo refuses a negative latency: an expiry less than TIME_WINDOW away runs at once.
        return (maxExecutionDelayMillis - now.timeInMillis).coerceAtLeast(0)
    }

    fun getJobInfoForFutureTask(
        context: Context,
        maxExecutionDelayMillis: Long = DEFAULT_MAX_EXECUTION_DELAY,
        persistableBundle: PersistableBundle = PersistableBundle()
    ): JobInfo {
        // Every JobInfo built here has job id 0, so scheduling one replaces any pending job with
        // that id.
        val builder = JobInfo.Builder(
            0, ComponentName(
                context,
                FoxKitHeartbeatJobService::class.java
                    )
        )
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
        builder.setMinimumLatency(getMinimumLatency(maxExecutionDelayMillis))
        // The deadline takes maxExecutionDelayMillis as is, as milliseconds from scheduling.
        builder.setOverrideDeadline(maxExecutionDelayMillis)
        builder.setRequiresDeviceIdle(false)
        builder.setRequiresCharging(false)
        builder.setPersisted(true)
        builder.setExtras(persistableBundle)
        return builder.build()
    }
}
