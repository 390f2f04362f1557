/*
 * Two-callback contract for loaded and unloaded events; AdTimeoutController implements it.
 */
package app.ads2;

public interface Lifecycle2 {
    void onLoaded();

    void onUnloaded();
}
