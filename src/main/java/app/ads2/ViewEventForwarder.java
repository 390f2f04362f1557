/*
 * Forwards view lifecycle callbacks to a ViewController's listeners. Start goes to the secondary
 * listener, while bounds changes and stop go to the primary one, and the four bounds values are
 * dropped.
 */
package app.ads2;

public final class ViewEventForwarder implements ViewStateListener {
    public final ViewController target;

    public ViewEventForwarder(ViewController controller) {
        this.target = controller;
    }

    @Override
    public final void onStart() {
        ViewController.getSecondaryListener(this.target).handleStart();
    }

    @Override
    public final void onBoundsChanged(int i, int i2, int i3, int i4) {
        ViewController.getPrimaryListener(this.target).handleBoundsChanged();
    }

    @Override
    public final void onStop() {
        ViewController.getPrimaryListener(this.target).handleStop();
    }
}
