/*
 * On each ad event, calls d1 on the listener, but only while gf_2.Aa returns non-null for the
 * owner.
 */
package app.ads2;

import android.os.RemoteException;

import adevents.AdEventStub;

public final class RemoteEventForwarder extends AdEventStub {

    public final com.google.android.gms.internal.ads.gf_2 owner;
    public final com.google.android.gms.internal.ads.m10 listener;

    public RemoteEventForwarder(com.google.android.gms.internal.ads.gf_2 owner, com.google.android.gms.internal.ads.m10 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onAdEvent() {
        if (com.google.android.gms.internal.ads.gf_2.Aa(this.owner) != null) {
            try {
                this.listener.d1();
            } catch (RemoteException remoteException) {
                // A RemoteException is logged with this message and swallowed, so onAdEvent does
                // not throw it.
                AdLogger.error("#007 Could not call remote method.", remoteException);
            }
        }
    }
}
