/*
 * Shared AdRunnable instance whose run does nothing, for callers that need a runnable but no
 * action.
 */
package app.ads2;

public final class NoopRunnable implements AdRunnable {
    public static final AdRunnable INSTANCE = new NoopRunnable();

    @Override
    public final void run() {
    }
}
