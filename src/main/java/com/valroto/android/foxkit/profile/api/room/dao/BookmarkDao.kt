/*
 * Room DAO for the bookmarks table that offers an observable list of all rows, a replacing insert,
 * a delete of one row and a delete of every row.
 */
package com.valroto.android.foxkit.profile.api.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity

@Dao
internal interface BookmarkDao {
    /**
     * Room re-runs this query and emits a new list whenever the bookmarks table changes.
     */
    @get:Query("SELECT * FROM bookmarks")
    val getBookmarksLiveData: LiveData<List<BookmarkEntity>>

    /**
     * A row whose primary key already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookmarkEntity: BookmarkEntity)

    @Delete
    fun delete(bookmarkEntity: BookmarkEntity)

    @Query("DELETE FROM bookmarks")
    fun deleteAll()
}
