package com.valroto.android.foxkit.profile.api.requests

class UnlinkAccountRequest private constructor(builder: Builder) {

    /**
     * Validation runs in declaration order, so a missing email throws before the token check in
     * init is ever reached.
     */
    val email = builder.email ?: throw IllegalArgumentException(EMAIL_REQUIRED)
    val googleToken = builder.googleToken
    val facebookToken = builder.facebookToken
    val headers: HashMap<String, String> = builder.headers

    init {
        // At least one of the two tokens must be non-empty; an empty string counts the same as
        // null, so setGoogleToken("") alone still fails.
        if (googleToken.isNullOrEmpty() && facebookToken.isNullOrEmpty()) {
            throw IllegalArgumentException(TOKEN_REQUIRED)
        }
    }

    /**
     * Only the email is printed, so the tokens and headers stay out of logs built from this
     * string.
     */
    override fun toString() = "UnlinkAccountRequest {email='$email'}"

    class Builder {
        internal var email: String? = null
        internal var googleToken: String? = null
        internal var facebookToken: String? = null
        internal var headers = HashMap<String, String>()

        fun setEmail(email: String?) = apply { this.email = email }
        fun setGoogleToken(googleToken: String?) = apply { this.googleToken = googleToken }
        fun setFacebookToken(facebookToken: String?) = apply { this.facebookToken = facebookToken }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = UnlinkAccountRequest(this)
    }
}

/**
 * Runs the caller's block on a fresh builder and then creates the request, so a missing email or
 * token surfaces as IllegalArgumentException from this call.
 */
fun unlinkAccountRequest(
    buildRequest: UnlinkAccountRequest.Builder.() -> Unit
): UnlinkAccountRequest {
    val builder = UnlinkAccountRequest.Builder()
    builder.buildRequest()
    return builder.create()
}

private const val EMAIL_REQUIRED = "Email must be set for a proper request to be formed."
private const val TOKEN_REQUIRED = "Google token or Facebook token must be set for a proper request to be formed."
