/*
 * Declares Room access to xid_table: insert replaces a row on key conflict, delete removes the
 * matching entity, deleteAll clears the table, and getXid suspends while reading every row into a
 * list, which is empty when the table is.
 */
package com.valroto.android.foxkit.profile.api.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.valroto.android.foxkit.profile.api.room.entity.XidEntity

@Dao
internal interface XidDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: XidEntity)

    @Delete
    fun delete(entity: XidEntity)

    @Query("DELETE FROM xid_table")
    fun deleteAll()

    @Query("SELECT * FROM xid_table")
    suspend fun getXid(): List<XidEntity>
}
