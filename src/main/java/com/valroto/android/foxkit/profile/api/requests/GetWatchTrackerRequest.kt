/*
 * Collects what a watch tracker call needs: a required profile id, optional headers, query
 * parameters and base URL override, and a result limit. Values are set on the Builder and are
 * checked only when create runs the private constructor, which throws IllegalArgumentException if
 * setProfileId was never called.
 */
package com.valroto.android.foxkit.profile.api.requests

class GetWatchTrackerRequest private constructor(builder: Builder) {

    // PUBLIC INTERFACE

    val profileId: String = builder.profileId ?: throw IllegalArgumentException("ProfileId is required!")
    /**
     * Unset headers and query parameters become empty maps, so readers never see null here.
     */
    val headers: Map<String, String> = builder.headers ?: emptyMap()
    val queryParameters: Map<String, String> = builder.queryParameters ?: emptyMap()
    val limit: Int = builder.limit
    val baseUrlOverride = builder.baseUrlOverride

    // BUILDER

    class Builder {

        // PROPERTIES

        internal var queryParameters: Map<String, String>? = null
            private set
        internal var profileId: String? = null
            private set
        internal var headers: Map<String, String>? = null
            private set
        internal var baseUrlOverride: String? = null
            private set
        /**
         * Defaults to 12, and setLimit accepts any Int, including zero or a negative value,
         * without a check.
         */
        internal var limit = 12
            private set

        // SETTERS

        fun setProfileId(profileId: String) = apply { this.profileId = profileId }
        fun setHeaders(headers: Map<String, String>) = apply { this.headers = headers }
        fun setQueryParameters(queryParameters: Map<String, String>) = apply { this.queryParameters = queryParameters }
        fun setLimit(limit: Int) = apply { this.limit = limit }
        fun setBaseUrlOverride(baseUrlOverride: String) = apply { this.baseUrlOverride = baseUrlOverride }

        // FINALIZATION

        fun create(): GetWatchTrackerRequest {
            return GetWatchTrackerRequest(this)
        }
    }
}
