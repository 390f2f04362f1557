/*
 * Callback through which a RequestError is reported to a listener.
 */
package app.ads2;

public interface ErrorListener {
    void onError(RequestError error);
}
