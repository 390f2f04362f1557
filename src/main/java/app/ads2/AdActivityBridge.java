/*
 * Adapts an interstitial object and a view to the remote-facing base class. k2 stores the callback
 * in the relay before it forwards the unwrapped Activity, and k exposes the controller only while
 * a flag is on.
 */
package app.ads2;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.f10;
import com.google.android.gms.internal.ads.m20;

import dynamic.ObjectRef;
import dynamic.ObjectRefs;

public final class AdActivityBridge extends com.google.android.gms.internal.ads.sx {
  public final com.google.android.gms.internal.ads.g8_2 interstitial;
  public final f10 view;
  public final AdEventRelay callbackInfo;

  public AdActivityBridge(com.google.android.gms.internal.ads.g8_2 interstitialAd,
                          f10 view, AdEventRelay callbackInfo) {
    this.interstitial = interstitialAd;
    this.view = view;
    this.callbackInfo = callbackInfo;
  }

  @Override
  public final void k2(ObjectRef context, com.google.android.gms.internal.ads.xx xx) {
    try {
      // The callback is stored first, so the relay keeps it even when g then throws
      // RemoteException.
      callbackInfo.setCallback(xx);
      // The wrapped context must unwrap to an Activity; any other type fails the cast with
      // ClassCastException, which is not caught here.
      interstitial.g((Activity) ObjectRefs.unwrap(context), xx);
    } catch (RemoteException re) {
      AdLog.error("#007 Could not call remote method.", re);
    }
  }

  @Override
  public final m20 k() {
    // While controllerEnabled is off, callers get null instead of the result of d().
    if (!FlagRegistry.getInstance().get(Flags.controllerEnabled).booleanValue()) {
      return null;
    }
    return interstitial.d();
  }

  @Override
  public final void va(com.google.android.gms.internal.ads.ux rtbSignals) {
  }

  @Override
  public final f10 n8() {
    return this.view;
  }
}
