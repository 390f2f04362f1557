/*
 * Two run states only, with no finer steps between them.
 */
package tv.belsario.config.api;

/** Whether the SDK runs with a fetched config. */
public enum SDKMode {
    ACTIVE, INACTIVE
}
