/*
 * Owns at most one connection object at a time, guarded by lock. connect builds a future and two
 * callbacks tied to this connector and that future, then creates the connection on the runtime's
 * looper and calls q() on it. unbindService calls k(), drops the connection and flushes pending
 * binder commands. The static accessors expose the lock, the service and the bound flag to other
 * classes.
 */
package app.ads2;

import android.content.Context;
import android.os.Binder;

import java.util.concurrent.Future;

import runtime.AdsRuntime;

public final class ServiceConnector2 {
    public com.google.android.gms.internal.ads.zx service;
    public final Context context;
    public boolean bound;
    public final Object lock = new Object();

    public ServiceConnector2(Context context) {
        this.context = context;
    }

    public static void disconnectService(ServiceConnector2 connector) {
        connector.unbindService();
    }

    public static boolean setBound(ServiceConnector2 connector, boolean bound) {
        connector.bound = true;
        return true;
    }

    public static Object getLock(ServiceConnector2 connector) {
        return connector.lock;
    }

    public static boolean isBound(ServiceConnector2 connector) {
        return connector.bound;
    }

    public static com.google.android.gms.internal.ads.zx getService(ServiceConnector2 connector) {
        return connector.service;
    }

    public final void unbindService() {
        synchronized (this.lock) {
            // With nothing connected there is nothing to do, so repeated calls are harmless.
            if (this.service == null) return;
            this.service.k();
            this.service = null;
            Binder.flushPendingCommands();
        }
    }

    // connects the service; the returned future is completed by the connection callbacks
    public final Future<ConnectionResponse> connect(RequestConfig config) {
        ConnectionFuture resultFuture = new ConnectionFuture(this);

        ConnectedCallback connectedCallback = new ConnectedCallback(this, config, resultFuture);
        ConnectionFailedCallback disconnectedCallback = new ConnectionFailedCallback(this, resultFuture);

        // Creating the connection and calling q() under the lock keeps unbindService from running
        // between the two steps.
        synchronized (this.lock) {
            this.service = new com.google.android.gms.internal.ads.zx(
                    this.context,
                    AdsRuntime.getLooperProvider().getLooper(),
                    connectedCallback,
                    disconnectedCallback);
            this.service.q();
        }

        return resultFuture;
    }
}
