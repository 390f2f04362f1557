/*
 * Turns each click on a view into one call on sender, with an object that the builder makes from
 * the payload, the response, the clicked view and the params. Start and stop are ignored.
 */
package app.ads2;

import android.view.View;

import adsbase.ViewEventListener;

public final class ClickHandler implements ViewEventListener {
  public final com.google.android.gms.internal.ads.a7_2 sender;
  public final AdPayload info;
  public final com.google.android.gms.internal.ads.if__2 adResponse;
  public final com.google.android.gms.internal.ads.hd_2 builder;
  public final ClickParams params;

  public ClickHandler(
      com.google.android.gms.internal.ads.hd_2 builder,
      com.google.android.gms.internal.ads.a7_2 sender,
      AdPayload info,
      com.google.android.gms.internal.ads.if__2 adResponse,
      ClickParams params) {
    this.builder = builder;
    this.sender = sender;
    this.info = info;
    this.adResponse = adResponse;
    this.params = params;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onStop() {
  }

  @Override
  public final void onClick(View v) {
    // A new object is built for every click, and the clicked view is part of it.
    sender.a(com.google.android.gms.internal.ads.hd_2.c(builder).a(info, adResponse, v, params));
  }
}
