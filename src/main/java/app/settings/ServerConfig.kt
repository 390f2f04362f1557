/*
 * Holds server settings whose setters normalize the base URL and the auth token when they are
 * assigned.
 */
package app.settings

class ServerConfig {
    var name: String? = null
    var baseUrl: String? = null
        set(value) {
            field = when {
                value!!.endsWith("/") -> value

                else -> "$value/"
            }.let {
                when {
                    it.startsWith("http://") -> it
                    it.startsWith("https://") -> it
                    else -> "https://$it"
                }
            }
        }
    var authToken: String? = null
        set(value) {
            // Adds the "Bearer " prefix unless it is already there, so "abc" is stored as "Bearer
            // abc".
            field = when {
                value?.startsWith("Bearer ") == true -> value
                else -> "Bearer $value"
            }
        }
    var enabled: Boolean? = null
}
