package com.valroto.android.foxkit.profile.api.room.internal

import model.ApiModel
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.ResponseType

/**
 * API operations with cache
 * - Insert bookmarks and favorites received from API
 * - Get user's bookmarks and favorites from cached data
 */
internal interface Updater {

    /**
     * Response type decides which cast is applied to response.
     */
    fun insertBookmarks(response: ApiModel, responseType: ResponseType)

    fun insertFavorites(response: ApiModel, responseType: ResponseType)

    /**
     * A null or unmatched contentId yields all cached entries.
     */
    fun getBookmarks(contentId: String? = null): List<BookmarkEntity>

    fun getFavorites(contentId: String? = null): List<FavoriteEntity>
}
