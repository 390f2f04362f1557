/*
 * Describes a graph call: a required id, the fetchSelmeMexEnvelope, fetchTradeDeskToken and
 * enabled flags, optional headers and an override URL. A Builder or the graphRequest block gathers
 * the values, and create passes them to the private constructor, which throws
 * IllegalArgumentException when id was never set.
 */
package com.valroto.android.foxkit.profile.api.requests

class GraphRequest private constructor(builder: Builder) {

    // PUBLIC INTERFACE

    val headers: Map<String, String> = builder.headers
    /**
     * The same message goes out for both a missing fetchSelmeMexEnvelope and a missing
     * fetchTradeDeskToken.
     */
    var id: String? = builder.id ?: throw IllegalArgumentException("id is required!")
    var fetchSelmeMexEnvelope = builder.fetchSelmeMexEnvelope ?: throw IllegalArgumentException("fetchTradeDeskToken is required!")
    var fetchTradeDeskToken = builder.fetchTradeDeskToken ?: throw IllegalArgumentException("fetchTradeDeskToken is required!")
    var enabled = builder.enabled ?: throw IllegalArgumentException("enabled is required!")
    /**
     * Stays null unless setOverrideUrl was called.
     */
    var overrideUrl: String? = builder.overrideUrl

    // BUILDER

    class Builder {

        // PROPERTIES

        internal var headers: Map<String, String> = emptyMap()
            private set
        internal var overrideUrl: String? = null
            private set
        internal var id: String? = null
            private set
        /**
         * The three flags start as false rather than null, so a caller that never calls their
         * setters gets false in the request.
         */
        internal var fetchSelmeMexEnvelope: Boolean? = false
            private set
        internal var fetchTradeDeskToken: Boolean? = false
            private set
        internal var enabled: Boolean? = false
            private set

        // SETTERS

        fun setHeaders(headers: Map<String, String>) = apply { this.headers = headers }
        fun setId(id: String) = apply { this.id = id }
        fun setFetchSelmeMexEnvelope(fetchSelmeMexEnvelope: Boolean) = apply { this.fetchSelmeMexEnvelope = fetchSelmeMexEnvelope }
        fun setFetchTradeDeskToken(fetchTradeDeskToken: Boolean) = apply { this.fetchTradeDeskToken = fetchTradeDeskToken }
        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }
        fun setOverrideUrl(overrideUrl: String) = apply { this.overrideUrl = overrideUrl }

        // FINALIZATION

        fun create(): GraphRequest {
            return GraphRequest(this)
        }
    }
}

/**
 * === GraphRequest ===
 */
inline fun graphRequest(crossinline buildRequest: GraphRequest.Builder.() -> Unit): GraphRequest {
    val builder = GraphRequest.Builder()
    // Runs the caller's block on the new builder before create, so every setter call lands before
    // the id is checked.
    builder.buildRequest()
    return builder.create()
}
