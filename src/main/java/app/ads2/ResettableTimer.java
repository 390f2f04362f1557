/*
 * Runs one delayed task that stops while the app is in the background and continues afterwards
 * with the time left. The constructor registers with the foreground monitor, whose setEnabled
 * calls drive pause and resume. pause cancels the pending future and records the remaining time.
 * resume reschedules only when positive time was left and the future was cancelled. schedule,
 * pause and resume are synchronized on the timer.
 */
package app.ads2;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import adsbase.AdsServices;
import time.Clock;

public final class ResettableTimer implements AppStateListener {
  public final Clock clock;
  public final ScheduledExecutorService executor;
  public ScheduledFuture<?> scheduledFuture;
  /**
   * -1 means no time has been recorded yet.
   */
  public long scheduledAt = -1;
  /**
   * -1 means there was nothing to resume when pause ran.
   */
  public long remainingDelay = -1;
  public Runnable task = null;
  public boolean paused = false;

  public ResettableTimer(ScheduledExecutorService executor, Clock clock) {
    this.executor = executor;
    this.clock = clock;
    AdsServices.foregroundMonitor().addListener(this);
  }

  public final synchronized void schedule(int delay, Runnable task) {
    this.task = task;
    long now = clock.now();
    // For example, with the clock at 1000 and a delay of 500, scheduledAt becomes 1500. A pause at
    // 1200 then records a remainingDelay of 300.
    scheduledAt = now + delay;
    this.scheduledFuture = executor.schedule(task, delay, TimeUnit.MILLISECONDS);
  }

  public final synchronized void pause() {
    if (!paused) {
      // If the task has already finished, nothing is left to resume, so -1 is stored instead of a
      // stale difference.
      if (scheduledFuture != null && !scheduledFuture.isDone()) {
        this.scheduledFuture.cancel(true);
        long remainingTime = scheduledAt - clock.now();
        remainingDelay = remainingTime;
      } else {
        remainingDelay = -1;
      }
      paused = true;
    }
  }

  public final synchronized void resume() {
    if (paused) {
      // Both a -1 delay and a deadline already reached (0 or below) skip rescheduling. Either way,
      // paused is cleared.
      if (remainingDelay > 0 && scheduledFuture != null && scheduledFuture.isCancelled()) {
        this.scheduledFuture = executor.schedule(this.task, remainingDelay,
            TimeUnit.MILLISECONDS);
      }
      paused = false;
    }
  }

  @Override
  public final void setEnabled(boolean enabled) {
    if (enabled) {
      resume();
    } else {
      pause();
    }
  }
}
