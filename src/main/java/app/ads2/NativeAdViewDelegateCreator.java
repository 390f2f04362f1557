/*
 * Remote creator for the native ad view delegate. It names the implementation class to load and
 * converts the returned IBinder into a NativeAdViewDelegateCreatorInterface, or null when there is
 * no binder.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;

import remote.RemoteCreator;

public final class NativeAdViewDelegateCreator extends RemoteCreator {
    public NativeAdViewDelegateCreator() {
        super("com.google.android.gms.ads.NativeAdViewDelegateCreatorImpl");
    }

    @Override
    public final Object asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
        // A same-process binder yields its local implementation directly; otherwise calls go
        // through a NativeAdViewDelegateCreatorProxy over the binder.
        return queryLocalInterface instanceof NativeAdViewDelegateCreatorInterface ? (NativeAdViewDelegateCreatorInterface) queryLocalInterface : new NativeAdViewDelegateCreatorProxy(iBinder);
    }
}
