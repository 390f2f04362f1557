/*
 * Hands its stored payload to the object passed to a; that object must be an AdResponseListener,
 * or the cast throws ClassCastException.
 */
package app.ads2;

public final class CallbackForwarder implements com.google.android.gms.internal.ads.y8 {
    public final AdPayload payload;

    @Override
    public final void a(Object obj) {
        ((AdResponseListener) obj).onPayload(this.payload);
    }

    public CallbackForwarder(AdPayload adPayload) {
        this.payload = adPayload;
    }
}
