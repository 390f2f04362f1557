package com.valroto.android.foxkit.common.analytics.database.room.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valroto.android.foxkit.common.analytics.database.room.dao.AnalyticsDao

/**
 * @hide
 */
internal abstract class AnalyticsDatabase : RoomDatabase() {
    /**
     * The lock and the volatile instance together let one thread at a time build the single
     * database.
     */
    companion object {
        @Volatile
        private var instance: AnalyticsDatabase? = null

        val lock = Object()

        /**
         * The events' store (the one database's DAO), built on first use from the application
         * context; a schema change drops the stored events.
         */
        fun getInstance(context: Context): AnalyticsDao =
            (instance ?: synchronized(lock) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext, AnalyticsDatabase::class.java, DATABASE_NAME
                ).fallbackToDestructiveMigration().build().also { instance = it }
            }).analyticsDao()

        const val DATABASE_NAME = "foxkit_analytics_room.db"
    }

    /**
     * Room generates the body of this accessor for the concrete database.
     */
    abstract fun analyticsDao(): AnalyticsDao
}
