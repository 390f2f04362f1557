/*
 * Keeps one pending refresh which, when it runs, calls onReady on the registered listeners, and
 * preserves that refresh's timing across pause and resume. scheduledTime holds the clock time at
 * which the pending task is due. Pausing cancels the task and stores the time left in
 * remainingMillis, which onResume uses to reschedule. The methods that touch these timing fields
 * are synchronized.
 */
package app.ads2;

import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import util.Clock;

public final class RefreshScheduler extends ListenerDispatcher<OnReadyListener> {

    public final Clock clock;
    public final ScheduledExecutorService scheduler;
    public ScheduledFuture<?> pendingTask;
    public long scheduledTime;
    public long remainingMillis;
    public boolean paused;

    public RefreshScheduler(
            ScheduledExecutorService scheduledExecutorService, Clock clock1)
    {
        super(Collections.emptySet());
        // -1 means no refresh has been scheduled and no delay has been saved.
        scheduledTime = -1L;
        remainingMillis = -1L;
        paused = false;
        scheduler = scheduledExecutorService;
        clock = clock1;
    }

    public static void runRefresh(RefreshScheduler refreshScheduler)
    {
        refreshScheduler.dispatchRefresh();
    }

    public final synchronized void rescheduleAfter(
            long millis)
    {
        // Only one task is kept: a waiting or running one is cancelled before the new one replaces
        // it.
        if(pendingTask != null && !pendingTask.isDone())
            pendingTask.cancel(true);
        scheduledTime = clock.elapsedTime() + millis;
        pendingTask = scheduler.schedule(new RefreshTask(this, null), millis, TimeUnit.MILLISECONDS);
    }

    public final void dispatchRefresh()
    {
        dispatch(OnReadyListener::onReady);
    }

    public final synchronized void onPause()
    {
        if(paused)
            return;
        if(pendingTask != null && !pendingTask.isCancelled())
        {
            pendingTask.cancel(true);
            // Example: with the task due at 10000 and a pause at 7500, 2500 is saved for resume.
            remainingMillis = scheduledTime - clock.elapsedTime();
        } else
        {
            remainingMillis = -1L;
        }
        paused = true;
    }

    public final synchronized void onResume()
    {
        if(!paused)
            return;
        // A saved delay of 0 or less is dropped rather than rescheduled.
        if(remainingMillis > 0L && pendingTask.isCancelled())
            rescheduleAfter(remainingMillis);
        paused = false;
    }

    public final synchronized void resumeNow()
    {
        paused = false;
        rescheduleAfter(0L);
    }

    public final synchronized void scheduleRefresh(int refreshIntervalSeconds)
    {
        if(refreshIntervalSeconds <= 0)
            return;
        long refreshTimeMs = TimeUnit.SECONDS.toMillis(refreshIntervalSeconds);
        if(paused)
        {
            // While paused, only a pending positive delay can be shortened.
            if(remainingMillis > 0L && refreshTimeMs < remainingMillis)
                remainingMillis = refreshTimeMs;
            return;
        }
        // An earlier pending refresh is kept. For example, with 30 seconds requested and 10000 ms
        // left on the current task, nothing changes. A due time that is later than the requested
        // interval, or already past, is replaced.
        if(clock.elapsedTime() <= scheduledTime && scheduledTime - clock.elapsedTime() <= refreshTimeMs)
            return;
        rescheduleAfter(refreshTimeMs);
    }


}
