/*
 * Declares a single no-argument release method, which AdOverlayController implements.
 */
package app.ads2;

public interface Releasable {
    void release();
}
