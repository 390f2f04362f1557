/*
 * Sending side of the device controller binder interface. Each public method fills a fresh parcel
 * with its arguments in a fixed order and sends it under its own transaction code. No reply is
 * read back. The only callback path these methods pass is the CastDeviceControllerListener given
 * to setListener.
 */
package cast.channel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.zzbu;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzc;

public final class CastDeviceControllerProxy extends zza {
    public CastDeviceControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    // The SDK's binder proxy base (internal.cast.zza) names these zza (a new data parcel) and zzd (one-way transact).
    private Parcel obtainParcel() {
        return this.zza();
    }

    private void transact(int code, Parcel parcel) throws RemoteException {
        this.zzd(code, parcel);
    }

    /**
     * Codes used here: 1 disconnect, 5 leaveApplication, 9 sendCustomMessage, 11 removeChannel, 12
     * sendPing, 13 joinNamespace, 14 launchApplication, 17 requestStatus, 18 setListener, 19
     * stopDiscovery; each must match the receiver's mapping.
     */
    public final void sendPing(String senderId) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(senderId);
        this.transact(12, parcel);
    }

    public final void joinNamespace(String namespace, LaunchOptions options) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(namespace);
        zzc.zzd(parcel, options);
        this.transact(13, parcel);
    }

    /**
     * Writes applicationId, then relaunchIfRunning as a string, then the zzbu options, and the
     * receiver has to read the three in that order.
     */
    public final void launchApplication(String applicationId, String relaunchIfRunning, zzbu launchOptions) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(applicationId);
        parcel.writeString(relaunchIfRunning);
        zzc.zzd(parcel, launchOptions);
        this.transact(14, parcel);
    }

    /**
     * Sends an empty parcel, so the transaction code alone identifies the request; disconnect and
     * stopDiscovery work the same way.
     */
    public final void requestStatus() throws RemoteException {
        Parcel parcel = this.obtainParcel();
        this.transact(17, parcel);
    }

    public final void disconnect() throws RemoteException {
        Parcel parcel = this.obtainParcel();
        this.transact(1, parcel);
    }

    public final void leaveApplication(String sessionId) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(sessionId);
        this.transact(5, parcel);
    }

    public final void setListener(CastDeviceControllerListener listener) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        zzc.zzf(parcel, listener);
        this.transact(18, parcel);
    }

    /**
     * The caller supplies requestId, which is written as a long after namespace and payload.
     */
    public final void sendCustomMessage(String namespace, String payload, long requestId) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(namespace);
        parcel.writeString(payload);
        parcel.writeLong(requestId);
        this.transact(9, parcel);
    }

    public final void removeChannel(String namespace) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(namespace);
        this.transact(11, parcel);
    }

    public final void stopDiscovery() throws RemoteException {
        Parcel parcel = this.obtainParcel();
        this.transact(19, parcel);
    }

}
