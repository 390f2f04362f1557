/*
 * Sends tracking pings for one ad. It reacts to release, clicks, opens, closes, rewards, repeated
 * events and errors by building URL lists from the ad response and handing them to the ping
 * sender. For release and click, flags and the request config choose between pinging at once and
 * first collecting extra signals under a timeout; the timed path finishes in callback objects.
 * hasStarted and hasRefreshed, changed only in synchronized methods, make release send once and
 * switch onEvent to its later form.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import adsbase.AdsServices;

public final class SignalCollector2
    implements AdStateListener, AdViewListener, Releasable, EventCallback, AdInteractionListener {
  public final PingUrlBuilder signalHelper;
  public final Context context;
  public final AdPayload payload;
  public final Executor executor;
  public final PingSender signalSink;
  public final com.google.android.gms.internal.ads.zn_2 signalProvider;
  /**
   * Held weakly, so the collector does not keep the view alive; get() may return null.
   */
  public final WeakReference<View> viewRef;
  public final TouchEventTracker touchTracker;
  public final PingSignalSource pingTracker;
  public final com.google.android.gms.internal.ads.if__2 adResponse;
  public final ScheduledExecutorService scheduler;
  /**
   * Set once release has sent or started its ping, and never cleared.
   */
  public boolean hasStarted;
  /**
   * Set after the first onEvent, which switches all later calls to the combined ping.
   */
  public boolean hasRefreshed;

  public SignalCollector2(
      Context ctx,
      Executor executor,
      ScheduledExecutorService scheduler,
      AdPayload info,
      com.google.android.gms.internal.ads.if__2 adResponse,
      PingUrlBuilder sc,
      PingSender l,
      View view,
      com.google.android.gms.internal.ads.zn_2 signalProvider,
      TouchEventTracker unwrapImpress,
      PingSignalSource pingTracker) {
    context = ctx;
    this.executor = executor;
    this.scheduler = scheduler;
    payload = info;
    this.adResponse = adResponse;
    signalHelper = sc;
    signalSink = l;
    this.signalProvider = signalProvider;
    this.viewRef = new WeakReference<>(view);
    touchTracker = unwrapImpress;
    this.pingTracker = pingTracker;
  }

  /**
   * These static accessors expose fields to code outside this class, such as the ping callbacks.
   */
  public static Context getContext(SignalCollector2 collector) {
    return collector.context;
  }

  public static PingSender getPingSender(SignalCollector2 collector) {
    return collector.signalSink;
  }

  public static AdPayload getPayload(SignalCollector2 collector) {
    return collector.payload;
  }

  public static com.google.android.gms.internal.ads.if__2 getAdResponse(SignalCollector2 collector) {
    return collector.adResponse;
  }

  public static PingUrlBuilder getUrlBuilder(SignalCollector2 collector) {
    return collector.signalHelper;
  }

  @Override
  public final synchronized void release() {
    // Only the first release does any work; later calls return at once.
    if (!hasStarted) {
      // With viewSignalsEnabled off, str stays null and is passed on as null.
      String str =
          FlagRegistry.getInstance().get(Flags.viewSignalsEnabled).booleanValue()
              ? signalProvider.h().c(context, viewRef.get(), null)
              : null;
      // && binds tighter than ||, so the direct path is taken when both directPingCheckEnabled and
      // the request's directPings are true, or when asyncImpressionPings is off. For example,
      // flags on, directPings false and async on leads to the timed path.
      if (FlagRegistry.getInstance().get(Flags.directPingCheckEnabled).booleanValue()
              && payload.request.config.directPings
          || !PingFlags.asyncImpressionPings.get().booleanValue()) {
        List<String> local = adResponse.d;
        signalSink.ping(signalHelper.buildWithSignals(payload, adResponse, false, str, null, local));
        hasStarted = true;
        return;
      }

      // Collects signals with a pingTimeoutMillis timeout on the scheduler, then runs
      // ImpressionPingCallback on the executor. hasStarted is set as soon as this is scheduled, so
      // a second release during collection starts nothing.
      com.google.android.gms.internal.ads.aj_2.g(
          TimedFuture.from(pingTracker.collectSignals(context)).withTimeout(
              FlagRegistry.getInstance().get(Flags.pingTimeoutMillis).longValue(), TimeUnit.MILLISECONDS, scheduler),
          new ImpressionPingCallback(this, str), executor);
      hasStarted = true;
    }
  }

  @Override
  public final void onVideoStarted() {
  }

  @Override
  public final void onVideoCompleted() {
  }

  @Override
  public final void onRewarded(com.google.android.gms.internal.ads.h5_2 r, String s, String s2) {
    // Reward pings use the h list together with the reward object.
    signalSink.ping(signalHelper.buildForReward(adResponse, adResponse.h, r));
  }

  @Override
  public final void onAdClicked() {
    // The same choice as in release, negated: the timed path runs only when the direct check fails
    // and asyncClickPings is on.
    if (!(FlagRegistry.getInstance().get(Flags.directPingCheckEnabled).booleanValue()
            && payload.request.config.directPings)
        && PingFlags.asyncClickPings.get().booleanValue()) {
      com.google.android.gms.internal.ads.aj_2.g(
          TimedFuture.from(pingTracker.collectClickSignals(context, touchTracker.getDownEvent(),
              touchTracker.getUpEvent())).withTimeout(
              FlagRegistry.getInstance().get(Flags.pingTimeoutMillis).longValue(), TimeUnit.MILLISECONDS, scheduler),
          new ClickPingCallback(this), executor);
      return;
    }
    // On the direct path, the click URLs come from adResponse.c. The mode is ONLINE when
    // l_2.O(context) is true and OFFLINE otherwise.
    List<String> local = signalHelper.build(payload, adResponse, adResponse.c);
    AdsServices.utilities();
    signalSink.pingWithMode(local, com.google.android.gms.ads.internal.util.l_2.O(context)
        ? PingMode.ONLINE : PingMode.OFFLINE);
  }

  @Override
  public final void onAdOpened() {
    signalSink.ping(signalHelper.build(payload, adResponse, adResponse.g));
  }

  @Override
  public final void onAdClosed() {
    signalSink.ping(signalHelper.build(payload, adResponse, adResponse.i));
  }

  @Override
  public final void onAdLeftApplication() {
  }

  @Override
  public final synchronized void onEvent() {
    if (hasRefreshed) {
      // The copy keeps addAll from changing adResponse.d. For example, two entries in d and one in
      // f give a list of three.
      List<String> adapterSet = new ArrayList<>(adResponse.d);
      adapterSet.addAll(adResponse.f);
      signalSink.ping(
          signalHelper.buildWithSignals(payload, adResponse, true, null, null,
              adapterSet));
    } else {
      // The first call pings the m list and the f list separately, without the extra signals.
      signalSink.ping(
          signalHelper.build(payload, adResponse, adResponse.m));
      signalSink.ping(
          signalHelper.build(payload, adResponse, adResponse.f));
    }

    hasRefreshed = true;
  }

  @Override
  public final void onAdError(AdErrorInfo error) {
    if (FlagRegistry.getInstance().get(Flags.errorPingsEnabled).booleanValue()) {
      // Runs only while errorPingsEnabled is on; the error code is applied to the n list before
      // the URLs are built.
      List<String> local = PingUrlBuilder.applyErrorCode(2, error.code, adResponse.n);
      signalSink.ping(signalHelper.build(payload, adResponse, local));
    }
  }
}
