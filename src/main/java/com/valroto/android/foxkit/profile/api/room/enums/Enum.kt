/*
 * Internal enums name the API response kinds and the database operations passed to the cache
 * repositories.
 */
package com.valroto.android.foxkit.profile.api.room.enums

/**
 * Cache specific enum classes
 */
class Enum {

    internal enum class ResponseType {
        CREATE_BOOKMARK, GET_BOOKMARKS, CREATE_FAVORITE, GET_FAVORITES, GET_RAPTOR_FAVORITES
    }

    internal enum class DatabaseOperation {
        INSERT, DELETE, DELETE_ALL
    }
}
