/*
 * Holds the fields of a magic-link request, which a nested fluent Builder collects and the private
 * constructor copies when create() is called. email and clientId must be set before create(), or
 * the constructor throws IllegalArgumentException. Every other field may stay null, and headers
 * default to an empty map. Most properties are var, so callers can change them after the request
 * is created.
 */
package com.valroto.android.foxkit.profile.api.requests

class CreateMagicLinkRequest private constructor(builder: Builder) {

    /**
     * Property initializers run in declaration order, so a missing email is reported before a
     * missing clientId.
     */
    var email: String = builder.email ?: throw IllegalArgumentException("Email is required!")

    var clientId: String = builder.clientId ?: throw IllegalArgumentException("Client_id is required!")

    var codeChallenge: String? = builder.codeChallenge

    var redirectUrl: String? = builder.redirectUrl

    var state: String? = builder.state

    var recaptchaToken: String? = builder.recaptchaToken

    /**
     * Keeps the same map reference the builder held, and it stays val unlike the other fields; the
     * builder's default is a read-only empty map.
     */
    val headers: Map<String, String> = builder.headers

    var xid: String? = builder.xid

    var referrerUrl: String? = builder.referrerUrl

    /**
     * The builder that is used to create a [CreateMagicLinkRequest]
     */
    class Builder {
        internal var email: String? = null
        internal var clientId: String? = null
        internal var codeChallenge: String? = null
        internal var redirectUrl: String? = null
        internal var state: String? = null
        internal var recaptchaToken: String? = null
        internal var headers: Map<String, String> = mapOf()
        internal var xid: String? = null
        internal var referrerUrl: String? = null

        //region modifiers
        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        /**
         * The client_id argument is stored in clientId, which is the field the constructor checks.
         */
        fun setClientId(client_id: String): Builder {
            this.clientId = client_id
            return this
        }

        fun setCodeChallenge(codeChallenge: String): Builder {
            this.codeChallenge = codeChallenge
            return this
        }

        fun setRedirectUrl(redirectUrl: String): Builder {
            this.redirectUrl = redirectUrl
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

        fun setXid(xid: String): Builder {
            this.xid = xid
            return this
        }

        fun setReferrerUrl(referrerUrl: String): Builder {
            this.referrerUrl = referrerUrl
            return this
        }

        /**
         * Replaces the whole header map instead of merging into it.
         */
        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }

        //endregion

        fun create(): CreateMagicLinkRequest {
            return CreateMagicLinkRequest(this)
        }
    }
}
