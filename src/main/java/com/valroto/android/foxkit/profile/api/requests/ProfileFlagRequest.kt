/*
 * Carries a required boolean fi and a header map, assembled by the nested Builder. create throws
 * IllegalArgumentException when setProfileFlag was never called, and headers default to an empty
 * map.
 */
package com.valroto.android.foxkit.profile.api.requests

class ProfileFlagRequest private constructor(builder: Builder) {
    var fi: Boolean
    val headers: Map<String, String>

    init {
        this.fi = builder.fi ?: throw IllegalArgumentException("fi is required!")
        this.headers = builder.headers
    }

    /**
     * Returns a new Builder preset with this request's fi and headers, so calling create on it
     * gives a request with the same values.
     */
    fun toSetProfileFlag(): Builder {
        return Builder().setProfileFlag(this.fi).setHeaders(this.headers)
    }

    class Builder {
        internal var fi: Boolean? = null
            private set
        internal var headers: Map<String, String> = mapOf()
            private set

        fun setProfileFlag(fi: Boolean): Builder {
            this.fi = fi
            return this
        }

        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): ProfileFlagRequest {
            return ProfileFlagRequest(this)
        }
    }
}
