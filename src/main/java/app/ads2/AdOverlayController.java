/*
 * Fans each incoming ad, overlay, app and lifecycle event out to up to four optional listeners,
 * each held in its own field and set through the static setters. Every handler passes a listener
 * and an action to dispatchIfPresent, which runs the action only when that field is non-null, so
 * unset listeners are skipped. Click, open, close, failed-load, left-application, video-start,
 * reward and generic events reach both the primary and fourth listeners. Load completion reaches
 * the primary and secondary listeners, while overlay, pause and resume events reach only the
 * third. The event bus is built once per controller with this controller as its first argument.
 */
package app.ads2;

import appevents.AppEventHandler;
import events.AdMetadataCallback;
import overlay.OverlayListener;

public final class AdOverlayController extends AdMetadataCallback implements AppEventHandler, OverlayListener, AdListenerA, AdListenerC, Releasable, AdLifecycleListener, AdEventListener, AdClickListener {
    /**
     * Receives most ad events, and is the only target of release and app events.
     */
    public AdEventDelegate primaryListener;
    /**
     * Receives only the ad-loaded event, after the primary listener.
     */
    public DelegatingListener secondaryListener;
    /**
     * Receives only overlay events plus pause and resume.
     */
    public AdEventRelay2 thirdListener;
    /**
     * Receives most paired ad events, and is the only target of metadata changes.
     */
    public AdEventRelay fourthListener;
    public final ListenerRegistry eventBus = new ListenerRegistry(this, null);

    /**
     * Returns the listener it stores, so the assignment can be used as an expression; the other
     * three setters have the same shape.
     */
    public static AdEventDelegate setPrimaryListener(AdOverlayController controller, AdEventDelegate listener) {
        controller.primaryListener = listener;
        return listener;
    }

    public static DelegatingListener setSecondaryListener(AdOverlayController controller, DelegatingListener listener) {
        controller.secondaryListener = listener;
        return listener;
    }

    public static AdEventRelay2 setThirdListener(AdOverlayController controller, AdEventRelay2 listener) {
        controller.thirdListener = listener;
        return listener;
    }

    public static AdEventRelay setFourthListener(AdOverlayController controller, AdEventRelay listener) {
        controller.fourthListener = listener;
        return listener;
    }

    /**
     * A null target means the action is not run and nothing is thrown.
     */
    public static <T> void dispatchIfPresent(T t, ListenerAction<T> action) {
        if (t != null) {
            action.invoke(t);
        }
    }

    @Override
    public final void onAdClicked() {
        dispatchIfPresent(this.primaryListener, AdEventDelegate::onAdClicked);
        dispatchIfPresent(this.fourthListener, AdEventRelay::onAdClicked);
    }

    @Override
    public final void onOverlayOpened() {
        dispatchIfPresent(this.thirdListener, AdEventRelay2::onOverlayOpened);
    }

    @Override
    public final void onOverlayDismissed() {
        dispatchIfPresent(this.thirdListener, AdEventRelay2::onOverlayDismissed);
    }

    @Override
    public final void onAdClosed() {
        dispatchIfPresent(this.primaryListener, AdClosedAction.INSTANCE);
        dispatchIfPresent(this.fourthListener, AdEventRelay::onAdClosed);
    }

    @Override
    public final void onAdOpened() {
        dispatchIfPresent(this.primaryListener, AdOpenedAction.INSTANCE);
        dispatchIfPresent(this.fourthListener, AdEventRelay::onAdOpened);
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo adErrorInfo) {
        // Unlike the other paired events, here the fourth listener is notified before the primary
        // one.
        dispatchIfPresent(this.fourthListener, new FailedToLoadForwarder(adErrorInfo));
        dispatchIfPresent(this.primaryListener, new FailedToLoadNotifier(adErrorInfo));
    }

    @Override
    public final void onMetadataChanged() {
        dispatchIfPresent(this.fourthListener, AdMetadataCallback::onMetadataChanged);
    }

    @Override
    public final void onRewarded(com.google.android.gms.internal.ads.h5_2 reward, String str, String str2) {
        // The same reward and both strings go to each listener, wrapped in a separate action
        // object for each listener type.
        dispatchIfPresent(this.primaryListener, new RewardNotifier(reward, str, str2));
        dispatchIfPresent(this.fourthListener, new NamedEventDispatcher(reward, str, str2));
    }

    @Override
    public final void onOverlayReset() {
        dispatchIfPresent(this.thirdListener, AdEventRelay2::onOverlayReset);
    }

    public final ListenerRegistry getEventBus() {
        return this.eventBus;
    }

    @Override
    public final void onAdLeftApplication() {
        dispatchIfPresent(this.primaryListener, AdEventDelegate::onAdLeftApplication);
        dispatchIfPresent(this.fourthListener, AdEventRelay::onAdLeftApplication);
    }

    @Override
    public final void onPause() {
        dispatchIfPresent(this.thirdListener, PauseAction.INSTANCE);
    }

    @Override
    public final void onResume() {
        dispatchIfPresent(this.thirdListener, ResumeAction.INSTANCE);
    }

    @Override
    public final void onVideoStarted() {
        dispatchIfPresent(this.primaryListener, AdEventDelegate::onVideoStarted);
        dispatchIfPresent(this.fourthListener, AdEventRelay::onVideoStarted);
    }

    @Override
    public final void release() {
        // Only the primary listener is released; the other three fields keep their references.
        dispatchIfPresent(this.primaryListener, AdEventDelegate::release);
    }

    @Override
    public final void onAdLoaded() {
        dispatchIfPresent(this.primaryListener, AdEventDelegate::onAdLoaded);
        dispatchIfPresent(this.secondaryListener, DelegatingListener::onAdLoaded);
    }

    @Override
    public final void onEvent(com.google.android.gms.internal.ads.e00 event) {
        dispatchIfPresent(this.primaryListener, new EventNotifier(event));
        dispatchIfPresent(this.fourthListener, new EventForwarder(event));
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        dispatchIfPresent(this.primaryListener, new AppEventNotifier(str, str2));
    }

    @Override
    public final void onOverlayAction(com.google.android.gms.ads.internal.overlay.c_2 overlay) {
        dispatchIfPresent(this.thirdListener, new OverlayActionDispatcher(overlay));
    }
}
