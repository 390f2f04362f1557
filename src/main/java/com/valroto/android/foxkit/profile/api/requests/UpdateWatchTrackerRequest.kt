package com.valroto.android.foxkit.profile.api.requests

/**
 * Update Watch tracker Request
 *
 */
class UpdateWatchTrackerRequest private constructor(builder: Builder) {
    val headers: Map<String, String> = builder.headers ?: emptyMap()
    /**
     * entityId is checked first, so when both are missing the reported error is about entityId.
     */
    val entityId = builder.entityId ?: throw IllegalArgumentException("EntityId is required!")
    /**
     * Progress is a number of seconds; 0.0 and negative values pass, only an unset value is
     * rejected.
     */
    val progress = builder.progress ?: throw IllegalArgumentException("Progress is required!")
    /**
     * Left null when not set.
     */
    val baseUrlOverride = builder.baseUrlOverride

    /**
     * Builder
     *
     */
    class Builder {
        internal var headers: Map<String, String>? = null
            private set
        internal var entityId: String? = null
            private set
        internal var progress: Double? = null
            private set
        internal var baseUrlOverride: String? = null
            private set
        /**
         * queryParameters has no setter and is not copied to the request, so it is always null.
         */
        internal var queryParameters: Map<String, String>? = null
            private set

        /**
         * Set entity id
         *
         * @param entityId The entity id
         * @return This builder.
         */
        fun setEntityId(entityId: String) = apply { this.entityId = entityId }

        /**
         * Set progress
         *
         * @param progress  Time in seconds.
         * @return This builder.
         */
        fun setProgress(progress: Double) = apply { this.progress = progress }

        /**
         * Set headers
         *
         * @param headers The headers to query with.
         * @return This builder.
         */
        fun setHeaders(headers: Map<String, String>) = apply { this.headers = headers }

        /**
         * Set base url override
         *
         * @param baseUrlOverride The base url override.
         * @return This builder.
         */
        fun setBaseUrlOverride(baseUrlOverride: String) = apply { this.baseUrlOverride = baseUrlOverride }

        /**
         * Create Request
         */
        fun create() = UpdateWatchTrackerRequest(this)
    }
}
