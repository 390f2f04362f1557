/*
 * Applies the stored e00 callback to a target by casting the target to CallbackTarget and calling
 * setCallback; a target of any other type throws ClassCastException.
 */
package app.ads2;

public final class CallbackConsumer implements ListenerCall {
    public final com.google.android.gms.internal.ads.e00 callback;

    public CallbackConsumer(com.google.android.gms.internal.ads.e00 callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Object target) {
        com.google.android.gms.internal.ads.e00 callback = this.callback;
        ((CallbackTarget) target).setCallback(callback);
    }
}
