/*
 * Runs a subclass's asynchronous action() with a retry count, an optional timeout and
 * cancellation, and reports one outcome to the caller's callback. A synchronized state field moves
 * from NONE to STARTED, and then to FINISHED, TIMED_OUT or CANCELLED. Any success or failure that
 * arrives after one of those three states is ignored. TimeoutTask, scheduled through AsyncManager,
 * calls handleTimeout when the time runs out. Configure setRetries and setTimeout before calling
 * execute.
 */
package tv.belsario.utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import tv.belsario.utils.Async.AsyncManager;

public abstract class Command<T> {

    /**
     * Set per instance from the runtime class, so subclasses log under their own simple name.
     */
    protected final String LOG_TAG;

    public enum CommandState {
        NONE,
        STARTED,
        TIMED_OUT,
        FINISHED,
        CANCELLED;
    }

    /**
     * Consulted only while attempts remain; returning false stops retrying and reports the error
     * at once.
     */
    public interface ICommandRetryDelegate {
        public boolean shouldRetry(BelsarioError error);
    }

    public Command() {
        LOG_TAG = getClass().getSimpleName();
    }

    /**
     * Total attempts per execute; the default 1 means no retry.
     */
    private int mRetries = 1;
    /**
     * Attempts remaining in the current run, restored from mRetries by reset().
     */
    private int mInternalRetries = -1;
    private ICommandRetryDelegate mRetryDelegate = null;
    /**
     * In milliseconds; -1 schedules no timer.
     */
    private long mTimeout = -1L;
    private CommandState mCommandState = CommandState.NONE;
    /**
     * Held weakly, so the success path delivers nothing once the caller's callback has been
     * collected.
     */
    private WeakReference<ICommandCallback<T>> mCallbackWeakReference;
    private Future mTimeoutTask = null;

    public abstract void action(final ICommandCallback<T> callback);

    public void execute(ICommandCallback<T> callback) {
        execute(callback, true);
    }

    private void execute(final ICommandCallback<T> callback, boolean resetIfNeeded) {
        // Only the public entry resets. Retries pass false so the remaining count and the running
        // timer survive.
        if (resetIfNeeded) reset();

        Logger.v(LOG_TAG, "Executing command with retries=" + mInternalRetries + " and timeout=" + mTimeout);

        synchronized (this) {
            mCallbackWeakReference = new WeakReference<>(callback);
            // Only the first attempt moves NONE to STARTED and schedules the timer, so one timeout
            // spans all retries.
            if (CommandState.NONE == mCommandState) {
                mCommandState = CommandState.STARTED;
                if (mTimeout != -1) {
                    mTimeoutTask = AsyncManager.scheduleTask(new TimeoutTask(this), mTimeout, TimeUnit.MILLISECONDS);
                }
            }
        }

        // Issue the actual action
        action(new ICommandCallback<T>() {

            @Override
            public void onFailure(BelsarioError error) {
                // Only process it if the command has neither finished nor timed out nor cancelled
                synchronized (Command.this) {
                    if (CommandState.TIMED_OUT == mCommandState || CommandState.CANCELLED == mCommandState || CommandState.FINISHED == mCommandState) {
                        Logger.v(LOG_TAG, "Failure ignored because command timed out, canceled or finished");
                        resetTimer();
                        return;
                    }
                }

                // With setRetries(3), failures count 3→2 (retry), 2→1 (retry) and 1→0 (report).
                // That gives three attempts in all.
                mInternalRetries--;
                if ((mInternalRetries > 0 && mRetryDelegate == null) || (mInternalRetries > 0 && mRetryDelegate != null && mRetryDelegate.shouldRetry(error))) {
                    Logger.v(LOG_TAG, "Retrying command");
                    // Re-enters with the same caller callback and no reset, so the state stays
                    // STARTED.
                    execute(callback, false);
                } else {
                    synchronized (Command.this) {
                        mCommandState = CommandState.FINISHED;
                        resetTimer();
                    }
                    Logger.v(LOG_TAG, "Done with retries - calling onFailure");
                    if (callback != null) {
                        callback.onFailure(error);
                    }
                }
            }

            @Override
            public void onSuccess(T result) {
                synchronized (Command.this) {
                    // Only a STARTED command may finish; the check and the state change happen
                    // under the same lock as timeout and cancel, so at most one outcome is
                    // delivered.
                    if (CommandState.TIMED_OUT != mCommandState && CommandState.CANCELLED != mCommandState && CommandState.FINISHED != mCommandState) {
                        mCommandState = CommandState.FINISHED;
                        resetTimer();
                        Logger.v(LOG_TAG, "Command success!");
                        ICommandCallback<T> callback = getCallback();
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        Logger.v(LOG_TAG, "Success ignored because command timed out, cancelled or finished");
                    }
                }
            }
        });
    }

    /**
     * Applied when execute schedules the timer, so a later change does not affect a run already
     * started.
     */
    public Command<T> setTimeout(long timeout) {
        mTimeout = timeout;
        return this;
    }

    public Command<T> setRetries(int retries) {
        mRetries = retries;
        mInternalRetries = mRetries;
        return this;
    }

    public Command<T> setRetries(int retries, ICommandRetryDelegate retryDelegate) {
        mRetries = retries;
        mInternalRetries = mRetries;
        mRetryDelegate = retryDelegate;
        return this;
    }

    private ICommandCallback<T> getCallback() {
        ICommandCallback<T> callback = null;

        if (mCallbackWeakReference != null) {
            callback = mCallbackWeakReference.get();
        }

        return callback;
    }

    /**
     * Runs under the command's lock and acts only on a STARTED command. It delivers an
     * EXCEEDED_TIMEOUT error to the callback.
     */
    private void handleTimeout(ICommandCallback<T> callback) {
        synchronized (this) {
            if (CommandState.STARTED == mCommandState) {
                Logger.w(LOG_TAG, "Command timed out");
                mCommandState = CommandState.TIMED_OUT;
                resetTimer();
                if (callback != null) {
                    BelsarioError error = new BelsarioError("EXCEEDED_TIMEOUT", "Command timed out");
                    callback.onFailure(error);
                }
            } else {
                Logger.v(LOG_TAG, "IGNORE: Timer expired after command finished");
            }
        }
    }

    /**
     * Clears the terminal state so the same command object can be executed again.
     */
    private void reset() {
        mInternalRetries = mRetries;
        synchronized (this) {
            mCommandState = CommandState.NONE;
            resetTimer();
        }
    }

    /**
     * Call when command is no longer needed - results arriving afterwards are ignored
     */
    public void cancel() {
        synchronized (this) {
            // Marks the command so that later results are ignored; it does not stop work already
            // inside action().
            if (CommandState.STARTED == mCommandState) {
                Logger.w(LOG_TAG, "Command cancelled");
                mCommandState = CommandState.CANCELLED;
                resetTimer();
            } else {
                Logger.v(LOG_TAG, "IGNORE Cancel called after command finished");
            }
        }
    }

    /**
     * cancel(false) lets a timeout task that is already running finish; handleTimeout's state
     * check then ignores it.
     */
    public void resetTimer() {
        if (mTimeoutTask != null) {
            Logger.v(LOG_TAG, "Resetting timer");
            mTimeoutTask.cancel(false);
            mTimeoutTask = null;
        }
    }

    /**
     * Holds the command weakly so that a pending timer does not keep it alive; run() does nothing
     * if the command has been collected.
     */
    public static class TimeoutTask implements Runnable {

        private final WeakReference<Command> commandWeakReference;

        private TimeoutTask(Command command) {
            commandWeakReference = new WeakReference<>(command);
        }

        @Override
        public void run() {
            Command command = commandWeakReference.get();

            if (command != null) {
                synchronized (command) {
                    command.handleTimeout(command.getCallback());
                }
            }
        }
    }
}
