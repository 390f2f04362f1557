/*
 * Keeps keyed repeating tasks in a concurrent map and ties them to the process lifecycle. ON_PAUSE
 * cancels each task's future but keeps the entry. ON_RESUME schedules every entry again on a
 * ten-thread pool, with no initial delay and its interval in seconds between runs. ON_DESTROY
 * cancels and removes all entries. The instance registers itself with the process lifecycle owner
 * as it is built.
 */
package com.valroto.android.foxkit.epg.api.scheduler

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * @hide
 */
internal class TaskScheduler : LifecycleObserver {

    /**
     * future is the live schedule and is replaced on each resume, while key, runnable and interval
     * are carried over unchanged.
     */
    class ScheduledTask(val key: String?, val runnable: Runnable, val intervalSeconds: Int, val future: ScheduledFuture<*>?)

    private val tasks = ConcurrentHashMap<String, ScheduledTask>()
    private val executor = Executors.newScheduledThreadPool(10)

    init {
        /**
         * The lifecycle's addObserver must be called on the main thread, so an instance has to be
         * built there.
         */
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destroySchedulers() {
        tasks.forEach {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
            try {
                tasks[it.key]?.future?.cancel(true)
                tasks.remove(it.key)
                System.gc()
            } catch (exception: NullPointerException) {
                exception.printStackTrace()
                exception.message
            }
        }
        tasks.clear()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun pauseSchedulers() {
        tasks.forEach {
            try {
                // cancel(true) also interrupts a run in progress; the entry stays in the map so
                // resumeSchedulers can start it again.
                tasks[it.key]?.future?.cancel(true)
            } catch (exception: NullPointerException) {
                exception.printStackTrace()
                exception.message
            }
        }
    }

    // Restarts every task with a fresh future at its original interval.
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun resumeSchedulers() {
        tasks.forEach { entry ->
            val key = entry.key
            val scheduledTask = tasks[key]

            when {
                // From API 24, computeIfPresent swaps in the rescheduled task atomically and skips
                // a key removed meanwhile; older versions check containsKey and then put.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> tasks.computeIfPresent(key) { _, task ->
                    val future = executor.scheduleWithFixedDelay(task.runnable, 0, task.intervalSeconds.toLong(), TimeUnit.SECONDS)
                    ScheduledTask(task.key, task.runnable, task.intervalSeconds, future)
                }
                tasks.containsKey(key) -> {
                    scheduledTask?.intervalSeconds?.let { period ->
                        val future = executor.scheduleWithFixedDelay(scheduledTask.runnable, 0, period.toLong(), TimeUnit.SECONDS)
                        tasks[key] = ScheduledTask(scheduledTask.key, scheduledTask.runnable, period, future)
                    }
                }
            }

            tasks[key]
        }
    }

}
