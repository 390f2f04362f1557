/*
 * Builds and opens a SQLite store of three tables (bookmarks, favorites and an id-to-xid table)
 * through Room, and hands out one data-access object per table. On open, the delegate creates the
 * tables on a fresh file, checks the on-disk schema against the column lists it expects, and wires
 * up the invalidation tracker that watches the same three table names. The table names, column
 * types and nullability written in createAllTables must agree with onValidateSchema, or opening a
 * database this code created itself fails. The DAO getters lazily build each DAO once per instance
 * and share it across threads.
 */
package com.valroto.android.foxkit.profile.api.room.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valroto.android.foxkit.profile.api.room.dao.BookmarkDao;
import com.valroto.android.foxkit.profile.api.room.dao.BookmarkDao_Impl;
import com.valroto.android.foxkit.profile.api.room.dao.FavoriteDao;
import com.valroto.android.foxkit.profile.api.room.dao.FavoriteDao_Impl;
import com.valroto.android.foxkit.profile.api.room.dao.XidDao;
import com.valroto.android.foxkit.profile.api.room.dao.XidDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once by its getter; volatile lets the unlocked first
   * read in the getter see a fully built DAO published by another thread.
   */
  private volatile BookmarkDao _bookmarkDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile XidDao _xidDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate number is the schema version: a file at another version goes through the
    // configured migrations (with onPreMigrate run first) instead of createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is the only NOT NULL column and the sole primary key, so a second insert with the
        // same uid conflicts with the first; every other column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_table` (`uid` TEXT NOT NULL, `title` TEXT, `format` TEXT, `offset` INTEGER, `totalCount` INTEGER, `id` TEXT, `videoTitle` TEXT, `showCode` TEXT, `showTitle` TEXT, `bookmark` INTEGER, `videoType` TEXT, `season` INTEGER, `episodeNumber` INTEGER, `percentWatched` INTEGER, `watched` INTEGER, `userAgent` TEXT, `ipAddress` TEXT, `deviceId` TEXT, `platform` TEXT, `modified` INTEGER, `videoLength` TEXT, `bookmarkUpdated` INTEGER, `pubTimestamp` INTEGER, `created` INTEGER, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_table` (`favoriteId` TEXT NOT NULL, `id` TEXT, `favoriteType` TEXT, `userId` TEXT, `dateCreated` INTEGER, `dateModified` INTEGER, `isDeleted` INTEGER, PRIMARY KEY(`favoriteId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `xid_table` (`id` INTEGER NOT NULL, `xid` TEXT, PRIMARY KEY(`id`))");
        // The master table holds the schema identity hash that Room checks on later opens against
        // the first hash passed at the end of this constructor call, which is the same string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row, so re-running creation
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8ac6ea9b6701618401eb480c2f7d105')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table is left for createAllTables
        // to overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `bookmark_table`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_table`");
        _db.execSQL("DROP TABLE IF EXISTS `xid_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before callbacks run, since the base class reads mDatabase
        // for later queries and transactions.
        mDatabase = _db;
        // The tracker is set up on this connection before user callbacks run, so work done in
        // onOpen already has change tracking in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text-search sync triggers are removed before migrations run; none of the three
        // tables here declares any.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBookmarkTable = new HashMap<String, TableInfo.Column>(24);
        // The arguments are name, declared type, not-null flag, position in the primary key (1
        // here, 0 for non-key columns), default value (none) and where the column info came from.
        _columnsBookmarkTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsBookmarkTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("offset", new TableInfo.Column("offset", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("showCode", new TableInfo.Column("showCode", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("showTitle", new TableInfo.Column("showTitle", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("videoType", new TableInfo.Column("videoType", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("percentWatched", new TableInfo.Column("percentWatched", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("watched", new TableInfo.Column("watched", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("videoLength", new TableInfo.Column("videoLength", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("bookmarkUpdated", new TableInfo.Column("bookmarkUpdated", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("pubTimestamp", new TableInfo.Column("pubTimestamp", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysBookmarkTable = new HashSet<>(0);
        final HashSet _indicesBookmarkTable = new HashSet<>(0);
        final TableInfo _infoBookmarkTable = new TableInfo("bookmark_table", _columnsBookmarkTable, _foreignKeysBookmarkTable, _indicesBookmarkTable);
        // TableInfo.read inspects the live table; if the table is missing, the result has no
        // columns and cannot equal the expected description.
        final TableInfo _existingBookmarkTable = TableInfo.read(_db, "bookmark_table");
        if (!_infoBookmarkTable.equals(_existingBookmarkTable)) {
          // The message carries both the expected and the found description, so a failed open
          // shows exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "bookmark_table(com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarkTable + "\n"
                  + " Found:\n" + _existingBookmarkTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteTable = new HashMap<String, TableInfo.Column>(7);
        _columnsFavoriteTable.put("favoriteId", new TableInfo.Column("favoriteId", "TEXT", true, 1, null, 1));
        _columnsFavoriteTable.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsFavoriteTable.put("favoriteType", new TableInfo.Column("favoriteType", "TEXT", false, 0, null, 1));
        _columnsFavoriteTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsFavoriteTable.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", false, 0, null, 1));
        _columnsFavoriteTable.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", false, 0, null, 1));
        _columnsFavoriteTable.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysFavoriteTable = new HashSet<>(0);
        final HashSet _indicesFavoriteTable = new HashSet<>(0);
        final TableInfo _infoFavoriteTable = new TableInfo("favorite_table", _columnsFavoriteTable, _foreignKeysFavoriteTable, _indicesFavoriteTable);
        final TableInfo _existingFavoriteTable = TableInfo.read(_db, "favorite_table");
        if (!_infoFavoriteTable.equals(_existingFavoriteTable)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_table(com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavoriteTable + "\n"
                  + " Found:\n" + _existingFavoriteTable);
        }
        final HashMap<String, TableInfo.Column> _columnsXidTable = new HashMap<String, TableInfo.Column>(2);
        _columnsXidTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsXidTable.put("xid", new TableInfo.Column("xid", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysXidTable = new HashSet<>(0);
        final HashSet _indicesXidTable = new HashSet<>(0);
        final TableInfo _infoXidTable = new TableInfo("xid_table", _columnsXidTable, _foreignKeysXidTable, _indicesXidTable);
        final TableInfo _existingXidTable = TableInfo.read(_db, "xid_table");
        if (!_infoXidTable.equals(_existingXidTable)) {
          return new RoomOpenHelper.ValidationResult(false, "xid_table(com.valroto.android.foxkit.profile.api.room.entity.XidEntity).\n"
                  + " Expected:\n" + _infoXidTable + "\n"
                  + " Found:\n" + _existingXidTable);
        }
        // Reached only when all three tables match; a null message goes with a true result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8ac6ea9b6701618401eb480c2f7d105", "6de233597b94cfbf58c4f35b0fe9eb78");
    final Context _context = configuration.context;
    // The check runs after the callback is built but before any helper exists, so a configuration
    // without a context fails here with no file opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false);
    // The factory from the configuration decides the concrete helper; the file is not opened until
    // a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a full-text shadow table and the schema defines no
    // views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly; observers registered for any other name
    // are not notified by writes here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmark_table","favorite_table","xid_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and vacuum below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if a
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bookmark_table`");
      _db.execSQL("DELETE FROM `favorite_table`");
      _db.execSQL("DELETE FROM `xid_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies pending write-ahead-log pages into the main file before VACUUM
      // rebuilds it; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if the caller was already in an outer
      // transaction, endTransaction leaves it open and the vacuum is skipped while the deletes
      // stand.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(XidDao.class, XidDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set: there are no auto-migration specs to instantiate.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so only migrations added to the configuration can move a file from
    // another version to version 3.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public BookmarkDao bookmarkDao() {
    // Fast path: once set, the DAO is returned without locking. Two threads arriving while the
    // field is still null both lock; the first builds the DAO and the second finds it set on the
    // inner check, so exactly one instance exists.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      // Locking on the database instance means the three getters share one lock, though each only
      // does work on its first call.
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        // The second null check inside the lock keeps a thread that waited on the lock from
        // replacing a DAO another thread just built.
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public XidDao xidDao() {
    if (_xidDao != null) {
      return _xidDao;
    } else {
      synchronized(this) {
        // Same pattern as the other getters: the DAO is bound to this database instance and reused
        // for its lifetime.
        if(_xidDao == null) {
          _xidDao = new XidDao_Impl(this);
        }
        return _xidDao;
      }
    }
  }
}
