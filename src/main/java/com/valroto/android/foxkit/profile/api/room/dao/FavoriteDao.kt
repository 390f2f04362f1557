/*
 * Room DAO for the favorites table that offers an observable list of all rows, a replacing insert,
 * a delete of one row and a delete of every row.
 */
package com.valroto.android.foxkit.profile.api.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity

@Dao
internal interface FavoriteDao {
    /**
     * Room re-runs this query and emits a new list whenever the favorites table changes.
     */
    @get:Query("SELECT * FROM favorites")
    val getFavoritesLiveData: LiveData<List<FavoriteEntity>>

    /**
     * A row whose primary key already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favoriteEntity: FavoriteEntity)

    @Delete
    fun delete(favoriteEntity: FavoriteEntity)

    @Query("DELETE FROM favorites")
    fun deleteAll()
}
