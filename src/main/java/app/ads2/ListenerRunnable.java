/*
 * Runs the holder's handler dispatch when a handler is set; when none is set, running does
 * nothing.
 */
package app.ads2;

public final class ListenerRunnable implements Runnable {
    public final AdListenerHolder holder;

    public ListenerRunnable(AdListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (AdListenerHolder.getHandler(holder) != null) {
            AdListenerHolder.getHandler(holder).dispatch();
        }
    }
}
