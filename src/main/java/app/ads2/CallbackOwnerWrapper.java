/*
 * Wraps a bj_2 callback so that both outcomes first run l8_2.c on the owner and then go on to the
 * wrapped callback.
 */
package app.ads2;

public final class CallbackOwnerWrapper implements com.google.android.gms.internal.ads.bj_2 {
    public final com.google.android.gms.internal.ads.l8_2 owner;
    public final com.google.android.gms.internal.ads.bj_2 callback;

    public CallbackOwnerWrapper(com.google.android.gms.internal.ads.l8_2 owner, com.google.android.gms.internal.ads.bj_2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void a(Throwable exception) {
        com.google.android.gms.internal.ads.l8_2.c(owner);
        callback.a(exception);
    }

    @Override
    public final void onSuccess(Object notification) {
        // The cast comes before l8_2.c, so a result that is not an AdResult throws
        // ClassCastException, and neither the owner step nor the wrapped callback runs.
        AdResult response = (AdResult) notification;
        com.google.android.gms.internal.ads.l8_2.c(owner);
        callback.onSuccess(response);
    }
}
