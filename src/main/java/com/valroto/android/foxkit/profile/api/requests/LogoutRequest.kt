/*
 * Holds the headers for a logout call, built through a nested Builder whose setHeaders replaces
 * the default empty HashMap; the same map instance is kept, not copied.
 */
package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

class LogoutRequest private constructor(builder: Builder) {
    val headers: HashMap<String, String>

    init {
        this.headers = builder.headers
    }

    open class Builder {
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): LogoutRequest {
            return LogoutRequest(this)
        }
    }
}
