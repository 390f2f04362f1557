/*
 * Defines a Room table row for a favorite, keyed by the string favoriteId. Every other column,
 * including isDeleted, is nullable and defaults to null.
 */
package com.valroto.android.foxkit.profile.api.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TABLE_NAME_FAVORITE)
data class FavoriteEntity(
    @PrimaryKey
    var favoriteId: String = "",
    var id: String? = null,
    var favoriteType: String? = null,
    var userId: String? = null,
    var created: Long? = null,
    var modified: Long? = null,
    var isDeleted: Boolean? = null
)

internal const val TABLE_NAME_FAVORITE = "favorite_table"
