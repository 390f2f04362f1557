/*
 * A mutable public flag, false unless the caller sets it.
 */
package tv.belsario.api;

/** Options of one smart-play call; isFromSmartNotification marks a play started from a smart notification. */
public class SmartPlayOptions {
    public boolean isFromSmartNotification = false;
}
