/*
 * Lazily creates a shared starter. On the first startThread call only, it launches one thread
 * running a StartupTask built from this starter, the context and the routing key.
 */
package app.ads2;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton that starts a single background thread at most once.
 */
public final class SingleThreadStarter {
    public static SingleThreadStarter instance;
    public AtomicBoolean started = new AtomicBoolean(false);

    public static SingleThreadStarter getInstance() {
        if (instance == null) {
            instance = new SingleThreadStarter();
        }
        return instance;
    }

    public final Thread startThread(Context context, String routingKey) {
        // compareAndSet lets only the first call on this instance through; every later call
        // returns null and starts nothing.
        if (!started.compareAndSet(false, true)) {
            return null;
        }
        Thread thread = new Thread(new StartupTask(this, context, routingKey));
        thread.start();
        return thread;
    }
}
