/*
 * Sending side of the Cast service binder interface: each method writes a BundleCallback followed
 * by a namespace array and sends them under code 5, 6 or 7. Because no reply is read, the only
 * path for a Bundle result is the callback's onResult, for example on a ResultForwarder or
 * StatusForwarder that completes a Task.
 */
package cast.channel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzc;

public final class CastServiceProxy extends zza {
    public CastServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastService");
    }

    // The SDK's binder proxy base (internal.cast.zza) names these zza (a new data parcel) and zzd (one-way transact).
    private Parcel obtainParcel() {
        return this.zza();
    }

    private void transact(int code, Parcel parcel) throws RemoteException {
        this.zzd(code, parcel);
    }

    public final void addNamespaces(BundleCallback callback, String[] namespaces) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        // The callback goes first and the string array second, and the receiver must read them in
        // that order.
        zzc.zzf(parcel, callback);
        parcel.writeStringArray(namespaces);
        this.transact(5, parcel);
    }

    public final void removeNamespaces(BundleCallback callback, String[] namespaces) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        zzc.zzf(parcel, callback);
        parcel.writeStringArray(namespaces);
        this.transact(6, parcel);
    }

    public final void sendMessages(BundleCallback callback, String[] namespaces) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        zzc.zzf(parcel, callback);
        parcel.writeStringArray(namespaces);
        this.transact(7, parcel);
    }

}
