/*
 * Reports an ad failure to the local relay first. Then, if a remote listener is set, it reports to
 * that listener twice: once with the whole error and once with its code only.
 */
package app.ads2;

import android.os.RemoteException;

public final class RemoteListenerProxy implements AdFailureListener {
  public final AdFailureRelay listener;
  public final com.google.android.gms.internal.ads.d2_2 remoteListener;

  public RemoteListenerProxy(AdFailureRelay l, com.google.android.gms.internal.ads.d2_2 r) {
    this.listener = l;
    this.remoteListener = r;
  }

  @Override
  public final void onAdFailed(AdErrorInfo error) {
    AdFailureRelay l = this.listener;
    com.google.android.gms.internal.ads.d2_2 r = this.remoteListener;

    // The local relay is called without a guard; if it throws, neither remote call runs.
    l.onAdFailed(error);
    // Each remote call has its own try, so a RemoteException from M9 is logged and T9 is still
    // attempted.
    if (r != null) {
      try {
        r.M9(error);
      } catch (RemoteException re) {
        AdLog.error("#007 Could not call remote method.", re);
      }
    }

    if (r != null) {
      try {
        r.T9(error.code);
      } catch (RemoteException re) {
        AdLog.error("#007 Could not call remote method.", re);
      }
    }
  }
}
