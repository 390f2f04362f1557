/*
 * Casts the received object to u10 and calls its k1 with the AdErrorInfo given at construction; a
 * RemoteException from that call propagates to the caller.
 */
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.af_2;
import com.google.android.gms.internal.ads.u10;

/**
 * Passes an {@link AdErrorInfo} to a {@link u10}.
 */
public final class ServiceCallback implements af_2 {
    public final AdErrorInfo callbackTarget;

    public ServiceCallback(AdErrorInfo target) {
        this.callbackTarget = target;
    }

    @Override
    public final void a(Object obj) throws RemoteException {
        ((u10) obj).k1(this.callbackTarget);
    }
}
