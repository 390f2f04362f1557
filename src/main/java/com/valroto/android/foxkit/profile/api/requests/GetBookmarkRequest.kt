package com.valroto.android.foxkit.profile.api.requests

/**
 * Request for getting bookmarks by [profileId] and optional [contentId] filter
 * Note: If getting by contentId then bookmark List will only contain objects with that [contentId].
 */
class GetBookmarkRequest private constructor(builder: Builder) {
    val profileId: String
    val contentId: String
    val headers: HashMap<String, String>

    init {
        // profileId is the only required value, and create() throws with PROFILE_ID_REQUIRED when
        // it was never set. An empty string still passes this check.
        profileId = builder.profileId ?: throw IllegalArgumentException(PROFILE_ID_REQUIRED)

        // Without a filter, contentId is the empty string rather than null.
        contentId = builder.contentId ?: ""
        headers = builder.headers
    }

    override fun toString(): String = "GetBookmarkRequest {profileId='$profileId', contentId='$contentId'}"

    /**
     *This is the mutator object that builds the [GetBookmarkRequest]
     */
    class Builder {
        internal var profileId: String? = null
            private set
        internal var contentId: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        /**
         *Set the [profileId] for the request
         */
        fun setProfileId(profileId: String) = apply { this.profileId = profileId }

        /**
         *To filter by [contentId] and to only return objects with that [contentId]
         */
        fun filterByContentId(contentId: String) = apply { this.contentId = contentId }

        /**
         *Sets [headers] for the request
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        /**
         * Each call builds a new request from the builder's current state.
         */
        fun create(): GetBookmarkRequest = GetBookmarkRequest(this)
    }
}
