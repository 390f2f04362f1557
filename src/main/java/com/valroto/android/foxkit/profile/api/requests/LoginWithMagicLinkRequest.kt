/*
 * Collects the inputs for a magic-link login: a required email and client ID, an optional code
 * verifier, redirect URL, state, reCAPTCHA token and referrer URL, and a header map. Callers fill
 * a Builder through chained setters, then create passes that builder to the private constructor.
 * The constructor copies each field and rejects a missing email or client ID with
 * IllegalArgumentException. toCreateMagicLinkRequestBuilder then carries these values over into a
 * CreateMagicLinkRequest.Builder.
 */
package com.valroto.android.foxkit.profile.api.requests

class LoginWithMagicLinkRequest private constructor(builder: Builder) {

    var clientId: String
    var email: String
    var codeVerifier: String?
    var redirectUrl: String?
    var state: String?
    var recaptchaToken: String?
    val headers: Map<String, String>
    var referrerUrl: String?

    init {
        // Email is checked before clientId, so a builder missing both fails with the email
        // message.
        this.email = builder.email ?: throw IllegalArgumentException("Email is required!")
        this.clientId = builder.clientId ?: throw IllegalArgumentException("Client_id is required!")
        this.codeVerifier = builder.codeVerifier
        this.redirectUrl = builder.redirectUrl
        this.state = builder.state
        this.recaptchaToken = builder.recaptchaToken
        this.headers = builder.headers
        this.referrerUrl = builder.referrerUrl
    }

    /**
     * Every field except codeVerifier is copied, and the returned builder has not been created
     * yet, so callers can still change it.
     */
    fun toCreateMagicLinkRequestBuilder(): CreateMagicLinkRequest.Builder {
        val requestBuilder = CreateMagicLinkRequest.Builder().setEmail(this.email).setClientId(this.clientId)
        // Each optional setter is called only when the value is non-null.
        this.redirectUrl?.let { requestBuilder.setRedirectUrl(it) }
        this.state?.let { requestBuilder.setState(it) }
        this.recaptchaToken?.let { requestBuilder.setRecaptchaToken(it) }
        this.referrerUrl?.let { requestBuilder.setReferrerUrl(it) }
        return requestBuilder.setHeaders(this.headers)
    }

    /**
     * Properties are internal to read but private to write, so only these setters change them, and
     * each setter returns this for chaining.
     */
    class Builder {
        internal var clientId: String? = null
            private set
        internal var email: String? = null
            private set
        internal var codeVerifier: String? = null
            private set
        internal var redirectUrl: String? = null
            private set
        internal var state: String? = null
            private set
        internal var recaptchaToken: String? = null
            private set
        /**
         * Starts empty, so headers are never required.
         */
        internal var headers: Map<String, String> = mapOf()
            private set
        internal var referrerUrl: String? = null
            private set

        fun setClientId(client_id: String): Builder {
            this.clientId = client_id
            return this
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setCodeVerifier(codeChallenge: String): Builder {
            this.codeVerifier = codeChallenge
            return this
        }

        fun setRedirectUrl(redirectUrl: String): Builder {
            this.redirectUrl = redirectUrl
            return this
        }

        fun setReferrerUrl(referrerUrl: String): Builder {
            this.referrerUrl = referrerUrl
            return this
        }

        fun setState(state: String): Builder {
            this.state = state
            return this
        }

        fun setRecaptchaToken(recaptchaToken: String): Builder {
            this.recaptchaToken = recaptchaToken
            return this
        }

        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): LoginWithMagicLinkRequest {
            return LoginWithMagicLinkRequest(this)
        }
    }
}
