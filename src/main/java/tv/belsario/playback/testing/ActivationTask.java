/*
 * A logged on/off flag that does no work of its own; isRunning reports the last start or stop, and
 * is false before either.
 */
package tv.belsario.playback.testing;

import tv.belsario.utils.Logger;

/** Runs while the fetched config puts the SDK in test mode (started after a fetch, stopped before the next). */
public class ActivationTask {

    private boolean running;

    public void start() {
        Logger.i("ActivationTask", "Test mode activation started");
        running = true;
    }

    public void stop() {
        Logger.i("ActivationTask", "Test mode activation stopped");
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
