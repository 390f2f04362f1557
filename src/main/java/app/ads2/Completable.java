/*
 * Single-method callback, onDone, with no arguments and no result.
 */
package app.ads2;

public interface Completable {
    void onDone();
}
