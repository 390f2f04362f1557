/*
 * Holds the values for an entitlements request: device id and type, requestor, resource, and
 * header and query parameter maps. The Builder, used directly or through getEntitlementsRequest,
 * gathers nullable values. create turns each missing string into an empty string, so no field is
 * required and create does not throw. The maps are passed over by reference from the builder.
 */
package com.valroto.android.foxkit.auth.api.requests

class GetEntitlementsRequest private constructor(builder: Builder) {
    /* The device identifier. */
    val deviceId: String

    /* The device platform type. */
    val deviceType: String

    /* The requestor identifier. */
    var requestor: String

    /* The requested resource. */
    val resource: String

    /* Standard headers for the request. */
    val headers: HashMap<String, String?>

    /* Parameters that should be added to the query string of the request. */
    val queryParameters: HashMap<String, String?>

    init {
        // There are no null checks here, so an unset device id gives an empty string rather than
        // an exception.
        deviceId = builder.getDeviceId() ?: ""
        deviceType = builder.getDeviceType() ?: ""
        // requestor is the only field declared var, so unlike the others it can be reassigned
        // after create.
        requestor = builder.getRequestor() ?: ""
        resource = builder.getResource() ?: ""
        headers = builder.getHeaders()
        queryParameters = builder.getQueryParameters()
    }

    class Builder {
        private var deviceId: String? = null
        private var deviceType: String? = null
        private var requestor: String? = null
        private var resource: String? = null
        private var headers: HashMap<String, String?> = hashMapOf()
        private var queryParameters: HashMap<String, String?> = hashMapOf()

        fun create() = GetEntitlementsRequest(this)

        fun getDeviceId() = deviceId

        fun getDeviceType() = deviceType

        fun getHeaders() = headers

        fun getQueryParameters() = queryParameters

        fun getRequestor() = requestor

        fun getResource() = resource

        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun setDeviceType(deviceType: String?) = apply { this.deviceType = deviceType }

        fun setHeaders(headers: HashMap<String, String?>) = apply { this.headers = headers }

        fun setQueryParameters(queryParameters: HashMap<String, String?>) =
            apply { this.queryParameters = queryParameters }

        fun setRequestor(requestor: String?) = apply { this.requestor = requestor }

        fun setResource(resource: String?) = apply { this.resource = resource }
    }
}

/**
 * Example: getEntitlementsRequest { setResource("r") } gives resource "r" with deviceId,
 * deviceType and requestor all empty.
 */
fun getEntitlementsRequest(
    buildRequest: GetEntitlementsRequest.Builder.() -> Unit
): GetEntitlementsRequest {
    return GetEntitlementsRequest.Builder().apply(buildRequest).create()
}
