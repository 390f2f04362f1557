/*
 * Relays ad, click and overlay events to listeners held in atomic references, one reference per
 * listener kind, which the setters replace. Relays form a chain through parent: each dispatch
 * method first climbs to the topmost relay and fires that relay's listeners through
 * RemoteCallUtil.dispatchIfSet, so a child made by copyOf reports through its ancestor's listeners
 * rather than its own. The parent chain must end in null, or the climb loops forever.
 */
package app.ads2;

import adoverlay.OverlayListener;
import com.google.android.gms.internal.ads.rx;

import java.util.concurrent.atomic.AtomicReference;

public final class AdEventRelay implements OverlayListener, AdListenerB, AdClickListener, ParentRelay {
    public final AdSource source;
    public final AtomicReference<com.google.android.gms.internal.ads.tx> eventListener = new AtomicReference<>();
    public final AtomicReference<com.google.android.gms.internal.ads.ux> closeListener = new AtomicReference<>();
    public final AtomicReference<com.google.android.gms.internal.ads.xx> overlayStateListener = new AtomicReference<>();
    public final AtomicReference<AdClickListener> clickListener = new AtomicReference<>();
    public final AtomicReference<OverlayListener> overlayListener = new AtomicReference<>();
    /**
     * Null marks a root; once set, this relay's own listeners are bypassed during dispatch in
     * favour of those on the topmost ancestor.
     */
    public AdEventRelay parent = null;

    public AdEventRelay(AdSource adSource) {
        this.source = adSource;
    }

    public static AdEventRelay copyOf(AdEventRelay relay) {
        // The copy shares the source and starts with empty listener references, so everything it
        // dispatches goes through the given relay's chain.
        AdEventRelay copy = new AdEventRelay(relay.source);
        copy.setParent(relay);
        return copy;
    }

    /**
     * Pause and resume have nothing to forward.
     */
    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    public final void dispatchClose() {
        // Events are always delivered through the root of the parent chain.
        AdEventRelay root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        // The root's source is closed before any listener hears of it; then the close listener
        // runs, then the overlay-state listener.
        root.source.close();
        RemoteCallUtil.dispatchIfSet(root.closeListener, com.google.android.gms.internal.ads.ux::o7);
        RemoteCallUtil.dispatchIfSet(root.overlayStateListener, com.google.android.gms.internal.ads.xx::u0);
    }

    @Override
    public final void onOverlayHidden() {
        AdEventRelay root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        RemoteCallUtil.dispatchIfSet(root.overlayListener, OverlayListener::onOverlayHidden);
        RemoteCallUtil.dispatchIfSet(root.overlayStateListener, com.google.android.gms.internal.ads.xx::r0);
    }

    @Override
    public final void onOverlayClosed(com.google.android.gms.ads.internal.overlay.c_2 c_2) {
        AdEventRelay root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        RemoteCallUtil.dispatchIfSet(root.overlayListener, new OverlayClosedCall(c_2));
    }

    @Override
    public final void onAdClicked() {
        AdEventRelay root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        RemoteCallUtil.dispatchIfSet(root.clickListener, AdClickListener::onAdClicked);
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo error) {
        AdEventRelay root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        // Both calls target the same listener, in this order, and each wraps the same error
        // object.
        RemoteCallUtil.dispatchIfSet(root.eventListener, new LoadFailureCall(error));
        RemoteCallUtil.dispatchIfSet(root.eventListener, new LoadErrorCall(error));
    }

    /**
     * Example: on a child whose parent is a root, the AdInfoCall reaches the parent's event
     * listener, not the child's.
     */
    public final void dispatchRx(rx info) {
        AdEventRelay root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        RemoteCallUtil.dispatchIfSet(root.eventListener, new AdInfoCall(info));
    }

    @Override
    public final void onOverlayShown() {
        AdEventRelay root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        RemoteCallUtil.dispatchIfSet(root.overlayListener, OverlayListener::onOverlayShown);
    }

    @Override
    public final void setParent(ParentRelay parentRelay) {
        // Any ParentRelay that is not an AdEventRelay makes this cast throw ClassCastException;
        // null is accepted and turns this relay back into a root.
        this.parent = (AdEventRelay) parentRelay;
    }

    public final void setEventListener(com.google.android.gms.internal.ads.tx listener) {
        this.eventListener.set(listener);
    }

    public final void setCloseListener(com.google.android.gms.internal.ads.ux listener) {
        this.closeListener.set(listener);
    }

    public final void setOverlayStateListener(com.google.android.gms.internal.ads.xx listener) {
        this.overlayStateListener.set(listener);
    }

    public final void setClickListener(AdClickListener listener) {
        this.clickListener.set(listener);
    }

    public final void setOverlayListener(OverlayListener listener) {
        this.overlayListener.set(listener);
    }
}
