package com.valroto.android.foxkit.profile.api.room.database;

import android.content.Context;

import androidx.room.i_2;
import androidx.room.p_2;
import androidx.room.y;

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

/**
 * Room database implementation over three tables, bookmark_table, favorite_table and xid_table,
 * with no views, foreign keys, indices, type-converter-free DAOs assumed by nothing here, and no
 * auto-migrations.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile BookmarkDao _bookmarkDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile XidDao _xidDao;

  @Override
  public u1.c_2 createOpenHelper(i_2 configuration) {
    // Schema version 3; opening a file stored at another version runs the configured migrations or
    // the destructive fallback before onValidateSchema checks the result.
    final y _openCallback = new y(configuration, new y.a_2(3) {
      @Override
      public void createAllTables(u1.b_2 _db) {
        _db.n("CREATE TABLE IF NOT EXISTS `bookmark_table` (`uid` TEXT NOT NULL, `title` TEXT, `format` TEXT, `offset` INTEGER, `totalCount` INTEGER, `id` TEXT, `videoTitle` TEXT, `showCode` TEXT, `showTitle` TEXT, `bookmark` INTEGER, `videoType` TEXT, `season` INTEGER, `episodeNumber` INTEGER, `percentWatched` INTEGER, `watched` INTEGER, `userAgent` TEXT, `ipAddress` TEXT, `deviceId` TEXT, `platform` TEXT, `modified` INTEGER, `videoLength` TEXT, `bookmarkUpdated` INTEGER, `pubTimestamp` INTEGER, `created` INTEGER, PRIMARY KEY(`uid`))");
        _db.n("CREATE TABLE IF NOT EXISTS `favorite_table` (`favoriteId` TEXT NOT NULL, `id` TEXT, `favoriteType` TEXT, `userId` TEXT, `dateCreated` INTEGER, `dateModified` INTEGER, `isDeleted` INTEGER, PRIMARY KEY(`favoriteId`))");
        _db.n("CREATE TABLE IF NOT EXISTS `xid_table` (`id` INTEGER NOT NULL, `xid` TEXT, PRIMARY KEY(`id`))");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must match the first hash passed to the open callback below; the
        // open check compares them, so changing any table definition without updating both makes
        // an existing database fail to open as a different schema.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8ac6ea9b6701618401eb480c2f7d105')");
      }

      @Override
      public void dropAllTables(u1.b_2 _db) {
        _db.n("DROP TABLE IF EXISTS `bookmark_table`");
        _db.n("DROP TABLE IF EXISTS `favorite_table`");
        _db.n("DROP TABLE IF EXISTS `xid_table`");
        // Each registered callback is only touched by getClass here, so callbacks receive no
        // destructive-migration or creation notice; only onOpen below passes the database to them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(u1.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(u1.b_2 _db) {
        // The database must be stored and the invalidation tracker set up before callbacks run, so
        // any query a callback issues from onOpen can already report table changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(u1.b_2 _db) {
        // Runs before migrations so the migration steps see the database in the state the helper
        // expects; nothing is done after migrating.
        s1.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(u1.b_2 _db) {
      }

      @Override
      public y.b_2 onValidateSchema(u1.b_2 _db) {
        // The expected column set must list exactly what createAllTables builds: a name, type,
        // not-null flag or primary key position that differs makes equals fail and the open is
        // rejected with the Expected and Found text.
        final HashMap<String, s1.d_2.a_2> _columnsBookmarkTable = new HashMap<String, s1.d_2.a_2>(24);
        // The first argument is the primary key position, 1 for the single key column and 0 for
        // all others.
        _columnsBookmarkTable.put("uid", new s1.d_2.a_2(1, 1, "uid", "TEXT", null, true));
        _columnsBookmarkTable.put("title", new s1.d_2.a_2(0, 1, "title", "TEXT", null, false));
        _columnsBookmarkTable.put("format", new s1.d_2.a_2(0, 1, "format", "TEXT", null, false));
        _columnsBookmarkTable.put("offset", new s1.d_2.a_2(0, 1, "offset", "INTEGER", null, false));
        _columnsBookmarkTable.put("totalCount", new s1.d_2.a_2(0, 1, "totalCount", "INTEGER", null, false));
        _columnsBookmarkTable.put("id", new s1.d_2.a_2(0, 1, "id", "TEXT", null, false));
        _columnsBookmarkTable.put("videoTitle", new s1.d_2.a_2(0, 1, "videoTitle", "TEXT", null, false));
        _columnsBookmarkTable.put("showCode", new s1.d_2.a_2(0, 1, "showCode", "TEXT", null, false));
        _columnsBookmarkTable.put("showTitle", new s1.d_2.a_2(0, 1, "showTitle", "TEXT", null, false));
        _columnsBookmarkTable.put("bookmark", new s1.d_2.a_2(0, 1, "bookmark", "INTEGER", null, false));
        _columnsBookmarkTable.put("videoType", new s1.d_2.a_2(0, 1, "videoType", "TEXT", null, false));
        _columnsBookmarkTable.put("season", new s1.d_2.a_2(0, 1, "season", "INTEGER", null, false));
        _columnsBookmarkTable.put("episodeNumber", new s1.d_2.a_2(0, 1, "episodeNumber", "INTEGER", null, false));
        _columnsBookmarkTable.put("percentWatched", new s1.d_2.a_2(0, 1, "percentWatched", "INTEGER", null, false));
        _columnsBookmarkTable.put("watched", new s1.d_2.a_2(0, 1, "watched", "INTEGER", null, false));
        _columnsBookmarkTable.put("userAgent", new s1.d_2.a_2(0, 1, "userAgent", "TEXT", null, false));
        _columnsBookmarkTable.put("ipAddress", new s1.d_2.a_2(0, 1, "ipAddress", "TEXT", null, false));
        _columnsBookmarkTable.put("deviceId", new s1.d_2.a_2(0, 1, "deviceId", "TEXT", null, false));
        _columnsBookmarkTable.put("platform", new s1.d_2.a_2(0, 1, "platform", "TEXT", null, false));
        _columnsBookmarkTable.put("modified", new s1.d_2.a_2(0, 1, "modified", "INTEGER", null, false));
        _columnsBookmarkTable.put("videoLength", new s1.d_2.a_2(0, 1, "videoLength", "TEXT", null, false));
        _columnsBookmarkTable.put("bookmarkUpdated", new s1.d_2.a_2(0, 1, "bookmarkUpdated", "INTEGER", null, false));
        _columnsBookmarkTable.put("pubTimestamp", new s1.d_2.a_2(0, 1, "pubTimestamp", "INTEGER", null, false));
        _columnsBookmarkTable.put("created", new s1.d_2.a_2(0, 1, "created", "INTEGER", null, false));
        final HashSet _foreignKeysBookmarkTable = new HashSet<>(0);
        final HashSet _indicesBookmarkTable = new HashSet<>(0);
        final s1.d_2 _infoBookmarkTable = new s1.d_2("bookmark_table", _columnsBookmarkTable, _foreignKeysBookmarkTable, _indicesBookmarkTable);
        final s1.d_2 _existingBookmarkTable = s1.d_2.a(_db, "bookmark_table");
        // Tables are checked in order and the first mismatch is returned, so a database with
        // several wrong tables reports only bookmark_table when it is among them.
        if (!_infoBookmarkTable.equals(_existingBookmarkTable)) {
          return new y.b_2(false, "bookmark_table(com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarkTable + "\n"
                  + " Found:\n" + _existingBookmarkTable);
        }
        final HashMap<String, s1.d_2.a_2> _columnsFavoriteTable = new HashMap<String, s1.d_2.a_2>(7);
        _columnsFavoriteTable.put("favoriteId", new s1.d_2.a_2(1, 1, "favoriteId", "TEXT", null, true));
        _columnsFavoriteTable.put("id", new s1.d_2.a_2(0, 1, "id", "TEXT", null, false));
        _columnsFavoriteTable.put("favoriteType", new s1.d_2.a_2(0, 1, "favoriteType", "TEXT", null, false));
        _columnsFavoriteTable.put("userId", new s1.d_2.a_2(0, 1, "userId", "TEXT", null, false));
        _columnsFavoriteTable.put("dateCreated", new s1.d_2.a_2(0, 1, "dateCreated", "INTEGER", null, false));
        _columnsFavoriteTable.put("dateModified", new s1.d_2.a_2(0, 1, "dateModified", "INTEGER", null, false));
        _columnsFavoriteTable.put("isDeleted", new s1.d_2.a_2(0, 1, "isDeleted", "INTEGER", null, false));
        final HashSet _foreignKeysFavoriteTable = new HashSet<>(0);
        final HashSet _indicesFavoriteTable = new HashSet<>(0);
        final s1.d_2 _infoFavoriteTable = new s1.d_2("favorite_table", _columnsFavoriteTable, _foreignKeysFavoriteTable, _indicesFavoriteTable);
        final s1.d_2 _existingFavoriteTable = s1.d_2.a(_db, "favorite_table");
        if (!_infoFavoriteTable.equals(_existingFavoriteTable)) {
          return new y.b_2(false, "favorite_table(com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavoriteTable + "\n"
                  + " Found:\n" + _existingFavoriteTable);
        }
        final HashMap<String, s1.d_2.a_2> _columnsXidTable = new HashMap<String, s1.d_2.a_2>(2);
        _columnsXidTable.put("id", new s1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsXidTable.put("xid", new s1.d_2.a_2(0, 1, "xid", "TEXT", null, false));
        final HashSet _foreignKeysXidTable = new HashSet<>(0);
        final HashSet _indicesXidTable = new HashSet<>(0);
        final s1.d_2 _infoXidTable = new s1.d_2("xid_table", _columnsXidTable, _foreignKeysXidTable, _indicesXidTable);
        final s1.d_2 _existingXidTable = s1.d_2.a(_db, "xid_table");
        if (!_infoXidTable.equals(_existingXidTable)) {
          return new y.b_2(false, "xid_table(com.valroto.android.foxkit.profile.api.room.entity.XidEntity).\n"
                  + " Expected:\n" + _infoXidTable + "\n"
                  + " Found:\n" + _existingXidTable);
        }
        // Reached only when all three tables match.
        return new y.b_2(true, null);
      }
    }, "c8ac6ea9b6701618401eb480c2f7d105", "6de233597b94cfbf58c4f35b0fe9eb78");
    final Context _context = configuration.b;
    // The open helper cannot be built without a context, so a configuration lacking one fails here
    // rather than later inside the SQLite layer.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final u1.c_2.b_2 _sqliteConfig = new u1.c_2.b_2(_context, configuration.c, _openCallback, false);
    final u1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public p_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All three tables are observed directly; the empty maps mean no shadow tables and no views
    // map onto them.
    return new p_2(this, _shadowTablesMap, _viewTables, "bookmark_table","favorite_table","xid_table");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming are blocking disk work, so calling this on the main thread is
    // rejected.
    super.assertNotMainThread();
    final u1.b_2 _db = super.getOpenHelper().q0();
    try {
      // All three deletes share one transaction, so a failure leaves every table unchanged rather
      // than partly emptied.
      super.beginTransaction();
      _db.n("DELETE FROM `bookmark_table`");
      _db.n("DELETE FROM `favorite_table`");
      _db.n("DELETE FROM `xid_table`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended even when a delete throws; the checkpoint and vacuum then run on
      // either outcome.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves the deletions into the main file before VACUUM,
      // which can then shrink it.
      _db.r0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still open on this
      // connection.
      if (!_db.E0()) {
        _db.n("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO; a DAO that needs converters lists them so the builder can check they were
    // supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(XidDao.class, XidDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends r1.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends r1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends r1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<r1.b_2> getAutoMigrations(
      Map<Class<? extends r1.a_2>, r1.a_2> autoMigrationSpecsMap) {
    final List<r1.b_2> _autoMigrations = Arrays.asList(new r1.b_2[0]);
    return _autoMigrations;
  }

  @Override
  public BookmarkDao bookmarkDao() {
    // Double-checked lazy creation: the volatile field lets later calls skip the lock, and the
    // second null check under the lock keeps two threads from each building a DAO, so every caller
    // gets the same instance.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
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
    // Same lazy single-instance pattern as bookmarkDao.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public XidDao xidDao() {
    // Same lazy single-instance pattern as bookmarkDao.
    if (_xidDao != null) {
      return _xidDao;
    } else {
      synchronized(this) {
        if(_xidDao == null) {
          _xidDao = new XidDao_Impl(this);
        }
        return _xidDao;
      }
    }
  }
}
