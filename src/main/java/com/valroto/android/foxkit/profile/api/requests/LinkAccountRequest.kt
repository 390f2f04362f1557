/*
 * Carries the data to link an account: a required email, plus an optional password, Google and
 * Facebook tokens and headers. The Builder or the linkAccountRequest block collects them, and
 * create hands them to the private constructor. The constructor turns unset strings into empty
 * strings, then rejects the request unless at least one token is non-empty.
 */
package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

/**
 * toString prints the email but masks the password and both tokens, even when they are empty.
 */
class LinkAccountRequest private constructor(builder: Builder) {
    // GENERAL

    override fun toString() = "LinkAccountRequest {" +
        "email='$email', " +
        "password='***', " +
        "googleToken='***', " +
        "facebookToken='***'" +
        "}"

    // PUBLIC INTERFACE

    val email: String = builder.email ?: throw IllegalArgumentException(EMAIL_REQUIRED)
    val password: String = builder.password ?: ""
    val googleToken: String = builder.googleToken ?: ""
    val facebookToken: String = builder.facebookToken ?: ""
    val headers = builder.headers

    // INITIALIZERS

    init {
        // Runs after the property initializers above, so the tokens already hold their
        // empty-string defaults. For example, setting only setFacebookToken("abc") passes, while
        // setGoogleToken("") alone still throws.
        if (googleToken.isEmpty() && facebookToken.isEmpty()) {
            throw IllegalArgumentException(TOKEN_REQUIRED)
        }
    }

    // BUILDER

    class Builder {

        // PROPERTIES

        internal var email: String? = null
            private set
        internal var password: String? = null
            private set
        internal var googleToken: String? = null
            private set
        internal var facebookToken: String? = null
            private set
        /**
         * Each Builder starts with its own empty map, so requests built without setHeaders never
         * share one.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        // SETTERS

        fun setEmail(email: String) = apply {
            this.email = email
        }

        fun setPassword(password: String) = apply {
            this.password = password
        }

        fun setGoogleToken(googleToken: String) = apply {
            this.googleToken = googleToken
        }

        fun setFacebookToken(facebookToken: String) = apply {
            this.facebookToken = facebookToken
        }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        // FINALIZATION

        fun create(): LinkAccountRequest {
            return LinkAccountRequest(this)
        }
    }
}

/**
 * === LinkAccountRequest ===
 */
inline fun linkAccountRequest(crossinline buildRequest: LinkAccountRequest.Builder.() -> Unit): LinkAccountRequest {
    val builder = LinkAccountRequest.Builder()
    builder.buildRequest()
    return builder.create()
}

// ERRORS

private const val TOKEN_REQUIRED = "Google token or Facebook token must be set for a proper request to be formed."
