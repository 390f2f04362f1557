/*
 * Runnable that delivers one event object to a y8 emitter through its a method. Any Throwable is
 * caught, reported through the shared error reporter and logged, so it never reaches the thread
 * running the task.
 */
package app.ads2;

import com.google.android.gms.internal.ads.y8;

import logging.Logger;
import runtime.Services;

public final class EventNotifier implements Runnable {
    public final y8 emitter;
    public final Object event;

    public EventNotifier(y8 emitter, Object event) {
        this.emitter = emitter;
        this.event = event;
    }

    @Override
    public final void run() {
        y8 target = this.emitter;
        Object obj = this.event;
        try {
            target.a(obj);
        } catch (Throwable th) {
            Services.errorReporter().report(th, "EventEmitter.notify");
            Logger.error("Event emitter exception.", th);
        }
    }
}
