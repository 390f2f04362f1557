/*
 * Injects TimeChangeReceiver's dependencies the first time a broadcast reaches it, finding the
 * component through that broadcast's Context. A volatile flag is checked once outside a lock and
 * again inside it, so injection runs at most once even when broadcasts arrive concurrently.
 */
package app.plan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valroto.weather.android.ui.plan.TimeChangeReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for {@link TimeChangeReceiver} that injects it on the first broadcast received.
 */
public abstract class TimeChangeReceiverBase extends BroadcastReceiver {
    public final Object lock;
    public volatile boolean injected;

    public TimeChangeReceiverBase() {
        this.lock = new Object();
        this.injected = false;
    }

    public void injectReceiver(Context context) {
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    ((TimeChangeReceiverInjector)BroadcastReceiverComponentManager.generatedComponent(context)).injectTimeChangeReceiver(UnsafeCasts.unsafeCast(this));
                    // Set only after injection returns, so a throw leaves it false and the next
                    // broadcast tries again.
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.injectReceiver(context);
    }
}
