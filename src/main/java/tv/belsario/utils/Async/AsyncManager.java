package tv.belsario.utils.Async;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import tv.belsario.utils.Logger;

/**
 * INTERNAL API
 *
 * Class for Async operations for messaging, network communications, etc.
 * {@hide}
 */

public class AsyncManager {

    private static final String LOG_TAG = AsyncManager.class.getSimpleName();

    // Allows asynchronous send of messages on the UI thread
    private static Handler mUIThreadHandler = new Handler(Looper.getMainLooper());

    // Debug counters for threads
    private static final AtomicInteger mBackgroundThreadCounter = new AtomicInteger(0);
    private static final AtomicInteger mScheduledExecutorThreadCounter = new AtomicInteger(0);

    // background executor for service threads
    private static final ExecutorService BACKGROUND_EXECUTOR;
    static {
        BACKGROUND_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(String.format(Locale.US, "", mBackgroundThreadCounter.getAndIncrement()));
                return thread;
            }
        });
    }

    // Scheduled executor
    private static final ScheduledThreadPoolExecutor SCHEDULED_EXECUTOR;
    static {
        SCHEDULED_EXECUTOR = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(String.format(Locale.US, "Thread-Scheduled: %03d", mScheduledExecutorThreadCounter.getAndIncrement()));
                return thread;
            }
        });
        SCHEDULED_EXECUTOR.setRemoveOnCancelPolicy(true);
    }

    /**
     * Cancels a UI thread runnable
     * @param uiRunnable
     */
    public static void cancelUIRunnable(Runnable uiRunnable) {
        mUIThreadHandler.removeCallbacks(uiRunnable);
    }

    /**
     * Indicates whether the current thread is the main thread
     * @return
     */
    public static boolean isMain() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    private static void logPerformance(String methodTag) {
        // Log number of active threads every time we spawn something in the background
        try {
            Logger.v(methodTag, String.format(Locale.US, "Executing runnable on Thread: %s, C = %03d",
                    Thread.currentThread().getName(),((ThreadPoolExecutor)BACKGROUND_EXECUTOR).getActiveCount()));
        } catch(Exception e) {}
    }

    /**
     * Runs the specified runnable on a background thread
     * @param runnable
     */
    @SuppressWarnings("UnusedReturnValue")
    public static Future<?> runInBackground(final Runnable runnable) {
        return BACKGROUND_EXECUTOR.submit(new Runnable() {
            public void run() {
                logPerformance("AsyncManager-RunInBackground");
                runnable.run();
            }
        });
    }

    /**
     * Runs the specified runnable on the UI thread
     * @param uiRunnable
     */
    public static void runOnUI(Runnable uiRunnable) {
        mUIThreadHandler.post(uiRunnable);
    }

    /**
     * Runs the specified runnable on the UI thead at a later time
     * @param uiRunnable
     * @param delayMillis
     */
    public static void runOnUIDelayed(Runnable uiRunnable, long delayMillis) {
        mUIThreadHandler.postDelayed(uiRunnable, delayMillis);
    }

    /**
     * Schedule a task to run after a specified delay
     * @param runnable
     * @param delay
     * @param timeUnit
     * @return
     */
    public static Future<?> scheduleTask(final Runnable runnable, long delay, TimeUnit timeUnit) {
        return SCHEDULED_EXECUTOR.schedule(new Runnable() {
            public void run() {
                logPerformance("AsyncManager-ScheduleTask");
                runnable.run();
            }
        }, delay, timeUnit);
    }

    /**
     * Schedule a task to run on a fixed periodic basis
     * @param runnable
     * @param initialDelay
     * @param period
     * @param timeUnit
     * @return
     */
    public static Future<?> scheduleTaskAtFixedRate(final Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        return SCHEDULED_EXECUTOR.scheduleAtFixedRate(new Runnable() {
            public void run() {
                logPerformance("AsyncManager-ScheduleTaskAtFixedRate");
                runnable.run();
            }
        }, initialDelay, period, timeUnit);
    }

}
