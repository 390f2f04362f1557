/*
 * Calls a remote method on whatever an AtomicReference holds, does nothing when the reference is
 * empty, and logs a RemoteException rather than rethrowing it.
 */
package app.ads2;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class RemoteCallUtil {
    public static <T> void dispatchIfSet(AtomicReference<T> remoteRefence, com.google.android.gms.internal.ads.af_2<T> remoteCall) {
        // Reading the reference once means a concurrent clear between the check and the call
        // cannot lead to a call on null.
        T remoteInterface = remoteRefence.get();
        if (remoteInterface != null) {
            try {
                remoteCall.a(remoteInterface);
            } catch (RemoteException remoteException) {
                AdLogger.error("#007 Could not call remote method.", remoteException);
            }
        }
    }
}
