/*
 * Room database at schema version 1 with favorites, bookmarks and xid tables and one DAO for each.
 * Invoking the companion object builds a single shared instance on first use and returns that same
 * instance after that.
 */
package com.valroto.android.foxkit.profile.api.room.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.valroto.android.foxkit.profile.api.room.dao.BookmarkDao
import com.valroto.android.foxkit.profile.api.room.dao.FavoriteDao
import com.valroto.android.foxkit.profile.api.room.dao.XidDao
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.room.entity.XidEntity

@Database(
    entities = [
        FavoriteEntity::class,
        BookmarkEntity::class,
        XidEntity::class],
    version = 1,
    exportSchema = false,
    autoMigrations = [])
internal abstract class AppDatabase : RoomDatabase() {

    abstract fun favoriteDao(): FavoriteDao

    abstract fun xidDao(): XidDao

    abstract fun bookmarkDao(): BookmarkDao

    companion object {
        /**
         * Volatile lets a thread that reads outside the lock see an instance published by another
         * thread.
         */
        @Volatile
        private var instance: AppDatabase? = null
        private val LOCK = Any()

        /**
         * Double-checked locking returns an existing instance without taking the lock. The second
         * check inside the lock stops two threads that both saw null from each building a
         * database.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        private fun buildDatabase(context: Context) = Room.databaseBuilder(
            context,
            AppDatabase::class.java, DATABASE_NAME
        ).run {
            // If the stored schema version has no migration path, Room drops and recreates the
            // tables, and their rows are lost instead of an exception being thrown.
            fallbackToDestructiveMigration()
            build()
        }

        const val DATABASE_NAME = "profile_sdk_room.db"
    }
}
