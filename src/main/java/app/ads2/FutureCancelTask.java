/*
 * Runnable that carries cancellation across: when run, it cancels the stored Future if the a7_2
 * task reports itself cancelled, and otherwise does nothing.
 */
package app.ads2;

import java.util.concurrent.Future;

public final class FutureCancelTask implements Runnable {
    public final com.google.android.gms.internal.ads.a7_2 task;
    public final Future future;

    @Override
    public final void run() {
        com.google.android.gms.internal.ads.a7_2 task = this.task;
        Future future = this.future;
        if (task.isCancelled()) {
            // Passing true lets the thread running the future be interrupted; cancel has no effect
            // on a future that has already finished.
            future.cancel(true);
        }
    }

    public FutureCancelTask(com.google.android.gms.internal.ads.a7_2 task, Future future) {
        this.task = task;
        this.future = future;
    }
}
