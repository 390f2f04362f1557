/*
 * Keeps the current set of SignalHandlers and lets the SignalStore collect a Bundle, passing it
 * this object and its context. On any ad event whose code is not 3, it has the store release the
 * held handlers.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;

public final class SignalCollector implements SignalHandlerSink, AdListenerB {
    public final HashSet<SignalHandler> handlers = new HashSet<>();
    public final Context context;
    public final SignalStore collector;

    public SignalCollector(Context context, SignalStore store) {
        this.context = context;
        this.collector = store;
    }

    public final Bundle collectBundle() {
        return this.collector.collect(this.context, this);
    }

    @Override
    public final synchronized void setHandlers(HashSet<SignalHandler> hashSet) {
        // The set is replaced as a whole under the object's lock, which onAdEvent also takes, so a
        // release never sees a half-updated set.
        this.handlers.clear();
        this.handlers.addAll(hashSet);
    }

    @Override
    public final synchronized void onAdEvent(AdStatus status) {
        if (status.code != 3) {
            this.collector.release(this.handlers);
        }
    }
}
