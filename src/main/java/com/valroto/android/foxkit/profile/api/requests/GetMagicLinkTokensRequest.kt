/*
 * Holds the parameters for exchanging a device code for tokens, collected through Builder and
 * checked once in the constructor. setDeviceCode must be called before create(), because a missing
 * device code throws. A missing grant type falls back to the device-code grant URN, and a missing
 * code verifier becomes an empty string.
 */
package com.valroto.android.foxkit.profile.api.requests

/**
 * Request for exchanging a [deviceCode] for tokens from Magic Link
 */
class GetMagicLinkTokensRequest private constructor(builder: Builder) {
    /**
     * Unlike headers, these three fields are var, so they can be changed after creation.
     */
    var deviceCode: String
    var grantType: String
    var codeVerifier: String
    val headers: Map<String, String>

    init {
        deviceCode = builder.deviceCode ?: throw IllegalArgumentException("Device_code is required!")
        grantType = builder.grantType ?: "urn:ietf:params:oauth:grant-type:device_code"
        codeVerifier = builder.codeVerifier ?: ""
        headers = builder.headers
    }

    /**
     *This is the mutator object that builds the [GetMagicLinkTokensRequest]
     */
    class Builder {
        internal var deviceCode: String? = null
            private set
        internal var grantType: String? = null
            private set
        internal var codeVerifier: String? = null
            private set
        /**
         * Defaults to an empty read-only map, so a request built without setHeaders carries no
         * headers.
         */
        internal var headers: Map<String, String> = emptyMap()
            private set

        /**
         *Sets the device code for the request
         */
        fun setDeviceCode(device_code: String) = apply { this.deviceCode = device_code }
        fun setGrantType(grant_type: String) = apply { this.grantType = grant_type }
        fun setCodeVerifier(code_verifier: String) = apply { this.codeVerifier = code_verifier }

        fun setHeaders(headers: Map<String, String>) = apply { this.headers = headers }
        fun create(): GetMagicLinkTokensRequest = GetMagicLinkTokensRequest(this)
    }
}
