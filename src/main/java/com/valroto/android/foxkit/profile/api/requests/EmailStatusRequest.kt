/*
 * Describes a request for an email's status. create() throws when no email was set, but an empty
 * string is still accepted since only null is checked. Headers default to a fresh empty map, and
 * toString shows only the email.
 */
package com.valroto.android.foxkit.profile.api.requests

class EmailStatusRequest
private constructor(builder: Builder) {
    val email = builder.email
            ?: throw IllegalArgumentException(EMAIL_REQUIRED)
    val headers = builder.headers

    class Builder {
        internal var email: String? = null
        internal var headers = HashMap<String, String>()

        fun setEmail(email : String) : Builder {
            this.email = email
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): EmailStatusRequest {
            return EmailStatusRequest(this)
        }
    }

    override fun toString(): String {
        return ("EmailStatusRequest {"
                + "email='" + email + '\''
                + '}')
    }
}
