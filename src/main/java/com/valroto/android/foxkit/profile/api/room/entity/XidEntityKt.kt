/*
 * Holds the Room table name that XidEntity's @Entity annotation refers to.
 */
package com.valroto.android.foxkit.profile.api.room.entity

const val TABLE_NAME_XID = "xid_table"
