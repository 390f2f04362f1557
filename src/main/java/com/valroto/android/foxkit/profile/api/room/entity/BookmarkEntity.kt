/*
 * Defines a Room table row for a bookmark, keyed by the string uid. Every other column is
 * nullable, so a row can be stored with only its key set.
 */
package com.valroto.android.foxkit.profile.api.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every property has a default, so an instance can be built with no arguments. The watched column
 * starts as false rather than null.
 */
@Entity(tableName = TABLE_NAME_BOOKMARK)
data class BookmarkEntity(
    @PrimaryKey
    var uid: String = "",
    var title: String? = null,
    var format: String? = null,
    var offset: Int? = null,
    var totalCount: Int? = null,
    var id: String? = null,
    var videoTitle: String? = null,
    var showCode: String? = null,
    var showTitle: String? = null,
    var bookmarkTime: Int? = null,
    var videoType: String? = null,
    var season: Int? = null,
    var episodeNumber: Int? = null,
    var percentWatched: Int? = null,
    var watched: Boolean? = false,
    var userAgents: String? = null,
    var ipAddresses: String? = null,
    var deviceIds: String? = null,
    var platforms: String? = null,
    var modified: Long? = null,
    var videoLength: String? = null,
    var bookmarkUpdated: Long? = null,
    var pubTimestamp: Long? = null,
    var created: Long? = null,
)

/**
 * Internal, so the table name stays within this module.
 */
internal const val TABLE_NAME_BOOKMARK = "bookmark_table"
