package app.network

/**
 * The network settings the HTTP client and the Retrofit instances are built from.
 */
class NetworkUtils(val environment: Environment)
