/*
 * Receiving side of BundleCallback: an incoming transaction is turned into an onResult call, and
 * subclasses decide what to do with the Bundle.
 */
package cast.channel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzc;

public abstract class BundleCallbackStub extends zzb implements BundleCallback {

  public BundleCallbackStub() {
    super("com.google.android.gms.cast.internal.IBundleCallback");
  }

  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch(code) {
      case 1:
        Bundle result = (Bundle) zzc.zza(data, Bundle.CREATOR);
        this.onResult(result);
        return true;

      // Code 1 is the only transaction accepted here; any other code returns false so it counts as
      // not handled.
      default:
        return false;
    }

  }
}
