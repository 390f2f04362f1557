/*
 * Observer of request events; RequestQueue sends code 0 on add and 5 on finish.
 */
package app.ads2;

public interface RequestEventListener {
    void onRequestEvent(com.google.android.gms.internal.ads.a_2<?> request, int event);
}
