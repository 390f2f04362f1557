/*
 * Binder interface for an install referrer service with the usual Stub and Proxy pair. asInterface
 * returns a local implementation when the binder lives in this process and otherwise wraps it in a
 * Proxy. The Proxy sends the request Bundle, waits for the reply and reads a Bundle back from it.
 */
package play.install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import wa.BinderProxy;
import wa.BinderStub;
import wa.ParcelUtils;

public interface InstallReferrerService extends IInterface {
  abstract class Stub extends BinderStub implements InstallReferrerService {
    public static class Proxy extends BinderProxy implements InstallReferrerService {
      public Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      }

      @Override // play.install.referrer.InstallReferrerService
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, bundle);
        // transactAndRead returns the reply parcel, which is recycled right after reading, so the
        // Bundle must be extracted before the recycle call.
        Parcel parcelTransactAndRead = transactAndRead(parcelObtainParcel);
        Bundle bundle2 = ParcelUtils.readParcelable(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle2;
      }
    }

    public static InstallReferrerService asInterface(IBinder iBinder) {
      // A null binder gives null rather than a proxy.
      if (iBinder == null) {
        return null;
      }
      IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      return (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof InstallReferrerService)) ? new Proxy(iBinder) : (InstallReferrerService) iInterfaceQueryLocalInterface;
    }
  }

  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
