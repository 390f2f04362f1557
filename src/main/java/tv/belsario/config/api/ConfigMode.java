/*
 * Two sources: the config service, or running with no config.
 */
package tv.belsario.config.api;

/** Where the active config came from. */
public enum ConfigMode {
    CONFIG_SERVICE_MODE, NO_CONFIG_MODE
}
