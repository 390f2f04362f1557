/*
 * Implements XidDao over xid_table, which has the columns id and xid. The constructor builds an
 * insert adapter, a delete adapter and a shared delete-all statement on one database, and the
 * methods reuse them. The blocking insert, delete and deleteAll each run their statement in a
 * transaction and must not be called inside a suspending transaction, while getXid suspends and
 * reads the whole table.
 */
package com.valroto.android.foxkit.profile.api.room.dao

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

import com.valroto.android.foxkit.profile.api.room.entity.XidEntity

import java.util.ArrayList
import java.util.concurrent.Callable

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class XidDao_Impl(
  __db: RoomDatabase,
) : XidDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfXidEntity: EntityInsertionAdapter<XidEntity>

  private val __deletionAdapterOfXidEntity: EntityDeletionOrUpdateAdapter<XidEntity>

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    // INSERT OR REPLACE overwrites a row whose id already exists, and bind fills id into the first
    // placeholder and xid into the second.
    this.__insertionAdapterOfXidEntity = object : EntityInsertionAdapter<XidEntity>(__db) {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `xid_table` (`id`,`xid`) VALUES (?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: XidEntity) {
        statement.bindLong(1, entity.id)
        // A null xid is bound as SQL NULL, so the column holds NULL rather than text.
        if (entity.xid == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.xid!!)
        }
      }
    }
    // Rows are matched only on id, so an entity with the same id but a different xid still deletes
    // the stored row.
    this.__deletionAdapterOfXidEntity = object : EntityDeletionOrUpdateAdapter<XidEntity>(__db) {
      override fun createQuery(): String = "DELETE FROM `xid_table` WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: XidEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM xid_table"
    }
  }

  public override fun insert(entity: XidEntity) {
    __db.assertNotSuspendingTransaction()
    // setTransactionSuccessful is reached only if the insert did not throw. endTransaction then
    // commits, or it rolls back after an exception.
    __db.beginTransaction()
    try {
      __insertionAdapterOfXidEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(entity: XidEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfXidEntity.handle(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    // The statement is acquired before the transaction and released in finally, so it is returned
    // even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  public override suspend fun getXid(): List<XidEntity> {
    val _sql: String = "SELECT * FROM xid_table"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    // Runs the query off the caller's thread and outside a transaction, and the signal lets a
    // cancelled coroutine cancel the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<XidEntity>> {
      public override fun call(): List<XidEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up once by name, and a missing column throws instead of reading the
          // wrong data.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfXid: Int = getColumnIndexOrThrow(_cursor, "xid")
          // An empty table yields an empty list, not null.
          val _result: MutableList<XidEntity> = ArrayList<XidEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: XidEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpXid: String?
            if (_cursor.isNull(_cursorIndexOfXid)) {
              _tmpXid = null
            } else {
              _tmpXid = _cursor.getString(_cursorIndexOfXid)
            }
            _item = XidEntity(_tmpId,_tmpXid)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the query released even when mapping a row throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
