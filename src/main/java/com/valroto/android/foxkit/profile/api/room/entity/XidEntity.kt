/*
 * Room table row pairing a Long primary key with a nullable xid string.
 */
package com.valroto.android.foxkit.profile.api.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TABLE_NAME_XID)
data class XidEntity(
        @PrimaryKey var id: Long = 0,
        var xid: String? = null
)
