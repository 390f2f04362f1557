package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger

import U9.b_2

/**
 * A response from the API containing the result of updating a watch tracker
 *
 * @property status The status returned by the call
 * @property data The data returned for the updated watch tracker
 */
data class UpdateWatchTrackerResponse(
    @field:b_2("status")
    val status: Boolean? = null,

    @field:b_2("data")
    val data: ResponseData? = null
) : ErrorLogger {

    /**
     * A data class for the data returned for the updated watch tracker
     *
     * @property tenant The tenant
     * @property platform The platform
     * @property entityId The entity ID
     * @property entityType The entity type
     * @property resumeAt The resume at time
     * @property watchState The watch state
     * @property watchPercentage The watch percentage
     * @property showCode The show code
     * @property bookmarkUpdatedAt The time the bookmark was last updated
     */
    data class ResponseData(
        @field:b_2("tenant")
        val tenant: String? = null,

        @field:b_2("platform")
        val platform: String? = null,

        @field:b_2("entity_id")
        val entityId: String? = null,

        @field:b_2("entity_type")
        val entityType: String? = null,

        @field:b_2("resume_at")
        val resumeAt: Double? = null,

        @field:b_2("watch_state")
        val watchState: String? = null,

        @field:b_2("watch_percent")
        val watchPercentage: Int? = null,

        @field:b_2("show_code")
        val showCode: String? = null,

        @field:b_2("bookmark_updated_at")
        val bookmarkUpdatedAt: Long? = null
    )

    /**
     * Indicates if the [UpdateWatchTrackerResponse] is empty
     *
     * @return true if the [UpdateWatchTrackerResponse] is empty, false otherwise
     */
    override fun isEmpty() = this == EMPTY

    /**
     * isEmpty compares against this instance with data-class equality, so a response is empty only
     * when both status and data are null. A response holding a ResponseData whose fields are all
     * null still counts as non-empty.
     */
    companion object {
        /**
         * All fields default to null, so this equals any instance built with no arguments or
         * parsed from a body with neither key present.
         */
        val EMPTY = UpdateWatchTrackerResponse()
    }
}
