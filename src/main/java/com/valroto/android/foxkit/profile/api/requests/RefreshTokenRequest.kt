package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

/**
 * Unlike LogoutRequestV2, a missing token does not throw here.
 */
class RefreshTokenRequest private constructor(builder: Builder) {
    /**
     * The refreshToken obtained from a user's refresh token used to update a user's tokens.
     */
    val refreshToken: String

    /**
     * An associative array of [String]s containing a [String] representing a header key and a
     * [String] representing a header value. In most cases this isn't necessary, but if a
     * request requires special headers, the headers can be added here.
     */
    val headers: HashMap<String, String>

    init {
        // A null token becomes an empty string, so creation always succeeds.
        refreshToken = builder.refreshToken ?: ""

        headers = builder.headers
    }

    class Builder {
        internal var refreshToken: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Sets the [refreshToken] for the request.
         *
         * @param refreshToken The [refreshToken] string
         */
        fun setRefreshToken(refreshToken: String?): Builder {
            // Null is allowed and ends up as an empty string.
            this.refreshToken = refreshToken
            return this
        }

        /**
         * Sets the [headers] for the request.
         *
         * @param headers The [headers] to set
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        /**
         * Creates the [RefreshTokenRequest] using the [Builder] instance.
         *
         * @return [RefreshTokenRequest] The newly created [RefreshTokenRequest] instance
         */
        fun create(): RefreshTokenRequest = RefreshTokenRequest(this)
    }

    /**
     * A utility override to print out the refreshToken.
     */
    override fun toString(): String = "RefreshTokenRequest {refreshToken='$refreshToken'}"
}
