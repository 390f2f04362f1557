/*
 * One page of bookmarks: title, format, offset and totalCount, plus the entries as
 * CreateBookmarkResponse objects under the JSON key list.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class GetBookmarksResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("offset") val offset: Int? = null,
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("list") var bookmarkDetails: List<CreateBookmarkResponse>? = null
) : ApiModel {
    /**
     * All five properties must be null; an empty bookmark list is not equal to null.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = GetBookmarksResponse()
    }
}
