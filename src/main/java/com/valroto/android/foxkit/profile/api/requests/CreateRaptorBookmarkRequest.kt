/*
 * Describes a bookmark request keyed by content ID and environment, which a fluent Builder fills
 * and the private constructor checks when create() is called. environment, contentId and
 * bookmarkTime must be non-null, or IllegalArgumentException is thrown. The bookmark-time check
 * reuses the message declared for CreateBookmarkRequest, and headers default to an empty map.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum

/**
 * Initializers run top to bottom, so when several fields are unset the environment error is thrown
 * first.
 */
class CreateRaptorBookmarkRequest private constructor(builder: Builder) {

    /**
     * Optional override headers
     */
    val headers: Map<String, String> = builder.headers

    /**
     * The content environment.
     */
    val environment: Enum.Environment = builder.environment
            ?: throw IllegalArgumentException(ENVIRONMENT_REQUIRED)

    /**
     * The content ID associated to the Raptor bookmark.
     */
    val contentId: String = builder.contentId
            ?: throw IllegalArgumentException(CONTENT_ID_REQUIRED)

    /**
     * The bookmark time associated to the raptor bookmark.
     */
    val bookmarkTime: Float = builder.bookmarkTime
            ?: throw IllegalArgumentException(BOOKMARK_TIME_REQUIRED)

    /**
     * The builder that's used to create a [CreateRaptorBookmarkRequest]
     */
    class Builder {
        // The builder keeps the caller's HashMap instance, and the request then exposes that
        // instance as a read-only Map.
        internal var headers: HashMap<String, String> = hashMapOf()
        internal var environment: Enum.Environment? = null
        internal var contentId: String? = null
        internal var bookmarkTime: Float? = null

        /** Modifiable */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setEnvironment(environment: Enum.Environment): Builder {
            this.environment = environment
            return this
        }

        fun setContentId(contentId: String): Builder {
            this.contentId = contentId
            return this
        }

        fun setBookmarkTime(bookmarkTime: Float): Builder {
            this.bookmarkTime = bookmarkTime
            return this
        }

        fun create(): CreateRaptorBookmarkRequest {
            return CreateRaptorBookmarkRequest(this)
        }
    }
}
