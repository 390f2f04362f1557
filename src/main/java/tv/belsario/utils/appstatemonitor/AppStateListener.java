/*
 * Callbacks for app-wide moves between foreground and background.
 */
package tv.belsario.utils.appstatemonitor;

/**
 * Told when the whole app goes to the background or comes back to the foreground.
 */
public interface AppStateListener {

    void onForeground();

    void onBackground();
}
