package app.network.request

/**
 * One HTTP request for the request executor: where, how, with which headers and body.
 */
data class ApiRequest(
    val url: String,
    val method: HttpMethod,
    val headers: Map<String, String>,
    val body: RequestPayload? = null,
)
