/*
 * Delivery channel for request outcomes: a response, a response with a Runnable, or a
 * RequestError.
 */
package app.ads2;

public interface ResponseDelivery {
    void postResponse(com.google.android.gms.internal.ads.a_2<?> request, RequestResponse<?> result);

    void postResponseThen(com.google.android.gms.internal.ads.a_2<?> request, RequestResponse<?> result, Runnable then);

    void postError(com.google.android.gms.internal.ads.a_2<?> request, RequestError error);
}
