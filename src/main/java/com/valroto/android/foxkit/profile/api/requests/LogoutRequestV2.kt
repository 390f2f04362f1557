package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

class LogoutRequestV2 private constructor(builder: Builder) {
    /**
     * The refreshToken obtained from a user's refresh token used to invalidate a user's tokens.
     */
    val refreshToken: String

    /**
     * An associative array of [String]s containing a [String] representing a header key and a
     * [String] representing a header value. In most cases this isn't necessary, but if a
     * request requires special headers, the headers can be added here.
     */
    val headers: HashMap<String, String>

    /**
     * An associative array of [String]s containing a [String] representing a query parameter key
     * and a [String] representing a query parameter value. In most cases this isn't necessary, but
     * if a request requires special query parameters, the query parameters can be added here.
     */
    val queryParameters: HashMap<String, String>

    /**
     * The refresh token is the only required field; headers and query parameters default to empty
     * maps.
     */
    init {
        refreshToken = builder.refreshToken
            ?: throw IllegalArgumentException("refreshToken must be set for a proper request to be formed.")

        // Both maps are kept by reference, so later edits to the caller's maps show through.
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    open class Builder {
        internal var refreshToken: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set
        internal var queryParameters: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Sets the [refreshToken] for the request.
         *
         * @param refreshToken The [refreshToken] string
         */
        fun setRefreshToken(refreshToken: String?): Builder {
            // Accepts null so a missing token surfaces as IllegalArgumentException at create time
            // instead of at the call site.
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
         * Sets the [queryParameters] for the request.
         *
         * @param queryParameters The [queryParameters] to set
         */
        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        /**
         * Creates the [LogoutRequestV2] using the [Builder] instance.
         *
         * @return [LogoutRequestV2] The newly created [LogoutRequestV2] instance.
         */
        fun create(): LogoutRequestV2 = LogoutRequestV2(this)
    }

    /**
     * A utility override to print out the refreshToken.
     */
    override fun toString(): String = "LogoutRequestV2 {refreshToken='$refreshToken'}"
}
