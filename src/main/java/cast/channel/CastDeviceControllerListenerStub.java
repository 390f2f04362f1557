/*
 * Receiving side of CastDeviceControllerListener: zza maps each transaction code from 1 to 15 onto
 * one listener method. For each code it reads that method's arguments from the incoming parcel in
 * the order the sender wrote them. Subclasses supply the listener methods, and the stub only
 * decodes. A handled code returns true, and any code outside 1 to 15 returns false.
 */
package cast.channel;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzc;

public abstract class CastDeviceControllerListenerStub extends zzb implements CastDeviceControllerListener {

    public CastDeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        switch(code) {
            // The reads in each case must match the sender's write order field for field; reading
            // in any other order would shift every value after the mismatch.
            case 1: {
                int status = in.readInt();

                this.onStandbyChanged(status);
                return true;
            }
            case 2: {
                ApplicationMetadata metadata = (ApplicationMetadata) zzc.zza(in, ApplicationMetadata.CREATOR);
                // Java evaluates arguments left to right, so the first readString is the
                // application id and the second is the session id, followed by the boolean
                // wasLaunched.
                this.onApplicationConnected(metadata, in.readString(), in.readString(), zzc.zzg(in));

                return true;
            }
            case 3: {
                this.onApplicationStatusChanged(in.readInt());
                return true;
            }
            case 4: {
                // The arguments are read as the namespace string, then the volume double, then the
                // mute boolean.
                this.onVolumeChanged(in.readString(), in.readDouble(), zzc.zzg(in));

                return true;
            }
            case 5: {
                this.onStringMessageReceived(in.readString(), in.readString());
                return true;
            }
            case 6: {
                String namespace = in.readString();
                // createByteArray reads a length-prefixed array, so it only lines up after the
                // namespace string has been consumed.
                byte[] bytes = in.createByteArray();
                this.onBinaryMessageReceived(namespace, bytes);
                return true;
            }
            case 7: {
                this.onVolumeLevelChanged(in.readInt());
                return true;
            }
            case 8: {
                this.onApplicationDisconnected(in.readInt());
                return true;
            }
            case 9: {
                this.onTextStatusChanged(in.readInt());
                return true;
            }
            case 10: {
                // The wire order is namespace, request id as a long, then status as an int; code
                // 11 sends the same first two fields without the status.
                this.onRequestFailed(in.readString(), in.readLong(), in.readInt());
                return true;
            }
            case 11: {
                this.onRequestCompleted(in.readString(), in.readLong());
                return true;
            }
            case 12: {
                zza namespace = (zza) zzc.zza(in, zza.CREATOR);
                this.onNamespaceReceived(namespace);
                return true;
            }
            case 13: {
                zzab status = (zzab) zzc.zza(in, zzab.CREATOR);
                this.onMediaStatusChanged(status);
                return true;
            }
            case 14: {
                this.onSessionInvalidated(in.readInt());
                return true;
            }
            case 15: {
                int alarmId = in.readInt();
                this.onAlarm(alarmId);
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
