package com.valroto.android.foxkit.profile.api.requests

/**
 * Request for getting consolidated favorites by [contentId] and [domains]
 */
class GetConsolidatedFavoritesRequest private constructor(builder: Builder) {
    val contentId: String
    val domains: List<String>
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        // Nothing is required here. contentId falls back to the empty string, and domains, headers
        // and query parameters default to the builder's empty collections.
        contentId = builder.contentId ?: ""
        domains = builder.domains
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    /**
     * headers and queryParameters are left out of the string form.
     */
    override fun toString(): String = "GetConsolidatedFavoritesRequest {contentId='$contentId', domains='$domains'}"

    /**
     *This is the mutator object that builds the [GetConsolidatedFavoritesRequest]
     */
    class Builder {
        internal var contentId: String? = null
            private set
        internal var domains: List<String> = ArrayList()
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        /**
         *To filter by [contentId] and to only return objects with that [contentId]
         */
        fun filterByContentId(contentId: String) = apply { this.contentId = contentId }

        /**
         *To filter by [domains] and to only return objects with those [domains]
         */
        fun setDomains(domains: List<String>) = apply { this.domains = domains }

        /**
         *Sets [headers] for the request
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        /**
         *Sets [queryParameters] for the request
         */
        fun setQueryParameters(queryParameters: HashMap<String, String>) = apply { this.queryParameters = queryParameters }

        /**
         * Never throws, because this request has no required values to check.
         */
        fun create(): GetConsolidatedFavoritesRequest = GetConsolidatedFavoritesRequest(this)
    }
}
