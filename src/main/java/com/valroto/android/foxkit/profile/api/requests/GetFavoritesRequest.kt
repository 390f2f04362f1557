package com.valroto.android.foxkit.profile.api.requests

/**
 * Request for getting favorite objects or if supplied by [contentId] only favorites with the matching [contentId]
 * Note: If getting by contentId then favorite List will only contain objects with that [contentId].
 */
class GetFavoritesRequest private constructor(builder: Builder) {
    val contentId: String
    val headers: HashMap<String, String>

    init {
        // No value is required, and an unset contentId becomes the empty string.
        contentId = builder.contentId ?: ""
        headers = builder.headers
    }

    /**
     * Only contentId is printed and headers are left out.
     */
    override fun toString(): String = "GetFavoritesRequest {contentId='$contentId'}"

    /**
     *This is the mutator object that builds the [GetFavoritesRequest]
     */
    class Builder {
        internal var contentId: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        /**
         *To filter by [contentId] and to only return objects with that [contentId]
         */
        fun filterByContentId(contentId: String) = apply { this.contentId = contentId }

        /**
         *Sets [headers] for the request
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create(): GetFavoritesRequest = GetFavoritesRequest(this)
    }
}
