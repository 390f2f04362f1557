/*
 * Provides the main-thread Scheduler, a HandlerScheduler on the main Looper, passed through
 * SchedulerHooks once at class load and again on each getMainScheduler call.
 */
package scheduler.android;

import android.os.Handler;
import android.os.Looper;

import app.scheduler.SchedulerHooks;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class MainThreadScheduler {

    public static final Scheduler mainScheduler = SchedulerHooks.getMainThreadScheduler(new Callable<Scheduler>() {
        @Override public Scheduler call() throws Exception { return MainThreadHolder.mainHandlerScheduler; }
    });

    /**
     * The holder class and its Handler are only initialized once SchedulerHooks invokes the
     * Callable.
     */
    public static final class MainThreadHolder {
        public static final Scheduler mainHandlerScheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static Scheduler getMainScheduler() {
        return SchedulerHooks.decorateScheduler(mainScheduler);
    }

}
