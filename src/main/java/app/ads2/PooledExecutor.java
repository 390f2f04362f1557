/*
 * Scheduled thread pool with three core threads that passes every runnable given to execute
 * through RunnableWrappers before running it.
 */
package app.ads2;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class PooledExecutor extends ScheduledThreadPoolExecutor
{

    public PooledExecutor(int i, ThreadFactory threadfactory)
    {
        super(3, threadfactory);
    }

    @Override
    public final void execute(Runnable runnable)
    {
        // Only execute is overridden; submit and schedule reach the superclass's scheduling
        // directly and skip this wrapping.
        super.execute(RunnableWrappers.get().wrap(runnable));
    }
}
