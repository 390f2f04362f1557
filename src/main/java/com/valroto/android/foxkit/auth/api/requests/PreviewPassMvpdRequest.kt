/*
 * Describes a preview-pass call for one MVPD on one device, with a chaining flag and header and
 * query maps. The Builder accepts nulls freely, and validation happens only when create runs the
 * private constructor. An unset device or MVPD id therefore surfaces as an
 * IllegalArgumentException from create or from previewPassMvpdRequest.
 */
package com.valroto.android.foxkit.auth.api.requests

class PreviewPassMvpdRequest private constructor(
    builder: Builder
) {
    /**
     * Properties initialize in declaration order, so when both ids are missing the message names
     * deviceId. An empty string is non-null and passes this check.
     */
    val deviceId: String = builder.deviceId ?: throw IllegalArgumentException(DEVICE_ID_REQUIRED)
    val mvpdId: String = builder.mvpdId ?: throw IllegalArgumentException(MVPD_ID_REQUIRED)
    val isChainRequestEnabled: Boolean = builder.isChainRequestEnabled

    val headers: HashMap<String, String> = builder.headers
    val queryParameters: HashMap<String, String> = builder.queryParameters

    class Builder {

        var deviceId: String? = null
            private set

        var mvpdId: String? = null
            private set

        var isChainRequestEnabled: Boolean = false
            private set

        var headers: HashMap<String, String> = hashMapOf()
            private set

        var queryParameters: HashMap<String, String> = hashMapOf()
            private set

        /**
         * This may be called repeatedly; each call re-validates and returns a new request that
         * shares this builder's header and query maps.
         */
        fun create(): PreviewPassMvpdRequest {
            return PreviewPassMvpdRequest(this)
        }

        fun setDeviceId(deviceId: String?) = apply {
            this.deviceId = deviceId
        }

        fun setMvpdId(mvpdId: String?) = apply {
            this.mvpdId = mvpdId
        }

        fun setIsChainRequestEnabled(isChainRequestEnabled: Boolean) = apply {
            this.isChainRequestEnabled = isChainRequestEnabled
        }

        fun setHeaders(headers: HashMap<String, String>) = apply {
            this.headers = headers
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>) = apply {
            this.queryParameters = queryParameters
        }
    }
}

/**
 * This is the message text for the exception thrown when the builder's id is still null.
 */
private const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."
private const val MVPD_ID_REQUIRED = "mvpdId must be set for a proper request to be formed."

/**
 * @param buildRequest lambda to build a [PreviewPassMvpdRequest].
 * @return The new [PreviewPassMvpdRequest] instance.
 */
fun previewPassMvpdRequest(buildRequest: PreviewPassMvpdRequest.Builder.() -> Unit): PreviewPassMvpdRequest {
    return PreviewPassMvpdRequest.Builder()
        .apply(buildRequest)
        .create()
}
