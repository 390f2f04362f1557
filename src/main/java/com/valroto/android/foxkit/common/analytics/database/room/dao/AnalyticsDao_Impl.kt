/*
 * Runs the AnalyticsDao operations against the Room database held in __db, mapping every
 * AnalyticsEvent property to its own column of ANALYTICS_EVENTS_TABLE. The insert goes through a
 * reused insertion adapter and the delete through a statement built on each call. Each write is
 * wrapped in a transaction that is rolled back when the work throws. The read fills a list from a
 * pooled query and gives the statement back afterwards. The column order in the INSERT text, the
 * bind indices and the names read in getEvents are each written out by hand, so they must be
 * changed together.
 */
package com.valroto.android.foxkit.common.analytics.database.room.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import model.AnalyticsEvent

/**
 * Room's implementation of [AnalyticsDao], kept in the tree as Room would generate it (kapt is not run).
 */
internal class AnalyticsDao_Impl(private val __db: RoomDatabase) : AnalyticsDao {

  /**
   * Built once per DAO and reused for every insert, so the statement from createQuery is compiled
   * once and then rebound for each entity.
   */
  private val __insertionAdapterOfAnalyticsEvent = object : EntityInsertionAdapter<AnalyticsEvent>(__db) {
    // INSERT OR ABORT makes a clashing row fail the statement with an exception, which reaches
    // insert and leaves its transaction unmarked. The 50 placeholders pair by position with the
    // bind indices 1 to 50 below.
    override fun createQuery(): String =
      "INSERT OR ABORT INTO `ANALYTICS_EVENTS_TABLE` (`eventTimestampUTC`,`appName`,`appVersion`,`sdkName`,`sdkVersion`,`sdkCommonVersion`,`sdkPlatform`,`platform`,`device`,`environment`,`browser`,`browserVersion`,`deviceMake`,`deviceModel`,`deviceType`,`os`,`osVersion`,`eventId`,`build`,`timezone`,`eventName`,`xid`,`lastXid`,`usPrivacy`,`advertisingId`,`manufacturerId`,`accountId`,`namespace`,`schemaVersion`,`locale`,`applicationId`,`sessionId`,`event`,`eventType`,`eventSubType`,`eventDetail`,`exceptionType`,`exceptionSubType`,`exceptionMessage`,`customErrorCode`,`httpCode`,`httpMessage`,`httpResponseTimeMs`,`performanceBenchmarkTimeMs`,`baseUrl`,`urlPath`,`fullUrl`,`qosQueueDepth`,`source`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds by position: non-null properties go in directly, and nullable ones become SQL NULL
    // when absent. Integer columns all take a Long, so Int values such as httpCode and
    // qosQueueDepth are widened with toLong first.
    override fun bind(statement: SupportSQLiteStatement, entity: AnalyticsEvent) {
        statement.bindLong(1, entity.eventTimestampUTC)
        statement.bindString(2, entity.appName)
        statement.bindString(3, entity.appVersion)
        statement.bindString(4, entity.sdkName)
        statement.bindString(5, entity.sdkVersion)
        statement.bindString(6, entity.sdkCommonVersion)
        statement.bindString(7, entity.sdkPlatform)
        statement.bindString(8, entity.platform)
        statement.bindString(9, entity.device)
        statement.bindString(10, entity.environment)
        // The elvis branch runs only when the property is null, because the let block yields the
        // bind call's Unit, which is never null.
        entity.browser?.let { statement.bindString(11, it) } ?: statement.bindNull(11)
        entity.browserVersion?.let { statement.bindString(12, it) } ?: statement.bindNull(12)
        entity.deviceMake?.let { statement.bindString(13, it) } ?: statement.bindNull(13)
        entity.deviceModel?.let { statement.bindString(14, it) } ?: statement.bindNull(14)
        entity.deviceType?.let { statement.bindString(15, it) } ?: statement.bindNull(15)
        entity.os?.let { statement.bindString(16, it) } ?: statement.bindNull(16)
        // osVersion sits among the nullable columns but is bound without a null check, like the
        // first ten fields.
        statement.bindString(17, entity.osVersion)
        entity.eventId?.let { statement.bindString(18, it) } ?: statement.bindNull(18)
        entity.build?.let { statement.bindString(19, it) } ?: statement.bindNull(19)
        entity.timezone?.let { statement.bindString(20, it) } ?: statement.bindNull(20)
        entity.eventName?.let { statement.bindString(21, it) } ?: statement.bindNull(21)
        entity.xid?.let { statement.bindString(22, it) } ?: statement.bindNull(22)
        entity.lastXid?.let { statement.bindString(23, it) } ?: statement.bindNull(23)
        entity.usPrivacy?.let { statement.bindString(24, it) } ?: statement.bindNull(24)
        entity.advertisingId?.let { statement.bindString(25, it) } ?: statement.bindNull(25)
        entity.manufacturerId?.let { statement.bindString(26, it) } ?: statement.bindNull(26)
        entity.accountId?.let { statement.bindString(27, it) } ?: statement.bindNull(27)
        entity.namespace?.let { statement.bindString(28, it) } ?: statement.bindNull(28)
        entity.schemaVersion?.let { statement.bindString(29, it) } ?: statement.bindNull(29)
        entity.locale?.let { statement.bindString(30, it) } ?: statement.bindNull(30)
        entity.applicationId?.let { statement.bindString(31, it) } ?: statement.bindNull(31)
        entity.sessionId?.let { statement.bindString(32, it) } ?: statement.bindNull(32)
        entity.event?.let { statement.bindString(33, it) } ?: statement.bindNull(33)
        entity.eventType?.let { statement.bindString(34, it) } ?: statement.bindNull(34)
        entity.eventSubType?.let { statement.bindString(35, it) } ?: statement.bindNull(35)
        entity.eventDetail?.let { statement.bindString(36, it) } ?: statement.bindNull(36)
        entity.exceptionType?.let { statement.bindString(37, it) } ?: statement.bindNull(37)
        entity.exceptionSubType?.let { statement.bindString(38, it) } ?: statement.bindNull(38)
        entity.exceptionMessage?.let { statement.bindString(39, it) } ?: statement.bindNull(39)
        entity.customErrorCode?.let { statement.bindString(40, it) } ?: statement.bindNull(40)
        entity.httpCode?.let { statement.bindLong(41, it.toLong()) } ?: statement.bindNull(41)
        entity.httpMessage?.let { statement.bindString(42, it) } ?: statement.bindNull(42)
        entity.httpResponseTimeMs?.let { statement.bindLong(43, it) } ?: statement.bindNull(43)
        entity.performanceBenchmarkTimeMs?.let { statement.bindLong(44, it) } ?: statement.bindNull(44)
        entity.baseUrl?.let { statement.bindString(45, it) } ?: statement.bindNull(45)
        entity.urlPath?.let { statement.bindString(46, it) } ?: statement.bindNull(46)
        entity.fullUrl?.let { statement.bindString(47, it) } ?: statement.bindNull(47)
        entity.qosQueueDepth?.let { statement.bindLong(48, it.toLong()) } ?: statement.bindNull(48)
        entity.source?.let { statement.bindString(49, it) } ?: statement.bindNull(49)
        // When id is 0, index 50 is bound twice: the later bindNull overwrites the first value, so
        // the row is written with a NULL id.
        statement.bindLong(50, entity.id)
        // id 0 lets the table give the next id.
        if (entity.id == 0L) statement.bindNull(50)
    }
  }

  /**
   * Inserts one row in its own transaction. If the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the insert back before the exception leaves this method.
   */
  override fun insert(event: AnalyticsEvent) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before the transaction opens.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfAnalyticsEvent.insert(event)
      __db.setTransactionSuccessful()
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed; without it the
      // transaction would stay open on this connection.
      __db.endTransaction()
    }
  }

  /**
   * Reads every row of one SDK in ascending id order. An sdkName with no rows gives an empty list,
   * never null.
   */
  override fun getEvents(sdkName: String): List<AnalyticsEvent> {
    // Takes a statement with one argument slot from Room's shared pool; it has to go back through
    // release, which the finally block does.
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM ANALYTICS_EVENTS_TABLE WHERE sdkName = ? ORDER BY id", 1)
    _statement.bindString(1, sdkName)
    __db.assertNotSuspendingTransaction()
    // Runs the query with no cancellation signal; the loop below walks the returned cursor row by
    // row.
    val _cursor = query(__db, _statement, false, null)
    try {
      // Presized to the cursor's row count, so the list does not grow while rows are added.
      val _result = ArrayList<AnalyticsEvent>(_cursor.count)
      while (_cursor.moveToNext()) {
        // Each column index is looked up by name on every row, and getColumnIndexOrThrow throws
        // when a column is missing, so a renamed column fails here. Nullable columns are checked
        // with isNull first, because getInt and getLong return 0 for NULL; this way a NULL
        // httpCode comes back as null, not 0.
        _result.add(AnalyticsEvent(
          eventTimestampUTC = _cursor.getLong(getColumnIndexOrThrow(_cursor, "eventTimestampUTC")),
          appName = _cursor.getString(getColumnIndexOrThrow(_cursor, "appName")),
          appVersion = _cursor.getString(getColumnIndexOrThrow(_cursor, "appVersion")),
          sdkName = _cursor.getString(getColumnIndexOrThrow(_cursor, "sdkName")),
          sdkVersion = _cursor.getString(getColumnIndexOrThrow(_cursor, "sdkVersion")),
          sdkCommonVersion = _cursor.getString(getColumnIndexOrThrow(_cursor, "sdkCommonVersion")),
          sdkPlatform = _cursor.getString(getColumnIndexOrThrow(_cursor, "sdkPlatform")),
          platform = _cursor.getString(getColumnIndexOrThrow(_cursor, "platform")),
          device = _cursor.getString(getColumnIndexOrThrow(_cursor, "device")),
          environment = _cursor.getString(getColumnIndexOrThrow(_cursor, "environment")),
          browser = getColumnIndexOrThrow(_cursor, "browser").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          browserVersion = getColumnIndexOrThrow(_cursor, "browserVersion").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          deviceMake = getColumnIndexOrThrow(_cursor, "deviceMake").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          deviceModel = getColumnIndexOrThrow(_cursor, "deviceModel").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          deviceType = getColumnIndexOrThrow(_cursor, "deviceType").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          os = getColumnIndexOrThrow(_cursor, "os").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          osVersion = _cursor.getString(getColumnIndexOrThrow(_cursor, "osVersion")),
          eventId = getColumnIndexOrThrow(_cursor, "eventId").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          build = getColumnIndexOrThrow(_cursor, "build").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          timezone = getColumnIndexOrThrow(_cursor, "timezone").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          eventName = getColumnIndexOrThrow(_cursor, "eventName").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          xid = getColumnIndexOrThrow(_cursor, "xid").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          lastXid = getColumnIndexOrThrow(_cursor, "lastXid").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          usPrivacy = getColumnIndexOrThrow(_cursor, "usPrivacy").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          advertisingId = getColumnIndexOrThrow(_cursor, "advertisingId").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          manufacturerId = getColumnIndexOrThrow(_cursor, "manufacturerId").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          accountId = getColumnIndexOrThrow(_cursor, "accountId").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          namespace = getColumnIndexOrThrow(_cursor, "namespace").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          schemaVersion = getColumnIndexOrThrow(_cursor, "schemaVersion").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          locale = getColumnIndexOrThrow(_cursor, "locale").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          applicationId = getColumnIndexOrThrow(_cursor, "applicationId").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          sessionId = getColumnIndexOrThrow(_cursor, "sessionId").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          event = getColumnIndexOrThrow(_cursor, "event").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          eventType = getColumnIndexOrThrow(_cursor, "eventType").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          eventSubType = getColumnIndexOrThrow(_cursor, "eventSubType").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          eventDetail = getColumnIndexOrThrow(_cursor, "eventDetail").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          exceptionType = getColumnIndexOrThrow(_cursor, "exceptionType").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          exceptionSubType = getColumnIndexOrThrow(_cursor, "exceptionSubType").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          exceptionMessage = getColumnIndexOrThrow(_cursor, "exceptionMessage").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          customErrorCode = getColumnIndexOrThrow(_cursor, "customErrorCode").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          httpCode = getColumnIndexOrThrow(_cursor, "httpCode").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
          httpMessage = getColumnIndexOrThrow(_cursor, "httpMessage").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          httpResponseTimeMs = getColumnIndexOrThrow(_cursor, "httpResponseTimeMs").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
          performanceBenchmarkTimeMs = getColumnIndexOrThrow(_cursor, "performanceBenchmarkTimeMs").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
          baseUrl = getColumnIndexOrThrow(_cursor, "baseUrl").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          urlPath = getColumnIndexOrThrow(_cursor, "urlPath").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          fullUrl = getColumnIndexOrThrow(_cursor, "fullUrl").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          qosQueueDepth = getColumnIndexOrThrow(_cursor, "qosQueueDepth").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
          source = getColumnIndexOrThrow(_cursor, "source").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          id = _cursor.getLong(getColumnIndexOrThrow(_cursor, "id")),
        ))
      }
      // The list is returned only after the finally block has closed the cursor and freed the
      // statement.
      return _result
    } finally {
      // The cursor is closed before the pooled statement is released, and both steps run even when
      // building an AnalyticsEvent throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Deletes, with one statement, every row whose id is in the list; ids that match no row are
   * simply not found by the WHERE clause.
   */
  override fun deleteEvents(ids: List<Long>) {
    __db.assertNotSuspendingTransaction()
    val _sb = newStringBuilder()
    _sb.append("DELETE FROM ANALYTICS_EVENTS_TABLE WHERE id IN (")
    // Writes one ? per id, so the SQL matches the list length; for ids [4, 7, 9] the text ends
    // with IN (?,?,?).
    appendPlaceholders(_sb, ids.size)
    _sb.append(")")
    // Compiled on every call because the placeholder count changes with the list, so it cannot be
    // a shared reusable statement like the insert.
    val _stmt = __db.compileStatement(_sb.toString())
    // SQL arguments count from 1, hence i + 1: in the example above, 4 goes to slot 1, 7 to slot 2
    // and 9 to slot 3.
    ids.forEachIndexed { i, id -> _stmt.bindLong(i + 1, id) }
    // Only the execution sits inside the transaction; compiling and binding happen before it
    // opens.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
