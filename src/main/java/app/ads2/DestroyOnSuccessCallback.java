/*
 * Destroys the AdWebView handed to onSuccess; the constructor's owner is ignored and a Throwable
 * passed to a is dropped.
 */
package app.ads2;

public final class DestroyOnSuccessCallback implements com.google.android.gms.internal.ads.bj_2 {

    public DestroyOnSuccessCallback(com.google.android.gms.internal.ads.ka_2 owner) {
    }

    @Override
    public final void onSuccess(Object object) {
        ((AdWebView) object).destroy();
    }

    @Override
    public final void a(Throwable throwable) {
    }
}
