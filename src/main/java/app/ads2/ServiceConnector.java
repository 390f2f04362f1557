/*
 * Connects a yg_2 client, then sends one ServiceRequest built from the held vg_2 when the K0
 * callback fires, and disconnects afterwards. Two flags guarded by one lock let connect start the
 * client and K0 send a request at most once per instance, even when calls repeat.
 */
package app.ads2;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.ads.vg_2;
import com.google.android.gms.internal.ads.yg_2;

import connection.ConnectionStatus;

public final class ServiceConnector implements com.google.android.gms.common.internal.b_2.a_2,
        com.google.android.gms.common.internal.b_2.b_3 {
    public final vg_2 request;
    public final yg_2 client;
    public final Object lock;
    public boolean requestSent;
    public boolean connectStarted;

    public ServiceConnector(Context context, Looper looper, vg_2 request) {
        this.lock = new Object();
        this.connectStarted = false;
        this.requestSent = false;
        this.request = request;
        // This object is passed as both callback arguments of the client.
        this.client = new yg_2(context, looper, this, this, 12800000);
    }

    public final void connect() {
        Object object = this.lock;
        synchronized (object) {
            if (!this.connectStarted) {
                this.connectStarted = true;
                this.client.q();
            }
            return;
        }
    }

    @Override
    public final void K0(Bundle bundle) {
        Object object = this.lock;
        synchronized (object) {
            if (this.requestSent) {
                return;
            }
            this.requestSent = true;
            // Any exception while sending is dropped, and the finally block disconnects in every
            // case; because requestSent is already true, a failed send is never retried.
            try {
                this.client.j0().L1(new ServiceRequest(this.request.b()));
            }
            catch (Exception exception) {
            }
            finally {
                this.disconnect();
            }
            return;
        }
    }

    @Override
    public final void i1(int n) {
    }

    @Override
    public final void l1(ConnectionStatus status) {
    }

    public final void disconnect() {
        Object object = this.lock;
        synchronized (object) {
            if (this.client.m() || this.client.b()) {
                this.client.k();
            }
            // Pending Binder commands are flushed on every disconnect, whether or not k was
            // called.
            Binder.flushPendingCommands();
            return;
        }
    }
}
