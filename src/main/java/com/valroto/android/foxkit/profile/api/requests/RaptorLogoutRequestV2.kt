package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.client.VenuBaseUrl

class RaptorLogoutRequestV2 private constructor(builder: Builder) {
    /**
     * The refreshToken obtained from a user's refresh token used to invalidate a user's tokens.
     */
    val refreshToken: String

    /**
     * The base API URL to leverage. Defaults to production.
     */
    val baseUrl: String

    init {
        refreshToken = builder.refreshToken
            ?: throw IllegalArgumentException("refreshToken must be set for a proper request to be formed.")

        // Only the URL string is kept, resolved from the chosen VenuBaseUrl at creation time.
        baseUrl = builder.baseUrl.url
    }

    open class Builder {
        internal var refreshToken: String? = null
            private set
        /**
         * Defaults to production and, unlike the other fields, has a public getter.
         */
        internal var baseUrl: VenuBaseUrl = VenuBaseUrl.Production()

        /**
         * Sets the [refreshToken] for the request.
         *
         * @param refreshToken The [refreshToken] string
         */
        fun setRefreshToken(refreshToken: String?): Builder {
            this.refreshToken = refreshToken
            return this
        }

        /**
         * Allows you to set a custom [baseUrl] if needed. If this method is not used, default will
         * be [VenuBaseUrl.Production].
         *
         * @param baseUrl The [VenuBaseUrl] to set.
         */
        fun setBaseUrl(baseUrl: VenuBaseUrl): Builder {
            this.baseUrl = baseUrl
            return this
        }

        /**
         * Creates the [RaptorLogoutRequestV2] using the [Builder] instance.
         *
         * @return [RaptorLogoutRequestV2] The newly created [RaptorLogoutRequestV2] instance.
         */
        fun create(): RaptorLogoutRequestV2 = RaptorLogoutRequestV2(this)
    }

    /**
     * A utility override to print out the refreshToken.
     */
    override fun toString(): String = "RaptorLogoutRequestV2 {refreshToken='$refreshToken'}"
}
