/*
 * Stores New Relic events per SDK in one SQLite table through SQLiteOpenHelper, and hands out a
 * NewRelicEventDao whose methods write, read and delete those rows. getDatabase keeps a single
 * helper, so every DAO it produces shares the same connections.
 */
package com.valroto.android.foxkit.common.newrelic.room

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.newrelic.storage.NewRelicEventDao
import app.newrelic.storage.NewRelicEventEntity

/**
 * The New Relic event store, `foxkit_newrelic.db` (one table of events as JSON by SDK), kept with
 * plain SQLite: Room's generated code for it is not in the tree.
 */
internal class NewRelicDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    /**
     * AUTOINCREMENT keeps ids rising and never reuses them, so ORDER BY id in fetchEvents returns
     * events in the order they were stored.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE NEW_RELIC_EVENTS (id INTEGER PRIMARY KEY AUTOINCREMENT, sdkName TEXT NOT NULL, json TEXT NOT NULL)")
    }

    /**
     * Any version change drops the table, with all stored events, and creates it again empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS NEW_RELIC_EVENTS")
        onCreate(db)
    }

    /**
     * Each call returns a new DAO object, but all of them work on this one helper's database.
     */
    fun eventDao(): NewRelicEventDao = object : NewRelicEventDao {
        override fun recordEvents(events: List<NewRelicEventEntity>) {
            writableDatabase.run {
                beginTransaction()
                try {
                    // recordEvent uses the same writable database, so the whole list is written
                    // inside one transaction and committed together at the end.
                    events.forEach { recordEvent(it) }
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
        }

        // generateSequence stops at the first null, which comes once moveToNext finds no more
        // rows; use closes the cursor after toList.
        override fun fetchEvents(sdkName: String): List<NewRelicEventEntity> =
            readableDatabase.rawQuery("SELECT id, sdkName, json FROM NEW_RELIC_EVENTS WHERE sdkName = ? ORDER BY id",
                arrayOf(sdkName)).use { c ->
                generateSequence { if (c.moveToNext()) NewRelicEventEntity(c.getLong(0), c.getString(1), c.getString(2)) else null }
                    .toList()
            }

        override fun recordEvent(event: NewRelicEventEntity) {
            val values = ContentValues().apply {
                // An id of 0 or less is left out so SQLite assigns one; a positive id that already
                // exists replaces that row under CONFLICT_REPLACE.
                if (event.id > 0) put("id", event.id)
                put("sdkName", event.sdkName)
                put("json", event.json)
            }
            writableDatabase.insertWithOnConflict("NEW_RELIC_EVENTS", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        override fun deleteEvents(ids: List<Long>) {
            // Issues one DELETE per id, each on its own; an id with no row deletes nothing.
            ids.forEach { writableDatabase.delete("NEW_RELIC_EVENTS", "id = ?", arrayOf(it.toString())) }
        }
    }

    companion object {
        const val DATABASE_NAME = "foxkit_newrelic.db"

        @Volatile
        private var instance: NewRelicDatabase? = null

        /** The one database, made on first use. */
        fun getDatabase(context: Context): NewRelicDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads racing here create only one
                // helper. The application context keeps no Activity alive.
                instance ?: NewRelicDatabase(context.applicationContext).also { instance = it }
            }
    }
}
