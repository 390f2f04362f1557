/*
 * Binder stub base for the metadata-changed listener interface.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.g20;

public abstract class MetadataListenerStub extends com.google.android.gms.internal.ads.wu implements g20 {

    public static g20 asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        // A binder from the same process yields its local object, which is returned without
        // wrapping; a remote binder is wrapped in a new i20.
        if (iface instanceof g20) {
            return (g20) iface;
        } else {
            return new com.google.android.gms.internal.ads.i20(binder);
        }
    }

    protected MetadataListenerStub() {
        super(null);
    }
}
