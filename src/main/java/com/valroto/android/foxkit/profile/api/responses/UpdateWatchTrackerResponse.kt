package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


/**
 * A response from the API containing the result of updating a watch tracker
 *
 * @property status The status returned by the call
 * @property data The data returned for the updated watch tracker
 */
data class UpdateWatchTrackerResponse(
    @field:SerializedName("status")
    val status: Boolean? = null,

    @field:SerializedName("data")
    val data: ResponseData? = null
) : ApiModel {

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
        @field:SerializedName("tenant")
        val tenant: String? = null,

        @field:SerializedName("platform")
        val platform: String? = null,

        @field:SerializedName("entity_id")
        val entityId: String? = null,

        @field:SerializedName("entity_type")
        val entityType: String? = null,

        @field:SerializedName("resume_at")
        val resumeAt: Double? = null,

        @field:SerializedName("watch_state")
        val watchState: String? = null,

        @field:SerializedName("watch_percent")
        val watchPercentage: Int? = null,

        @field:SerializedName("show_code")
        val showCode: String? = null,

        @field:SerializedName("bookmark_updated_at")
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
