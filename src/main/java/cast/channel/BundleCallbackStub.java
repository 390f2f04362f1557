package cast.channel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.CastStub;
import lf.ParcelHelper;

/**
 * Receives the one-way Bundle result from the cast service and hands it to onResult.
 */
public abstract class BundleCallbackStub extends CastStub implements BundleCallback {

  public BundleCallbackStub() {
    super("com.google.android.gms.cast.internal.IBundleCallback");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch(code) {
      // Transaction 1 carries a single Bundle, which may be null.
      case 1:
        Bundle result = ParcelHelper.readParcelable(data, Bundle.CREATOR);
        this.onResult(result);
        return true;

      default:
        // Unknown codes return false so the base class can handle them.
        return false;
    }

  }
}
