/*
 * Holds one payload and, when run, hands it to the owner's listener, so the handle call can be
 * queued on an executor and run later.
 */
package app.ads2;

public final class DispatchRunnable implements Runnable {
    public final EventOwner owner;
    public final EventPayload message;

    public DispatchRunnable(EventOwner eventOwner, EventPayload payload) {
        this.owner = eventOwner;
        this.message = payload;
    }

    @Override
    public final void run() {
        EventOwner.getListener(owner).handle(message);
    }
}
