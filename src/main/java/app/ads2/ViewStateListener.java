/*
 * Receives view bounds in top, right, bottom, left order, plus start and stop events.
 */
package app.ads2;

public interface ViewStateListener {

    void onBoundsChanged(int top, int right, int bottom, int left);

    void onStart();

    void onStop();
}
