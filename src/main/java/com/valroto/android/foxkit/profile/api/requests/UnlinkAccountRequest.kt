/*
 * Builds an immutable request with an email, a Google token, a Facebook token and headers, plus a
 * DSL function that fills a fresh Builder and calls create(). The private constructor requires an
 * email and at least one non-empty token. It turns missing tokens into empty strings before
 * checking them.
 */
package com.valroto.android.foxkit.profile.api.requests

class UnlinkAccountRequest private constructor(builder: UnlinkAccountRequest.Builder) {
    /**
     * /** @suppress */
     */
    val email: String
    /**
     * /** @suppress */
     */
    val googleToken: String
    /**
     * /** @suppress */
     */
    val facebookToken: String
    /**
     * /** @suppress */
     */
    val headers: HashMap<String, String>

    init {
        // The email check runs before the token check, so a request missing both reports the
        // email.
        this.email = builder.getEmail() ?: throw IllegalArgumentException("Email must be set for a proper request to be formed.")
        this.googleToken = builder.getGoogleToken() ?: ""
        // Unset tokens become "", so the length test below treats unset and empty alike.
        this.facebookToken = builder.getFacebookToken() ?: ""
        this.headers = builder.getHeaders()

        // For example, setGoogleToken("") with no Facebook token throws, while any non-empty token
        // passes.
        if (this.googleToken.length == 0 && this.facebookToken.length == 0) throw IllegalArgumentException("Google token or Facebook token must be set for a proper request to be formed.");
    }

    override fun toString(): String {
        // Both tokens are masked in this text; headers are left out.
        return "UnlinkAccountRequest {" +
                "email='$email'" +
                ", googleToken='***'" +
                ", facebookToken='***'" +
                '}'.toString()
    }

    class Builder() {
        private var email: String? = null
        private var googleToken: String? = null
        private var facebookToken: String? = null
        private var headers = HashMap<String, String>()

        internal fun getEmail(): String? {
            return this.email
        }

        internal fun getGoogleToken(): String? {
            return this.googleToken
        }

        internal fun getFacebookToken(): String? {
            return this.facebookToken
        }

        internal fun getHeaders(): HashMap<String, String> {
            return this.headers
        }

        /**
         * Validation happens in the constructor, so any IllegalArgumentException comes out of this
         * call.
         */
        fun create(): UnlinkAccountRequest {
            return UnlinkAccountRequest(this)
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setGoogleToken(googleToken: String): Builder {
            this.googleToken = googleToken
            return this
        }

        fun setFacebookToken(facebookToken: String): Builder {
            this.facebookToken = facebookToken
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }
    }
}

fun unlinkAccountRequest(
    buildRequest: UnlinkAccountRequest.Builder.() -> Unit
): UnlinkAccountRequest {
    val builder = UnlinkAccountRequest.Builder()
    // The lambda runs as an extension on the builder, so its setter calls need no receiver.
    // create() then validates the result.
    builder.buildRequest()
    return builder.create()
}
