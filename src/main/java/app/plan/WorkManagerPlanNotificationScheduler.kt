/*
 * Schedules and clears plan notifications through WorkManager. Each notification becomes a
 * one-time work request, delayed until its notification time and enqueued as unique work under its
 * key with REPLACE, so scheduling the same key again supersedes the earlier request. Every request
 * also carries a shared tag, which cancelAllNotifications uses to cancel them together while
 * suspending until WorkManager has processed the cancellation.
 */
package app.plan

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.valroto.weather.android.ui.plan.FirstOfMonthNotificationWorker
import com.valroto.weather.android.ui.plan.PlanNotificationWorker
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors.directExecutor
import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class WorkManagerPlanNotificationScheduler(
  val context: Context,
  val clock: Clock
) :
  NotificationScheduler {

  private val workManager = WorkManager.getInstance(context)

  override suspend fun cancelAllNotifications() {
    Timber.d("Clearing scheduled plan notifications")
    try {
      // cancelAllWorkByTag returns an Operation whose result future completes once the
      // cancellation has been processed.
      val result = workManager.cancelAllWorkByTag(PLAN_NOTIFICATION_WORK_TAG).result

      // A future that has already finished is read directly, with ExecutionException unwrapped to
      // its cause, which the outer catch then discards.
      if (result.isDone) {
        try {
          result.get()
        } catch (e: ExecutionException) {
          throw e.cause ?: e
        }
      } else {
        // Otherwise the coroutine suspends until the future completes and resumes on the
        // completing thread via directExecutor.
        suspendCancellableCoroutine<Unit> { c ->
          result.addListener(FutureResumeRunnable(c, result), directExecutor())
        }
      }
    } catch (e: Exception) {
      // Failures while cancelling are ignored
    }
  }

  @SuppressLint("BinaryOperationInTimber")
  override suspend fun scheduleNotification(notification: PlanNotification) {
    val now = ZonedDateTime.now(clock)
    when (notification) {
      is FirstOfMonthNotification -> {
        // Milliseconds from now until the target time; for example, a 09:00 target at 08:30 gives
        // 1,800,000.
        val delay = Duration.between(now, notification.notificationTime).toMillis()
        Timber.d("FirstOfMonthPlanNotification: scheduling plan notification in for ${notification.key} ${notification.notificationTime}")
        val work = OneTimeWorkRequestBuilder<FirstOfMonthNotificationWorker>()
          .setInitialDelay(delay, TimeUnit.MILLISECONDS)
          .addTag(notification.key)
          .addTag(PLAN_NOTIFICATION_WORK_TAG)
          .build()
        // REPLACE cancels any unfinished work under the same key before enqueueing this request.
        workManager.enqueueUniqueWork(notification.key, ExistingWorkPolicy.REPLACE, work)
      }
      is PendingPlanNotification -> {
        val delay = Duration.between(now, notification.notificationTime).toMillis()
        Timber.d("PendingPlanNotification: scheduling plan notification in ${Duration.between(
          now,
          notification.notificationTime
        )} for ${notification.planId} ${notification.notificationTime}")
        // Only the plan id is passed to the worker as input data.
        val data = PlanNotificationWorker.createInputData(notification.planId)
        val work = OneTimeWorkRequestBuilder<PlanNotificationWorker>()
          .setInputData(data)
          .setInitialDelay(delay, TimeUnit.MILLISECONDS)
          .addTag(notification.notificationKey)
          .addTag(PLAN_NOTIFICATION_WORK_TAG)
          .build()
        workManager.enqueueUniqueWork(
          notification.notificationKey,
          ExistingWorkPolicy.REPLACE,
          work
        )
      }
    }
  }

  /**
   * Bridges a finished ListenableFuture to a waiting coroutine. Success resumes it, cancellation
   * cancels it, and any other failure resumes it with the unwrapped cause.
   */
  private class FutureResumeRunnable(
    private val continuation: CancellableContinuation<Unit>,
    private val future: ListenableFuture<*>
  ) : Runnable {
    override fun run() {
      try {
        // get does not block here, because run is called only as a listener after the future has
        // completed.
        future.get()
        continuation.resume(Unit)
      } catch (throwable: Throwable) {
        // An ExecutionException carries the real failure as its cause, which is unwrapped here.
        val cause = throwable.cause ?: throwable
        if (throwable is CancellationException) {
          continuation.cancel(cause)
        } else {
          continuation.resumeWithException(cause)
        }
      }
    }
  }

  companion object {
    /**
     * Added to every scheduled request so that all of them can be cancelled together by this one
     * tag.
     */
    const val PLAN_NOTIFICATION_WORK_TAG = "plan_notification"
  }
}
