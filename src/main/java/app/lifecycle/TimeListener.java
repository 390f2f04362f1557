/*
 * Default no-op hooks let an implementation override only the foreground or background call it
 * needs.
 */
package app.lifecycle;

/**
 * Told, with the time in milliseconds, when the app goes to the foreground or the background.
 * Both calls do nothing unless a listener overrides them.
 */
public interface TimeListener {

    default void onForeground(long timestamp) {}

    default void onBackground(long timestamp) {}
}
