package com.valroto.android.foxkit.profile.api.requests

/**
 * Model for content bookmarks
 */
class CreateBookmarkRequest private constructor(builder: Builder) {
    /**
     * The unique video id to bookmark.
     */
    val videoId: String = builder.videoId ?: throw IllegalArgumentException(VIDEO_ID_REQUIRED)

    /**
     * The bookmark data point to set.
     */
    var bookmarkTime: Float = builder.bookmarkTime ?: throw IllegalArgumentException(BOOKMARK_TIME_REQUIRED)

    /**
     * The video format that pertains to the video bookmark.
     */
    val format: String = builder.format ?: ""

    /**
     * The profile id associated with the bookmark to set.
     */
    val profileId: String = builder.profileId ?: throw IllegalArgumentException(PROFILE_ID_REQUIRED)

    /**
     * The platform associated with the bookmark to set.
     */
    val platform: String = builder.platform ?: ""

    /**
     * Optional override headers
     */
    val headers: HashMap<String, String> = builder.headers

    /**
     * Headers are left out of this string; every other field is printed in single quotes.
     */
    override fun toString(): String =
            "CreateBookmarkRequest {videoId='$videoId', bookmarkTime='$bookmarkTime', format='$format', profileId='$profileId', platform='$platform'}"

    /**
     * The builder that's used to create an [CreateBookmarkRequest]
     */
    class Builder {
        /**
         * Required fields stay null until set. create() throws IllegalArgumentException if
         * videoId, bookmarkTime or profileId is still null.
         */
        internal var videoId: String? = null
        internal var bookmarkTime: Float? = null
        /**
         * Optional: an unset format or platform becomes "" on the request, never null.
         */
        internal var format: String? = null
        internal var profileId: String? = null
        internal var platform: String? = null
        /**
         * Starts empty, so a request built without setHeaders carries an empty map rather than
         * null.
         */
        internal var headers: HashMap<String, String> = hashMapOf()

        fun setVideoId(videoId: String): Builder {
            this.videoId = videoId
            return this
        }

        fun setBookmarkTime(bookmarkTime: Float): Builder {
            this.bookmarkTime = bookmarkTime
            return this
        }

        fun setFormat(format: String): Builder {
            this.format = format
            return this
        }

        fun setProfileId(profileId: String): Builder {
            this.profileId = profileId
            return this
        }

        fun setPlatform(platform: String): Builder {
            this.platform = platform
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        /**
         * Checks run in property declaration order, so a missing videoId is reported before a
         * missing bookmarkTime or profileId.
         */
        fun create(): CreateBookmarkRequest {
            return CreateBookmarkRequest(this)
        }
    }
}
