/*
 * Defines the favorite repository contract plus a process-wide holder for one instance. get builds
 * a FavoriteDatabaseRepository on first use under a lock, and set swaps in any other
 * implementation.
 */
package com.valroto.android.foxkit.profile.api.room.repository

import android.content.Context
import com.valroto.android.foxkit.profile.api.room.dao.FavoriteDao
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation

internal interface FavoriteRepositoryInterface {

    fun getFavoritesDao(): FavoriteDao
    /**
     * The entity defaults to null, which suffices for DELETE_ALL.
     */
    fun performDatabaseOperation(operation: DatabaseOperation, favoriteEntity: FavoriteEntity? = null)

    companion object {
        @Volatile
        private var instance: FavoriteRepositoryInterface? = null
        private val LOCK = Any()

        fun get(context: Context): FavoriteRepositoryInterface {
            // The outer volatile read avoids locking after the first creation. The inner check
            // ensures only the first thread under the lock creates the repository.
            return instance ?: synchronized(LOCK) {
                instance ?: FavoriteDatabaseRepository.instance(context).also { instance = it }
            }
        }

        // This is unsynchronized, so the last value set is what subsequent get calls return.
        fun set(favoriteRepositoryInterface: FavoriteRepositoryInterface) {
            instance = favoriteRepositoryInterface
        }
    }
}
