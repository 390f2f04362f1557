package app.lifecycle;

/**
 * An implementation of TimeListener that does nothing
 */

public class NoOpTimeListener implements TimeListener {
    /**
     * Ignores the timestamp. onForeground is not overridden in this class.
     */
    @Override
    public void onBackground(long timestamp) {}
}
