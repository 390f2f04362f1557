/*
 * Picks the backend environment from a JVM system property.
 */
package device

/** The backend the app runs against. */
enum class Environment { PROD, STAGING }

/**
 * The app's environment: the setting "tv.environment" (system property; unset, PROD).
 */
class EnvironmentProvider {
    /**
     * valueOf is case-sensitive, so any value other than exactly PROD or STAGING throws
     * IllegalArgumentException.
     */
    fun environment(): Environment = Environment.valueOf(System.getProperty("tv.environment", Environment.PROD.name))
}
