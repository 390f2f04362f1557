/*
 * A checked exception with a fixed message; callers must catch or declare it.
 */
package tv.belsario.config.api;

/** Thrown when a config value is asked for while no config is active. */
public class ConfigDBException extends Exception {
    public ConfigDBException() {
        super("Config is not active");
    }
}
