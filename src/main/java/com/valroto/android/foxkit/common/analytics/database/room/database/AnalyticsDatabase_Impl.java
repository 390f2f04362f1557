/*
 * Implements a Room database holding one table of analytics events at schema version 7.
 * createOpenHelper wraps a delegate that creates, drops, opens and validates
 * ANALYTICS_EVENTS_TABLE in a RoomOpenHelper, then passes it to the configured SQLite open-helper
 * factory. The invalidation tracker observes that same table, clearAllTables empties it, and
 * analyticsDao lazily creates one AnalyticsDao_Impl per database. The DDL in createAllTables and
 * the column map in onValidateSchema describe the same 50 columns and must change together, or
 * opening an existing file fails validation.
 */
package com.valroto.android.foxkit.common.analytics.database.room.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.valroto.android.foxkit.common.analytics.database.room.dao.AnalyticsDao;
import com.valroto.android.foxkit.common.analytics.database.room.dao.AnalyticsDao_Impl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
    /**
     * Volatile so that the unsynchronized fast path in analyticsDao sees a fully built DAO
     * published by another thread.
     */
    public volatile AnalyticsDao_Impl analyticsEventDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room compares version 7 with the version stored in the file to choose between create,
        // migrate or open. The identity hash given as the first trailing argument must equal the
        // value createAllTables writes into room_master_table; on open, Room rejects a file whose
        // stored hash matches neither that hash nor the legacy one.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Columns marked NOT NULL here (eventTimestampUTC, the app, sdk, platform, device
                // and environment fields, osVersion and id) must match notNull true in
                // onValidateSchema. id is the autoincrement primary key, so inserts may leave it 0
                // and let SQLite assign it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ANALYTICS_EVENTS_TABLE` (`eventTimestampUTC` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `sdkName` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `sdkCommonVersion` TEXT NOT NULL, `sdkPlatform` TEXT NOT NULL, `platform` TEXT NOT NULL, `device` TEXT NOT NULL, `environment` TEXT NOT NULL, `browser` TEXT, `browserVersion` TEXT, `deviceMake` TEXT, `deviceModel` TEXT, `deviceType` TEXT, `os` TEXT, `osVersion` TEXT NOT NULL, `eventId` TEXT, `build` TEXT, `timezone` TEXT, `eventName` TEXT, `xid` TEXT, `lastXid` TEXT, `usPrivacy` TEXT, `advertisingId` TEXT, `manufacturerId` TEXT, `accountId` TEXT, `namespace` TEXT, `schemaVersion` TEXT, `locale` TEXT, `applicationId` TEXT, `sessionId` TEXT, `event` TEXT, `eventType` TEXT, `eventSubType` TEXT, `eventDetail` TEXT, `exceptionType` TEXT, `exceptionSubType` TEXT, `exceptionMessage` TEXT, `customErrorCode` TEXT, `httpCode` INTEGER, `httpMessage` TEXT, `httpResponseTimeMs` INTEGER, `performanceBenchmarkTimeMs` INTEGER, `baseUrl` TEXT, `urlPath` TEXT, `fullUrl` TEXT, `qosQueueDepth` INTEGER, `source` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Room keeps the schema identity hash in a single row with id 42 of this master
                // table, and reads it back on every open.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14f7359413f6cf97e294a13ae27bd60f')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only the events table is dropped; room_master_table stays and is rewritten by
                // createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `ANALYTICS_EVENTS_TABLE`");
                List list = AnalyticsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AnalyticsDatabase_Impl.this.mCallbacks.get(_i)).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                List list = AnalyticsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AnalyticsDatabase_Impl.this.mCallbacks.get(_i)).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialized because the
                // tracker works through this connection. Registered callbacks then get onOpen in
                // list order.
                AnalyticsDatabase_Impl.this.mDatabase = db;
                AnalyticsDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = AnalyticsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AnalyticsDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are removed before migrations run; nothing is done
                // after a migration.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column takes the name, the SQL type, whether it is NOT NULL, its
                // primary-key position (0 if not part of the key), its default value and a source
                // flag (1 means the column comes from the entity). For example, id is notNull true
                // at key position 1, and browser is notNull false at key position 0.
                HashMap<String, TableInfo.Column> _columnsANALYTICSEVENTSTABLE = new HashMap<>(50);
                _columnsANALYTICSEVENTSTABLE.put("eventTimestampUTC", new TableInfo.Column("eventTimestampUTC", "INTEGER", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("sdkName", new TableInfo.Column("sdkName", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("sdkVersion", new TableInfo.Column("sdkVersion", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("sdkCommonVersion", new TableInfo.Column("sdkCommonVersion", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("sdkPlatform", new TableInfo.Column("sdkPlatform", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("device", new TableInfo.Column("device", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("environment", new TableInfo.Column("environment", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("browser", new TableInfo.Column("browser", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("browserVersion", new TableInfo.Column("browserVersion", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("deviceMake", new TableInfo.Column("deviceMake", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("os", new TableInfo.Column("os", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("build", new TableInfo.Column("build", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("xid", new TableInfo.Column("xid", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("lastXid", new TableInfo.Column("lastXid", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("usPrivacy", new TableInfo.Column("usPrivacy", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("advertisingId", new TableInfo.Column("advertisingId", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("manufacturerId", new TableInfo.Column("manufacturerId", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("namespace", new TableInfo.Column("namespace", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("schemaVersion", new TableInfo.Column("schemaVersion", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("applicationId", new TableInfo.Column("applicationId", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("eventSubType", new TableInfo.Column("eventSubType", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("eventDetail", new TableInfo.Column("eventDetail", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("exceptionType", new TableInfo.Column("exceptionType", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("exceptionSubType", new TableInfo.Column("exceptionSubType", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("customErrorCode", new TableInfo.Column("customErrorCode", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("httpCode", new TableInfo.Column("httpCode", "INTEGER", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("httpMessage", new TableInfo.Column("httpMessage", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("httpResponseTimeMs", new TableInfo.Column("httpResponseTimeMs", "INTEGER", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("performanceBenchmarkTimeMs", new TableInfo.Column("performanceBenchmarkTimeMs", "INTEGER", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("urlPath", new TableInfo.Column("urlPath", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("fullUrl", new TableInfo.Column("fullUrl", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("qosQueueDepth", new TableInfo.Column("qosQueueDepth", "INTEGER", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsANALYTICSEVENTSTABLE.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // The expected table has no foreign keys or indices, so an existing table with
                // extra indices or keys may fail the comparison.
                HashSet _foreignKeysANALYTICSEVENTSTABLE = new HashSet<>(0);
                HashSet _indicesANALYTICSEVENTSTABLE = new HashSet<>(0);
                TableInfo _infoANALYTICSEVENTSTABLE = new TableInfo("ANALYTICS_EVENTS_TABLE", _columnsANALYTICSEVENTSTABLE, _foreignKeysANALYTICSEVENTSTABLE, _indicesANALYTICSEVENTSTABLE);
                // Reads the live schema of the opened file from SQLite, so the check reflects what
                // is on disk, not what this code created.
                TableInfo _existingANALYTICSEVENTSTABLE = TableInfo.read(db, "ANALYTICS_EVENTS_TABLE");
                if (_infoANALYTICSEVENTSTABLE.equals(_existingANALYTICSEVENTSTABLE)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A false result makes RoomOpenHelper throw IllegalStateException carrying this
                // message, which prints the expected and found schemas side by side.
                return new RoomOpenHelper.ValidationResult(false, "ANALYTICS_EVENTS_TABLE(com.valroto.android.foxkit.common.analytics.database.room.entity.AnalyticsEventEntity).\n Expected:\n" + _infoANALYTICSEVENTSTABLE + "\n Found:\n" + _existingANALYTICSEVENTSTABLE);
            }
        }, "14f7359413f6cf97e294a13ae27bd60f", "a22e9ee23076cd178e03d7f9b7b0379b");
        Context context = config.context;
        // The configuration must carry a context, because the SQLite helper needs it to locate the
        // database file.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags are useNoBackupDirectory and allowDataLossOnRecovery, so the file
        // lives in the normal database directory and corruption is not silently recovered by
        // deleting data.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, openHelper, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so only ANALYTICS_EVENTS_TABLE is observed for
        // change notifications.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "ANALYTICS_EVENTS_TABLE");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ANALYTICS_EVENTS_TABLE`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending changes into the
            // main file. VACUUM then reclaims space, but only when no outer transaction is still
            // open, since SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // AnalyticsDao is listed with an empty list because it needs no type converters.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(AnalyticsDao.class, Collections.emptyList());
        return map;
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared, so any schema upgrade must come
        // from migrations supplied in the configuration.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.valroto.android.foxkit.common.analytics.database.room.database.AnalyticsDatabase
    public final AnalyticsDao analyticsDao() {
        AnalyticsDao_Impl analyticsEventDao;
        // Fast path: after the first creation, calls return the volatile field without taking the
        // lock.
        if (this.analyticsEventDao != null) {
            return this.analyticsEventDao;
        }
        // The second null check inside the lock stops two threads that both missed the fast path
        // from creating two DAOs. The value is copied to a local so the method returns exactly
        // what it saw under the lock.
        synchronized (this) {
            if (this.analyticsEventDao == null) {
                this.analyticsEventDao = new AnalyticsDao_Impl(this);
            }
            analyticsEventDao = this.analyticsEventDao;
        }
        return analyticsEventDao;
    }
}
