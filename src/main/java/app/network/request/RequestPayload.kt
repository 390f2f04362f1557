package app.network.request

/**
 * What a request sends.
 */
sealed class RequestPayload {
    /** Text content of the given media type, e.g. JSON. */
    data class RequestBody(val contentType: String, val content: String) : RequestPayload()
}
