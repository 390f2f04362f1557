/*
 * Deprecated callback contract whose only method receives a typed load request.
 */
package app.ads2;

@Deprecated
public interface AdCallbackRequest<T> {
    void loadAd(com.google.android.gms.internal.ads.a_2<T> request);
}
