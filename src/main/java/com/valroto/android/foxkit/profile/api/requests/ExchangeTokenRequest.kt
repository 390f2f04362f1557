/*
 * Wraps only a header map. Nothing is validated, so create() cannot throw, and without setHeaders
 * the map is a fresh empty HashMap.
 */
package com.valroto.android.foxkit.profile.api.requests

class ExchangeTokenRequest
private constructor(builder: Builder) {

    val headers = builder.headers

    class Builder {
        internal var headers = HashMap<String, String>()

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): ExchangeTokenRequest {
            return ExchangeTokenRequest(this)
        }
    }
}
