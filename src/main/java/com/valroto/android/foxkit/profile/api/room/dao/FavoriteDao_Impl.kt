/*
 * Implements FavoriteDao on a RoomDatabase with three prepared write paths and one observable
 * read. Inserts and single deletes bind a FavoriteEntity into a cached statement, while deleteAll
 * reuses one shared statement. Each write runs in its own transaction and commits only if its
 * statement completed. The read wraps a SELECT in LiveData tied to the invalidation tracker, so
 * any committed write to favorite_table sends active observers a freshly mapped list. Writes are
 * blocking calls and are refused inside a suspending transaction.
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

import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity

import java.util.concurrent.Callable

/**
 * Room's implementation of [FavoriteDao] over `favorite_table`, in the form of the generated XidDao_Impl.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class FavoriteDao_Impl(
  private val __db: RoomDatabase,
) : FavoriteDao {
  /**
   * With INSERT OR REPLACE, a row that clashes on the table's primary or unique key is replaced.
   * Inserting the same key twice therefore leaves one row, holding the second entity's values.
   */
  private val __insertionAdapterOfFavoriteEntity = object : EntityInsertionAdapter<FavoriteEntity>(__db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `favorite_table` (`favoriteId`,`id`,`favoriteType`,`userId`,`dateCreated`,`dateModified`,`isDeleted`) VALUES (?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
        statement.bindString(1, entity.favoriteId)
        // Nullable fields bind SQL NULL rather than a value. Only favoriteId is bound without a
        // null check, so it must be non-null.
        entity.id.let { if (it == null) statement.bindNull(2) else statement.bindString(2, it) }
        entity.favoriteType.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
        entity.userId.let { if (it == null) statement.bindNull(4) else statement.bindString(4, it) }
        entity.created.let { if (it == null) statement.bindNull(5) else statement.bindLong(5, it) }
        entity.modified.let { if (it == null) statement.bindNull(6) else statement.bindLong(6, it) }
        // The Boolean is stored as an integer, true as 1 and false as 0. The read path turns any
        // non-zero value back into true.
        entity.isDeleted.let { if (it == null) statement.bindNull(7) else statement.bindLong(7, if (it) 1L else 0L) }
    }
  }

  /**
   * Deletion matches on favoriteId only, and every other field of the passed entity is ignored. An
   * id with no row deletes nothing.
   */
  private val __deletionAdapterOfFavoriteEntity = object : EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
    override fun createQuery(): String = "DELETE FROM `favorite_table` WHERE `favoriteId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
      statement.bindString(1, entity.favoriteId)
    }
  }

  /**
   * One shared statement that clears the whole table. Each acquire must be paired with a release
   * so that later calls can reuse it.
   */
  private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM favorite_table"
  }

  override val getFavoritesLiveData: LiveData<List<FavoriteEntity>>
    get() {
      // A new query with no bind arguments is made on every read of this property, so each access
      // returns a separate LiveData.
      val _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_table", 0)
      // The callable reruns whenever an active observer needs data after favorite_table changes.
      // The false argument means it is not wrapped in a transaction.
      return __db.invalidationTracker.createLiveData(arrayOf("favorite_table"), false, object : Callable<List<FavoriteEntity>?> {
        override fun call(): List<FavoriteEntity>? {
          val _cursor = query(__db, _statement, false, null)
          try {
            // Rows are mapped in cursor order, and an empty table yields an empty list, not null.
            val _result = ArrayList<FavoriteEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
              // Columns are found by name on every row, and getColumnIndexOrThrow throws
              // IllegalArgumentException if a column is missing from the result.
              _result.add(FavoriteEntity(
              favoriteId = _cursor.getString(_cursor.getColumnIndexOrThrow("favoriteId")),
              id = _cursor.getColumnIndexOrThrow("id").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              favoriteType = _cursor.getColumnIndexOrThrow("favoriteType").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              userId = _cursor.getColumnIndexOrThrow("userId").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
              created = _cursor.getColumnIndexOrThrow("dateCreated").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
              modified = _cursor.getColumnIndexOrThrow("dateModified").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
              isDeleted = _cursor.getColumnIndexOrThrow("isDeleted").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) != 0 },
              ))
            }
            return _result
          } finally {
            // The cursor is closed in finally, so a mapping error does not leave it open.
            _cursor.close()
          }
        }

        // The query is released only when this callable is garbage collected, so it lives as long
        // as the LiveData that holds it.
        protected fun finalize() {
          _statement.release()
        }
      })
    }

  override fun insert(favoriteEntity: FavoriteEntity) {
    // Room's guard against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntity)
      // This line is reached only when insert did not throw. If it is skipped, endTransaction
      // rolls the write back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun delete(favoriteEntity: FavoriteEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfFavoriteEntity.handle(favoriteEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is returned even when the delete fails.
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
     * No type converters are needed, because every column maps to a string, a long or an
     * integer-backed Boolean.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
