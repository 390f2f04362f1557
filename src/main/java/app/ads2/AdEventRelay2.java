/*
 * Relays ad lifecycle events to optional listeners held in atomic slots. Each event handler first
 * climbs the parent links to the outermost relay and dispatches to that relay's slots, so once a
 * parent is set, listeners stored on this relay get no events. Every dispatch goes through
 * RemoteCallUtil.dispatchIfSet, which skips empty slots and logs a RemoteException instead of
 * throwing it. Setters only store into slots and may be called at any time, since each event reads
 * the slot's current value. onAdImpression is the exception: it recurses through parents, and only
 * the root's adListener is called.
 */
package app.ads2;

import events.AdImpressionListener;

import java.util.concurrent.atomic.AtomicReference;

public final class AdEventRelay2 extends AdImpressionListener implements AdStateListener, AdActivityListener, AdNotificationListener, EventCallback, AdEventListener, ParentRelay {
    /**
     * Listener slots; AtomicReference lets setters and event threads swap and read them without
     * locking, and a null slot means that listener is skipped.
     */
    public final AtomicReference<AdImpressionListener> adListener = new AtomicReference();
    public final AtomicReference<com.google.android.gms.internal.ads.g6_2> rewardListener = new AtomicReference();
    public final AtomicReference<com.google.android.gms.internal.ads.e6_2> fullScreenListener = new AtomicReference();
    public final AtomicReference<com.google.android.gms.internal.ads.q5_2> videoListener = new AtomicReference();
    public final AtomicReference<com.google.android.gms.internal.ads.k6_2> appEventListener = new AtomicReference();
    public final AtomicReference<com.google.android.gms.internal.ads.m5_2> playListener = new AtomicReference();
    public final AtomicReference<com.google.android.gms.internal.ads.h20> ratingListener = new AtomicReference();
    public final AdSource source;
    /**
     * Link to an enclosing relay that every handler climbs to the relay with no parent; links must
     * not form a cycle, or those climbs never end.
     */
    public AdEventRelay2 parent = null;

    public AdEventRelay2(AdSource cb) {
        this.source = cb;
    }

    @Override
    public final void setParent(ParentRelay parent) {
        // The cast means only another AdEventRelay2 (or null) may be passed; any other ParentRelay
        // throws ClassCastException.
        this.parent = (AdEventRelay2) parent;
    }

    /**
     * rewardListener receives load failures and onEvent.
     */
    public final void setLoadListener(com.google.android.gms.internal.ads.g6_2 rewardedAdLoadCallback) {
        this.rewardListener.set(rewardedAdLoadCallback);
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo errorInfo) {
        // Climb to the outermost relay; its slots, not this relay's, receive the event.
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        int errorCode = errorInfo.errorCode;
        // The reward slot gets two calls, first with the full error info and then with just its
        // code, before the video slot gets the code.
        RemoteCallUtil.dispatchIfSet(root.rewardListener, new RewardListenerErrorCall(errorInfo));
        RemoteCallUtil.dispatchIfSet(root.rewardListener, new RewardListenerErrorCodeCall(errorCode));
        RemoteCallUtil.dispatchIfSet(root.videoListener, new VideoListenerErrorCodeCall(errorCode));
    }

    @Override
    public final void onEvent() {
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        RemoteCallUtil.dispatchIfSet(root.rewardListener, com.google.android.gms.internal.ads.g6_2::J6);
        RemoteCallUtil.dispatchIfSet(root.videoListener, com.google.android.gms.internal.ads.q5_2::F0);
    }

    /**
     * The full-screen slot receives open, full close, failure and app events.
     */
    public final void setFullScreenListener(com.google.android.gms.internal.ads.e6_2 adCallback) {
        this.fullScreenListener.set(adCallback);
    }

    @Deprecated
    public final void setRewardListener(com.google.android.gms.internal.ads.q5_2 AppEventCallback) {
        this.videoListener.set(AppEventCallback);
    }

    @Override
    public final void onAdLeftApp() {
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        RemoteCallUtil.dispatchIfSet(root.videoListener, com.google.android.gms.internal.ads.q5_2::J);
    }

    @Override
    public final void onAdOpened() {
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        // The root's source is marked opened before either listener is called.
        root.source.markOpened();
        RemoteCallUtil.dispatchIfSet(root.fullScreenListener, com.google.android.gms.internal.ads.e6_2::K1);
        RemoteCallUtil.dispatchIfSet(root.videoListener, com.google.android.gms.internal.ads.q5_2::C0);
    }

    @Override
    public final void onAdClosed() {
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        // A plain close reaches only videoListener, whereas onAdClosedFull also calls the
        // full-screen slot first.
        RemoteCallUtil.dispatchIfSet(root.videoListener, com.google.android.gms.internal.ads.q5_2::I);
    }

    @Override
    public final void onAdClosedFull() {
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        RemoteCallUtil.dispatchIfSet(root.fullScreenListener, com.google.android.gms.internal.ads.e6_2::h2);
        RemoteCallUtil.dispatchIfSet(root.videoListener, com.google.android.gms.internal.ads.q5_2::D0);
    }

    @Override
    public final void onVideoEnd() {
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        RemoteCallUtil.dispatchIfSet(root.videoListener, com.google.android.gms.internal.ads.q5_2::q0);
    }

    @Override
    public final void onAdFailed(AdErrorInfo errorInfo) {
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        // Both calls go to the full-screen slot, the error form first and then the failure form.
        RemoteCallUtil.dispatchIfSet(root.fullScreenListener, new FullScreenListenerErrorCall(errorInfo));
        RemoteCallUtil.dispatchIfSet(root.fullScreenListener, new FullScreenListenerFailureCall(errorInfo));
    }

    @Deprecated
    public final void setPlayListener(com.google.android.gms.internal.ads.m5_2 videoMediaController) {
        this.playListener.set(videoMediaController);
    }

    @Override
    public final void onRewarded(com.google.android.gms.internal.ads.e00 rewardItem) {
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        // Reward items go only to the rating slot.
        RemoteCallUtil.dispatchIfSet(root.ratingListener, new RatingListenerCall(rewardItem));
    }

    @Override
    public final void onAppEvent(com.google.android.gms.internal.ads.h5_2 event, String name, String info) {
        AdEventRelay2 root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        // An app event fans out to four slots in this order; only the app-event and play slots
        // also get the name and info strings.
        RemoteCallUtil.dispatchIfSet(root.fullScreenListener, new FullScreenListenerEventCall(event));
        RemoteCallUtil.dispatchIfSet(root.appEventListener, new AppEventListenerCall(event, name, info));
        RemoteCallUtil.dispatchIfSet(root.videoListener, new VideoListenerEventCall(event));
        RemoteCallUtil.dispatchIfSet(root.playListener, new PlayListenerEventCall(event, name, info));
    }

    @Override
    public final void onAdImpression() {
        // Delegates up the chain; only the outermost relay notifies its own listener.
        AdImpressionListener parent = this.parent;
        if (parent != null) {
            parent.onAdImpression();
            return;
        }
        // This relay has no parent here, so its own adListener is the root's slot.
        RemoteCallUtil.dispatchIfSet(adListener, AdImpressionListener::onAdImpression);
    }

    public final void setAppEventListener(com.google.android.gms.internal.ads.k6_2 windowLeakListener) {
        // appEventListener receives only app events, together with their name and info.
        this.appEventListener.set(windowLeakListener);
    }

    public final void setRatingListener(com.google.android.gms.internal.ads.h20 appLeftApplicationListener) {
        // ratingListener receives only reward items from onRewarded.
        this.ratingListener.set(appLeftApplicationListener);
    }

    public final void setAdListener(AdImpressionListener de) {
        this.adListener.set(de);
    }
}
