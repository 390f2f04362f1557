/*
 * Builds request headers holding only the API key under X-Insert-Key, in a new mutable map per
 * call.
 */
package app.newrelic.events

internal class NewRelicHeaderFactory {

   fun createHeaders(
        apiKey: String
    ): HashMap<String, String> {

        return HashMap<String, String>().apply {
                put("X-Insert-Key", apiKey)
        }
    }
}
