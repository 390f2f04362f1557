/*
 * Wraps the uid, headers and query parameters for an up-next URL call. A Builder gathers them
 * through chained setters, and create() passes it to the private constructor, which throws
 * IllegalArgumentException when uid was never set.
 */
package com.valroto.android.foxkit.metadata.api.requests

class PlayerUpNextUrlRequest private constructor(builder: Builder) {
    val uid: String
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        uid = builder.uid
            ?: throw IllegalArgumentException("uid must be set for a proper request to be formed.")
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    class Builder {
        internal var uid: String? = null
        /**
         * Headers and query parameters default to fresh empty maps per builder. The setters
         * replace them by reference, so the request holds the caller's own map.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
        internal var queryParameters: HashMap<String, String> = hashMapOf()

        fun create() =
            PlayerUpNextUrlRequest(this)

        fun setHeaders(headers: HashMap<String, String>) =
            this.apply { this.headers = headers }

        fun setQueryParameters(queryParameters: HashMap<String, String>) =
            this.apply { this.queryParameters = queryParameters }

        fun setUid(uid: String) =
            this.apply { this.uid = uid }
    }
}
