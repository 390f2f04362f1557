package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum

/**
 * Request for getting raptor bookmark by required [environment] and optional [contentId] filter
 * Note: If getting by contentId then bookmark List will only contain objects with that [contentId].
 */
class GetRaptorBookmarkRequest private constructor(builder: Builder) {

    /**
     * The builder holds a HashMap, but the request exposes it only through the read-only Map
     * interface.
     */
    val headers: Map<String,String>
    val environment : Enum.Environment
    val contentId: String

    init {
        headers = builder.headers
        // environment is required and throws with ENVIRONMENT_REQUIRED when unset. headers and
        // contentId stay optional.
        environment = builder.environment ?: throw IllegalArgumentException(ENVIRONMENT_REQUIRED)
        // An unset contentId filter becomes the empty string.
        contentId = builder.contentId ?: ""
    }

    /**
     *This is the mutator object that builds the [GetRaptorBookmarkRequest]
     */
    class Builder {
        internal var environment : Enum.Environment? = null
            private set
        internal var contentId: String? = null
        internal var headers: HashMap<String,String> = HashMap()
            private set


        /**
         *Set the [environment] for the request
         */
        fun setEnvironment(environment : Enum.Environment) = apply { this.environment = environment}

        /**
         *To filter by [contentId] and to only return objects with that [contentId]
         */
        fun filterByContentId(contentId: String) = apply { this.contentId = contentId }

        /**
         *Sets [headers] for the request
         */
        fun setHeaders(headers: HashMap<String, String>) = apply{ this.headers = headers }

        /**
         * Each call builds a new request from the builder's current state.
         */
        fun create(): GetRaptorBookmarkRequest = GetRaptorBookmarkRequest(this)
    }
}
