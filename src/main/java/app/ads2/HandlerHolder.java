/*
 * Holds an h20 handler in an atomic reference and forwards each e00 event to it, wrapped in a
 * HandlerEventCall, through dispatchIfSet; setHandler can swap the handler at any time.
 */
package app.ads2;

import java.util.concurrent.atomic.AtomicReference;

public final class HandlerHolder implements AdEventListener {
    public final AtomicReference<com.google.android.gms.internal.ads.h20> handler = new AtomicReference<>();

    public final void setHandler(com.google.android.gms.internal.ads.h20 h20) {
        this.handler.set(h20);
    }

    @Override
    public final void onEvent(com.google.android.gms.internal.ads.e00 event) {
        RemoteCallUtil.dispatchIfSet(this.handler, new HandlerEventCall(event));
    }
}
