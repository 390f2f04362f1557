package tv.belsario.utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import tv.belsario.utils.Async.AsyncManager;

public class ExponentialRetriesCommand<T> extends Command<T> {

    private Future mRetryDelayTask;

    private final Command<T> mRealCommand;

    // This is the initial retry delay, which is added to each exponential retry delay in seconds.
    private long mInitialRetryDelayInSeconds = 0;

    // This is the amount by which retry delay is multiplied with each iteration.
    private int mRetryDelayMultiplierInSeconds = 2;

    // This is the current retry delay.
    private long mCurrentRetryDelayInSeconds = 0;

    // This is the internal retry counter.
    private final AtomicInteger mInternalRetryCount = new AtomicInteger(-1);

    public ExponentialRetriesCommand(Command<T> realCommand) {
        mRealCommand = realCommand;
    }

    private void resetRetryDelayTask() {
        if (mRetryDelayTask != null) {
            Logger.v(LOG_TAG, "Resetting the current retry delay task");
            mRetryDelayTask.cancel(false);
            mRetryDelayTask = null;
        }
    }

    @Override
    public void action(final ICommandCallback<T> callback) {
        // Increment this count because its the number of attempts, even in case of 0th retry where we have already made one attempt.
        mInternalRetryCount.getAndIncrement();

        // Increase the retry delay based on the exponential multiplier. With a multiplier of 0, only the initial retry delay is used.
        mCurrentRetryDelayInSeconds = (1 == mInternalRetryCount.get() && mRetryDelayMultiplierInSeconds != 0) ? 1 : mCurrentRetryDelayInSeconds * mRetryDelayMultiplierInSeconds;

        // The first attempt runs immediately; later attempts wait for the current exponential delay plus the initial retry delay.
        final long retryDelay = (mInternalRetryCount.get() == 0) ? 0 : mCurrentRetryDelayInSeconds + mInitialRetryDelayInSeconds;

        // Add the delayed task to actually run the task.
        Runnable runnableTask = new Runnable() {
            WeakReference<Command<T>> commandWeakRef = new WeakReference<>(mRealCommand);
            long delay = retryDelay;

            @Override
            public void run() {
                Command<T> cmd = commandWeakRef.get();

                if (cmd != null) {
                    Logger.v(LOG_TAG, "Trying command= " + cmd.getClass().getSimpleName() + " after waiting for " + delay + " seconds");
                    cmd.execute(callback);
                } else {
                    Logger.w(LOG_TAG, "Unable to execute the task as real command is not valid");
                    if (callback != null)
                        callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Real command is not valid"));
                }
            }
        };

        // Schedule the above task to run after the appropriate delay.
        Logger.w(LOG_TAG, "Scheduling future task for the command" + mRealCommand.getClass().getSimpleName() + " to run after " + retryDelay + " seconds");
        mRetryDelayTask = AsyncManager.scheduleTask(runnableTask, retryDelay, TimeUnit.SECONDS);
    }

    @Override
    public void cancel() {
        Logger.v(LOG_TAG, "Canceling the real command task");
        mRealCommand.cancel();
        super.cancel();
    }

    @Override
    public void resetTimer() {
        resetRetryDelayTask();
        mInternalRetryCount.set(-1);
        super.resetTimer();
    }

    public void setInitialRetryDelay(long initialRetryDelayInSeconds) throws IllegalArgumentException {
        if (initialRetryDelayInSeconds < 0) {
            throw new IllegalArgumentException("The initial retry delay is negative");
        }
        mInitialRetryDelayInSeconds = initialRetryDelayInSeconds;
    }

    public void setRetryDelayMultiplier(int retryDelayMultiplierInSeconds) throws IllegalArgumentException {
        if (retryDelayMultiplierInSeconds < 0) {
            throw new IllegalArgumentException("The retry delay multiplier is negative");
        }
        mRetryDelayMultiplierInSeconds = retryDelayMultiplierInSeconds;
    }
}
