/*
 * Chooses between two config services, production and staging.
 */
package tv.belsario.config.api;

/** Which config service the SDK asks. */
public enum URLMode {
    PRODUCTION, STAGING
}
