/*
 * Single-method callback with no arguments and no result.
 */
package app.ads2;

public interface OnReadyListener {
    void onReady();
}
