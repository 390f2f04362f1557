/*
 * Carries out BookmarkDao on bookmark_table through the RoomDatabase in __db. Inserts replace
 * clashing rows, deletes match by uid or clear the whole table, and reads are offered as LiveData
 * that re-runs its query whenever the table changes. Each write runs in its own transaction, which
 * rolls back when the statement throws. Several properties are stored under different column
 * names, so the bind indices, the column list in the INSERT text and the names read back must be
 * changed together.
 */
package com.valroto.android.foxkit.profile.api.room.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity

import java.util.concurrent.Callable

/**
 * Room's implementation of [BookmarkDao] over `bookmark_table`, in the form of the generated XidDao_Impl.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class BookmarkDao_Impl(
  private val __db: RoomDatabase,
) : BookmarkDao {
  /**
   * Shared and reused for every insert; the 24 placeholders pair by position with the bind indices
   * 1 to 24.
   */
  private val __insertionAdapterOfBookmarkEntity = object : EntityInsertionAdapter<BookmarkEntity>(__db) {
    // INSERT OR REPLACE removes a row that clashes on a key and writes the new one, so inserting a
    // bookmark again updates it instead of failing.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `bookmark_table` (`uid`,`title`,`format`,`offset`,`totalCount`,`id`,`videoTitle`,`showCode`,`showTitle`,`bookmark`,`videoType`,`season`,`episodeNumber`,`percentWatched`,`watched`,`userAgent`,`ipAddress`,`deviceId`,`platform`,`modified`,`videoLength`,`bookmarkUpdated`,`pubTimestamp`,`created`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Property and column names differ in places: bookmarkTime goes to bookmark, userAgents to
    // userAgent, ipAddresses to ipAddress, deviceIds to deviceId and platforms to platform. Only
    // uid is bound without a null check.
    override fun bind(statement: SupportSQLiteStatement, entity: BookmarkEntity) {
        statement.bindString(1, entity.uid)
        entity.title.let { if (it == null) statement.bindNull(2) else statement.bindString(2, it) }
        entity.format.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
        entity.offset.let { if (it == null) statement.bindNull(4) else statement.bindLong(4, it.toLong()) }
        entity.totalCount.let { if (it == null) statement.bindNull(5) else statement.bindLong(5, it.toLong()) }
        entity.id.let { if (it == null) statement.bindNull(6) else statement.bindString(6, it) }
        entity.videoTitle.let { if (it == null) statement.bindNull(7) else statement.bindString(7, it) }
        entity.showCode.let { if (it == null) statement.bindNull(8) else statement.bindString(8, it) }
        entity.showTitle.let { if (it == null) statement.bindNull(9) else statement.bindString(9, it) }
        entity.bookmarkTime.let { if (it == null) statement.bindNull(10) else statement.bindLong(10, it.toLong()) }
        entity.videoType.let { if (it == null) statement.bindNull(11) else statement.bindString(11, it) }
        entity.season.let { if (it == null) statement.bindNull(12) else statement.bindLong(12, it.toLong()) }
        entity.episodeNumber.let { if (it == null) statement.bindNull(13) else statement.bindLong(13, it.toLong()) }
        entity.percentWatched.let { if (it == null) statement.bindNull(14) else statement.bindLong(14, it.toLong()) }
        // Booleans are stored as integers: true as 1, false as 0, and null as NULL.
        entity.watched.let { if (it == null) statement.bindNull(15) else statement.bindLong(15, if (it) 1L else 0L) }
        entity.userAgents.let { if (it == null) statement.bindNull(16) else statement.bindString(16, it) }
        entity.ipAddresses.let { if (it == null) statement.bindNull(17) else statement.bindString(17, it) }
        entity.deviceIds.let { if (it == null) statement.bindNull(18) else statement.bindString(18, it) }
        entity.platforms.let { if (it == null) statement.bindNull(19) else statement.bindString(19, it) }
        entity.modified.let { if (it == null) statement.bindNull(20) else statement.bindLong(20, it) }
        entity.videoLength.let { if (it == null) statement.bindNull(21) else statement.bindString(21, it) }
        entity.bookmarkUpdated.let { if (it == null) statement.bindNull(22) else statement.bindLong(22, it) }
        entity.pubTimestamp.let { if (it == null) statement.bindNull(23) else statement.bindLong(23, it) }
        entity.created.let { if (it == null) statement.bindNull(24) else statement.bindLong(24, it) }
    }
  }

  /**
   * Deletes by uid alone, so every other field of the passed entity is ignored.
   */
  private val __deletionAdapterOfBookmarkEntity = object : EntityDeletionOrUpdateAdapter<BookmarkEntity>(__db) {
    override fun createQuery(): String = "DELETE FROM `bookmark_table` WHERE `uid` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: BookmarkEntity) {
      statement.bindString(1, entity.uid)
    }
  }

  /**
   * A shared statement for clearing the table, compiled once and borrowed on each call of
   * deleteAll.
   */
  private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM bookmark_table"
  }

  /**
   * Each read of this property builds a new LiveData with its own pooled statement, so reading it
   * twice gives two separate objects, each running the query.
   */
  override val getBookmarksLiveData: LiveData<List<BookmarkEntity>>
    get() {
      val _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_table", 0)
      // Watches bookmark_table, so any write to it through Room makes the callable run again and
      // post a fresh list; false means the query is not wrapped in a transaction.
      return __db.invalidationTracker.createLiveData(arrayOf("bookmark_table"), false, object : Callable<List<BookmarkEntity>?> {
        override fun call(): List<BookmarkEntity>? {
          // The same statement is run again on every invalidation, which is why it is released in
          // finalize rather than after a single query.
          val _cursor = query(__db, _statement, false, null)
          try {
            val _result = ArrayList<BookmarkEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
              // NULL columns become null properties, and watched reads any non-zero integer as
              // true.
              _result.add(BookmarkEntity(
              uid = _cursor.getString(_cursor.getColumnIndexOrThrow("uid")),
              title = _cursor.getColumnIndexOrThrow("title").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              format = _cursor.getColumnIndexOrThrow("format").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              offset = _cursor.getColumnIndexOrThrow("offset").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
              totalCount = _cursor.getColumnIndexOrThrow("totalCount").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
              id = _cursor.getColumnIndexOrThrow("id").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              videoTitle = _cursor.getColumnIndexOrThrow("videoTitle").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              showCode = _cursor.getColumnIndexOrThrow("showCode").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              showTitle = _cursor.getColumnIndexOrThrow("showTitle").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              bookmarkTime = _cursor.getColumnIndexOrThrow("bookmark").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
              videoType = _cursor.getColumnIndexOrThrow("videoType").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              season = _cursor.getColumnIndexOrThrow("season").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
              episodeNumber = _cursor.getColumnIndexOrThrow("episodeNumber").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
              percentWatched = _cursor.getColumnIndexOrThrow("percentWatched").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
              watched = _cursor.getColumnIndexOrThrow("watched").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) != 0 },
              userAgents = _cursor.getColumnIndexOrThrow("userAgent").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              ipAddresses = _cursor.getColumnIndexOrThrow("ipAddress").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              deviceIds = _cursor.getColumnIndexOrThrow("deviceId").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              platforms = _cursor.getColumnIndexOrThrow("platform").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              modified = _cursor.getColumnIndexOrThrow("modified").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
              videoLength = _cursor.getColumnIndexOrThrow("videoLength").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              bookmarkUpdated = _cursor.getColumnIndexOrThrow("bookmarkUpdated").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
              pubTimestamp = _cursor.getColumnIndexOrThrow("pubTimestamp").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
              created = _cursor.getColumnIndexOrThrow("created").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
              ))
            }
            return _result
          } finally {
            // Only the cursor is closed here; the statement stays acquired for the next run.
            _cursor.close()
          }
        }

        // Returns the pooled statement once the callable is garbage collected, which follows after
        // the LiveData holding it is gone.
        protected fun finalize() {
          _statement.release()
        }
      })
    }

  /**
   * Inserts one entity per call in its own transaction; a throwing insert skips
   * setTransactionSuccessful, so endTransaction rolls it back.
   */
  override fun insert(bookmarkEntity: BookmarkEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfBookmarkEntity.insert(bookmarkEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun delete(bookmarkEntity: BookmarkEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle binds the uid and executes the delete; a uid with no row changes nothing.
      __deletionAdapterOfBookmarkEntity.handle(bookmarkEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Removes every bookmark in one transaction; observers of getBookmarksLiveData are then sent an
   * empty list.
   */
  override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    // Borrowed from the shared statement and handed back in finally after the transaction ends, so
    // it is returned even when the delete throws.
    val _stmt = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  companion object {
    /**
     * Empty because no column of bookmark_table needs a type converter; every value binds as a
     * string, an integer or NULL.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
