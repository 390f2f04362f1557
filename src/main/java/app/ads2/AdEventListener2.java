/*
 * Callback for a request's outcome: either its result, or an error with no further detail.
 */
package app.ads2;

public interface AdEventListener2 {
    void onEvent(com.google.android.gms.internal.ads.a_2<?> request, RequestResult<?> result);

    void onError(com.google.android.gms.internal.ads.a_2<?> request);
}
