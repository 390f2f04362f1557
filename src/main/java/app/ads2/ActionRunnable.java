/*
 * Wraps an AdEventRelay2 as a Runnable, so each run on any thread or executor calls the relay's
 * onEvent once.
 */
package app.ads2;

public final class ActionRunnable implements Runnable {
    public final AdEventRelay2 controller;

    public ActionRunnable(AdEventRelay2 adEventRelay2) {
        this.controller = adEventRelay2;
    }

    public static Runnable create(AdEventRelay2 adEventRelay2) {
        return new ActionRunnable(adEventRelay2);
    }

    @Override
    public final void run() {
        this.controller.onEvent();
    }
}
