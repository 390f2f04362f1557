/*
 * Callback that receives one event object per call to onEvent.
 */
package app.ads2;

public interface AdEventListener {
    void onEvent(com.google.android.gms.internal.ads.e00 event);
}
