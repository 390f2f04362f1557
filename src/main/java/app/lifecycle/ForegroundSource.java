package app.lifecycle;

/**
 * Something which can inform you whether the app is currently in the foreground and notify you
 * of changes.
 */
public interface ForegroundSource {
    /**
     * Whether the app is currently in the foreground
     */
    boolean isForeground();

    /**
     * Register to be notified of changes
     */
    void addListener(TimeListener listener);
}
