/*
 * When run, gets the owner's handler through RequestOwner.getHandler and passes it the stored
 * request; the handler is looked up at run time, not at construction.
 */
package app.ads2;

public final class RequestRunnable implements Runnable {
    public final PendingRequest request;
    public final RequestOwner owner;

    public RequestRunnable(RequestOwner owner, PendingRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestOwner.getHandler(owner).handle(request);
    }
}
