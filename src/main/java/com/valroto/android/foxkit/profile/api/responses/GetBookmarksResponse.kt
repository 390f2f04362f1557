package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger
import U9.b_2

data class GetBookmarksResponse(
    @b_2("title") val title: String? = null,
    @b_2("format") val format: String? = null,
    @b_2("offset") val offset: Int? = null,
    @b_2("totalCount") val totalCount: Int? = null,
    @b_2("list") var bookmarkDetails: List<CreateBookmarkResponse>? = null
) : ErrorLogger {
    /**
     * Structural comparison, so a response whose five fields are all null equals EMPTY, and is
     * therefore empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = GetBookmarksResponse()
    }
}
