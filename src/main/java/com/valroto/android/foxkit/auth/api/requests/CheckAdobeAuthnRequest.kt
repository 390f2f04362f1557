/*
 * Holds the values for an authentication check request: a required device id plus header and query
 * parameter maps. The Builder, used directly or through checkAdobeAuthnRequest, collects the
 * values, and create validates the id.
 */
package com.valroto.android.foxkit.auth.api.requests

class CheckAdobeAuthnRequest private constructor(builder: Builder) {
        /* The device identifier. */
        val deviceId: String

        /* Standard headers for the request. */
        val headers: HashMap<String, String?>

        /* Parameters that should be added to the query string of the request. */
        val queryParameters: HashMap<String, String?>

    init {
        // setDeviceId accepts null, so explicitly setting null also fails here with
        // IllegalArgumentException.
        deviceId = builder.getDeviceId() ?:
        throw IllegalArgumentException(DEVICE_ID_REQUIRED)
        // Both maps start as new empty maps in the builder and are kept by reference.
        headers = builder.getHeaders()
        queryParameters = builder.getQueryParameters()
    }

    class Builder {
        private var deviceId: String? = null
        private var headers: HashMap<String, String?> = hashMapOf()
        private var queryParameters: HashMap<String, String?> = hashMapOf()

        fun create() = CheckAdobeAuthnRequest(this)

        fun getDeviceId() = deviceId

        fun getHeaders() = headers

        fun getQueryParameters() = queryParameters

        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun setHeaders(headers: HashMap<String, String?>) = apply { this.headers = headers }

        fun setQueryParameters(queryParameters: HashMap<String, String?>) =
            apply { this.queryParameters = queryParameters }
    }


}

/**
 * Example: checkAdobeAuthnRequest { setQueryParameters(hashMapOf("k" to "v")) } throws, because no
 * device id was set.
 */
fun checkAdobeAuthnRequest(
    buildRequest: CheckAdobeAuthnRequest.Builder.() -> Unit
): CheckAdobeAuthnRequest {
    return CheckAdobeAuthnRequest.Builder().apply(buildRequest).create()
}

private const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."
