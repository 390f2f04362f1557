/*
 * Runnable that passes its stored response to the listener of the owner's dispatcher, found
 * through ResponseDispatcher.listenerOf at run time rather than at construction.
 */
package app.ads2;

public final class DeferredDispatchTask implements Runnable {

    public final DispatchCallback owner;
    public final com.google.android.gms.internal.ads.ag_2 response;

    public DeferredDispatchTask(DispatchCallback owner, com.google.android.gms.internal.ads.ag_2 response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        ResponseDispatcher.listenerOf(this.owner.dispatcher).onResponse(this.response);
    }
}
