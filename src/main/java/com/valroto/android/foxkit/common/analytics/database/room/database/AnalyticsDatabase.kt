package com.valroto.android.foxkit.common.analytics.database.room.database

import androidx.room.RoomDatabase
import dao.AnalyticsDao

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
    }

    /**
     * Room generates the body of this accessor for the concrete database.
     */
    abstract fun analyticsDao(): AnalyticsDao
}
