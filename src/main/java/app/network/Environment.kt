/*
 * Holds the two base URLs. fromSettings rereads the system properties on each call and uses one
 * shared default for whichever URL is unset.
 */
package app.network

/**
 * Where the app's own backends are. The base URLs are settings (system properties
 * `foxweather.weather.url` and `foxweather.content.url`); unset, they point at the stand-in server
 * on this machine (stubs/server).
 */
data class Environment(
    val weatherBaseUrl: String,
    val contentBaseUrl: String,
) {
    companion object {
        /**
         * Ends in a slash, which Retrofit's baseUrl requires; property values need one too.
         */
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

        fun fromSettings(): Environment = Environment(
            weatherBaseUrl = System.getProperty("foxweather.weather.url", DEFAULT_BASE_URL),
            contentBaseUrl = System.getProperty("foxweather.content.url", DEFAULT_BASE_URL),
        )
    }
}
