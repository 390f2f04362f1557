/*
 * Defines the bookmark repository contract and a process-wide holder for one instance. get lazily
 * creates a BookmarkDatabaseRepository and keeps it, and set replaces the held instance.
 */
package com.valroto.android.foxkit.profile.api.room.repository

import android.content.Context
import com.valroto.android.foxkit.profile.api.room.dao.BookmarkDao
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation

internal interface BookmarkRepositoryInterface {

    fun getBookmarksDao(): BookmarkDao
    /**
     * The entity defaults to null, which is enough for DELETE_ALL.
     */
    fun performDatabaseOperation(operation: DatabaseOperation, bookmarkEntity: BookmarkEntity? = null)

    companion object {
        @Volatile
        private var instance: BookmarkRepositoryInterface? = null
        private val LOCK = Any()

        fun get(context: Context): BookmarkRepositoryInterface {
            // The volatile read skips the lock once an instance exists. The second check inside
            // the lock stops two racing threads from each building a repository.
            return instance ?: synchronized(LOCK) {
                instance ?: BookmarkDatabaseRepository.instance(context).also { instance = it }
            }
        }

        // This writes without taking the lock, so later get calls return whichever instance was
        // set last.
        fun set(bookmarkRepositoryInterface: BookmarkRepositoryInterface) {
            instance = bookmarkRepositoryInterface
        }
    }
}
