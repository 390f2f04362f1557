/*
 * Schedules analytics work for one SDK: each logged event goes to an AnalyticsEventWorker for
 * storage, and AnalyticsPostWorker runs post the stored events. A periodic post is enqueued once
 * at construction, a one-time post follows each logged event, and a flush post is queued when the
 * app process moves to the background. All post requests are built from the current config, which
 * updateConfig replaces together with fresh requests. One-time and flush posts share one unique
 * work name.
 */
package com.valroto.android.foxkit.common.analytics.database

import analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import com.valroto.android.foxkit.common.analytics.database.AnalyticsPostWorker.InputDataFactory
import com.google.gson.Gson
import configuration.AnalyticsConfig
import model.AnalyticsEvent
import java.util.Collections
import java.util.concurrent.TimeUnit

class AnalyticsWorkManager(
    workManager: WorkManagerImpl,
    config: AnalyticsConfig
) : AnalyticsManager, LifecycleObserver {

    private val workManager: WorkManager
    private var config: AnalyticsConfig
    private var periodicWorkRequest: PeriodicWorkRequest
    private var oneTimeWorkRequest: OneTimeWorkRequest
    private var flushWorkRequest: OneTimeWorkRequest
    private val oneTimeWorkName: String

    init {
        this.workManager = workManager
        this.config = config
        this.periodicWorkRequest = createPeriodicRequest(config.periodicEnabled)
        this.oneTimeWorkRequest = createOneTimeRequest(false)
        this.flushWorkRequest = createOneTimeRequest(true)
        this.oneTimeWorkName = String.format(
            "ONE_TIME_ANALYTICS_TASK_%s",
            config.sdkName
        )

        val periodicWorkName = String.format(
            "PERIODIC_ANALYTICS_TASK_%s",
            config.sdkName
        )

        // Unique work for a periodic request goes through the continuation directly
        WorkContinuationImpl(
            workManager,
            periodicWorkName,
            ExistingWorkPolicy.KEEP,
            Collections.singletonList(periodicWorkRequest)
        ).enqueue()

        // Lifecycle observers have to be added on the main thread, so registration is posted
        // there; after that, ON_STOP of the process lifecycle calls createFlushTask.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    override fun logEvent(event: AnalyticsEvent) {
        val worker = OneTimeWorkRequest.Builder(AnalyticsEventWorker::class.java)

        val inputData = try {
            val gson = Gson()
            val eventJson = gson.toJson(event)
            Data.Builder().putString("KEY_EVENT_JSON", eventJson).build()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            e.message
            // An empty string makes AnalyticsEventWorker fail at once instead of storing anything.
            Data.Builder().putString("KEY_EVENT_JSON", "").build()
        }

        worker.setInputData(inputData)
        workManager.enqueue(worker.build())

        // Tries a non-flush post after each event; it only sends once the stored queue reaches the
        // minimum size.
        enqueueIfNotRunning(oneTimeWorkRequest)
    }

    override fun updateConfig(
        analyticsConfiguration: AnalyticsConfig
    ) {
        // The config is assigned first, here and in init, because the create methods read this
        // field rather than a parameter.
        this.config = analyticsConfiguration
        this.periodicWorkRequest = createPeriodicRequest(analyticsConfiguration.periodicEnabled)
        this.oneTimeWorkRequest = createOneTimeRequest(false)
        this.flushWorkRequest = createOneTimeRequest(true)
    }

    @SuppressLint("IdleBatteryChargingConstraints")
    fun createPeriodicRequest(
        deviceIdle: Boolean
    ): PeriodicWorkRequest {
        // Periodic posts wait for charging and a connection, and also for an idle device when
        // periodicEnabled is true. They run with flushEvents set, so they send even below the
        // minimum queue size.
        val constraints: Constraints = with(Constraints.Builder()) {
            setRequiredNetworkType(NetworkType.CONNECTED)
            setRequiresBatteryNotLow(false)
            setRequiresCharging(true)
            setRequiresDeviceIdle(deviceIdle)
            setRequiresStorageNotLow(false)
            build()
        }

        val timeUnit = TimeUnit.MINUTES
        val worker = PeriodicWorkRequest.Builder(
            AnalyticsPostWorker::class.java,
            config.intervalMinutes,
            timeUnit
        )
        worker.setInputData(InputDataFactory.buildInputData(config, true))
        worker.setConstraints(constraints)

        return worker.build()
    }

    fun createOneTimeRequest(
        flushEvents: Boolean
    ): OneTimeWorkRequest {
        val constraints: Constraints = with(Constraints.Builder()) {
            setRequiredNetworkType(NetworkType.CONNECTED)
            setRequiresBatteryNotLow(false)
            setRequiresCharging(false)
            setRequiresDeviceIdle(false)
            setRequiresStorageNotLow(false)
            build()
        }

        val worker = OneTimeWorkRequest.Builder(AnalyticsPostWorker::class.java)
        worker.setInputData(InputDataFactory.buildInputData(config, flushEvents))
        worker.setConstraints(constraints)

        return worker.build()
    }

    fun enqueueIfNotRunning(
        request: OneTimeWorkRequest
    ) {
        // When the LiveData holds no value yet, or the call throws, the request counts as not
        // running and is enqueued.
        val isRunning = try {
            workManager.getWorkInfoByIdLiveData(request.id).value?.state === WorkInfo.State.RUNNING
        } catch (e: Exception) {
            e.message
            false
        }
        if (!isRunning) {
            // Under KEEP, any unfinished work under the shared one-time name, normal or flush,
            // causes this request to be ignored.
            workManager.beginUniqueWork(
                oneTimeWorkName,
                ExistingWorkPolicy.KEEP,
                request
            ).enqueue()
        }
    }

    /**
     * Queues a flush post when the app leaves the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun createFlushTask() {
        enqueueIfNotRunning(flushWorkRequest)
    }
}
