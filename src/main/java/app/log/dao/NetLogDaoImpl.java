/*
 * Stores and reads network log entries in the netlog table through Room. The constructor builds
 * three reusable statements on one database: an insert adapter that maps LogEntry fields to 18
 * columns, a delete-by-id adapter, and a shared statement that empties the table. Each write runs
 * its statement in its own transaction and commits only if the statement finishes. Each read runs
 * a select, maps every row into a new LogEntry, and then closes its cursor and query. Four values
 * have different field and column names: resultCode is respCode, requestTime is createdTime,
 * responseTime is endTime and status is isUpload.
 */
package app.log.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.LogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetLogDaoImpl implements LogDao {
  /**
   * Every statement below is built on this database, and every transaction here opens and closes
   * on it.
   */
  public final RoomDatabase db;

  /**
   * Built once and reused for every insert; the order in bind must match the column list in
   * createQuery.
   */
  public final EntityInsertionAdapter<LogEntry> insertAdapter;

  /**
   * Matches rows by primary key only, so only the id of each passed entry matters.
   */
  public final EntityDeletionOrUpdateAdapter<LogEntry> deleteAdapter;

  /**
   * Compiled once and handed out through acquire and release, so clear() must release it after
   * each use.
   */
  public final SharedSQLiteStatement clearStatement;

  public NetLogDaoImpl(RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<LogEntry>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, and for an integer primary key SQLite then
        // assigns the next rowid, so a new entry left at id 0 gets a fresh key while a nonzero id
        // is stored as given. OR ABORT makes a conflict, such as a duplicate id, throw and undo
        // this one statement.
        return "INSERT OR ABORT INTO `netlog` (`id`,`appId`,`appName`,`sysId`,`sysName`,`userName`,`userId`,`realName`,`userAgent`,`netType`,`method`,`resource`,`request`,`response`,`respCode`,`createdTime`,`endTime`,`isUpload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        // Placeholder indexes start at 1 and follow the column list: id takes 1, the fourteen
        // strings take 2 to 15, and the three numbers take 16 to 18.
        stmt.bindLong(1, value.id);
        // Each unset string is bound as SQL NULL, because bindString does not accept null.
        if (value.appId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appId);
        }
        if (value.appName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appName);
        }
        if (value.sysId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sysId);
        }
        if (value.sysName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.sysName);
        }
        if (value.userName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userName);
        }
        if (value.userId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.userId);
        }
        if (value.realName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.realName);
        }
        if (value.userAgent == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.userAgent);
        }
        if (value.netType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.netType);
        }
        if (value.method == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.method);
        }
        if (value.resource == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.resource);
        }
        if (value.request == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.request);
        }
        if (value.response == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.response);
        }
        // resultCode is stored in the respCode column.
        if (value.resultCode == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.resultCode);
        }
        // The three numeric fields go to createdTime, endTime and isUpload and are bound without a
        // null check.
        stmt.bindLong(16, value.requestTime);
        stmt.bindLong(17, value.responseTime);
        stmt.bindLong(18, value.status);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LogEntry>(db) {
      @Override
      public String createQuery() {
        // Matches rows on id alone, so an entry whose id has no row deletes nothing.
        return "DELETE FROM `netlog` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.clearStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Unconditional delete that removes every row in the table.
        String _query = "delete from netlog";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LogEntry Log) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(Log);
      // Reached only when insert returned normally, so only then is the insert committed.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      // The row count that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  /**
   * Reads the whole table with no ORDER BY, so row order is whatever SQLite returns; an empty
   * table gives an empty list.
   */
  @Override
  public List<LogEntry> getAll() {
    final String _sql = "select * from netlog";
    // The query has no bind arguments, hence a count of 0; the pooled query is released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null passes no cancellation signal, so rows
    // are read straight from the open cursor.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfSysId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysId");
      final int _cursorIndexOfSysName = CursorUtil.getColumnIndexOrThrow(_cursor, "sysName");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final int _cursorIndexOfNetType = CursorUtil.getColumnIndexOrThrow(_cursor, "netType");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfRespCode = CursorUtil.getColumnIndexOrThrow(_cursor, "respCode");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // getCount presizes the list to the number of rows.
      final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntry _item;
        _item = new LogEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // A string column that holds NULL leaves the field null rather than empty text.
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.appName = null;
        } else {
          _item.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfSysId)) {
          _item.sysId = null;
        } else {
          _item.sysId = _cursor.getString(_cursorIndexOfSysId);
        }
        if (_cursor.isNull(_cursorIndexOfSysName)) {
          _item.sysName = null;
        } else {
          _item.sysName = _cursor.getString(_cursorIndexOfSysName);
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfRealName)) {
          _item.realName = null;
        } else {
          _item.realName = _cursor.getString(_cursorIndexOfRealName);
        }
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _item.userAgent = null;
        } else {
          _item.userAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        if (_cursor.isNull(_cursorIndexOfNetType)) {
          _item.netType = null;
        } else {
          _item.netType = _cursor.getString(_cursorIndexOfNetType);
        }
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _item.method = null;
        } else {
          _item.method = _cursor.getString(_cursorIndexOfMethod);
        }
        if (_cursor.isNull(_cursorIndexOfResource)) {
          _item.resource = null;
        } else {
          _item.resource = _cursor.getString(_cursorIndexOfResource);
        }
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _item.request = null;
        } else {
          _item.request = _cursor.getString(_cursorIndexOfRequest);
        }
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _item.response = null;
        } else {
          _item.response = _cursor.getString(_cursorIndexOfResponse);
        }
        // The respCode column fills resultCode.
        if (_cursor.isNull(_cursorIndexOfRespCode)) {
          _item.resultCode = null;
        } else {
          _item.resultCode = _cursor.getString(_cursorIndexOfRespCode);
        }
        // createdTime, endTime and isUpload fill requestTime, responseTime and status, read with
        // no NULL check.
        _item.requestTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.responseTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.status = _cursor.getInt(_cursorIndexOfIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are closed even if mapping throws, so neither leaks on a
      // failed read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes from netlog the row of each entry in Logs, matched by id. All the deletes run in one
   * transaction, so either every delete commits or none does.
   */
  @Override
  public void insertAll(final List<LogEntry> Logs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deleteAdapter.handleMultiple(Logs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<LogEntry> getPending() {
    // Returns only entries whose isUpload is 0, newest createdTime first; createdTime values 5, 9
    // and 7 come back in the order 9, 7, 5.
    final String _sql = "select * from netlog where isUpload=0 order by createdTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The column lookup and row mapping are the same as in getAll, applied only to the filtered
      // rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfSysId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysId");
      final int _cursorIndexOfSysName = CursorUtil.getColumnIndexOrThrow(_cursor, "sysName");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final int _cursorIndexOfNetType = CursorUtil.getColumnIndexOrThrow(_cursor, "netType");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfRespCode = CursorUtil.getColumnIndexOrThrow(_cursor, "respCode");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntry _item;
        _item = new LogEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.appName = null;
        } else {
          _item.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfSysId)) {
          _item.sysId = null;
        } else {
          _item.sysId = _cursor.getString(_cursorIndexOfSysId);
        }
        if (_cursor.isNull(_cursorIndexOfSysName)) {
          _item.sysName = null;
        } else {
          _item.sysName = _cursor.getString(_cursorIndexOfSysName);
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfRealName)) {
          _item.realName = null;
        } else {
          _item.realName = _cursor.getString(_cursorIndexOfRealName);
        }
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _item.userAgent = null;
        } else {
          _item.userAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        if (_cursor.isNull(_cursorIndexOfNetType)) {
          _item.netType = null;
        } else {
          _item.netType = _cursor.getString(_cursorIndexOfNetType);
        }
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _item.method = null;
        } else {
          _item.method = _cursor.getString(_cursorIndexOfMethod);
        }
        if (_cursor.isNull(_cursorIndexOfResource)) {
          _item.resource = null;
        } else {
          _item.resource = _cursor.getString(_cursorIndexOfResource);
        }
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _item.request = null;
        } else {
          _item.request = _cursor.getString(_cursorIndexOfRequest);
        }
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _item.response = null;
        } else {
          _item.response = _cursor.getString(_cursorIndexOfResponse);
        }
        if (_cursor.isNull(_cursorIndexOfRespCode)) {
          _item.resultCode = null;
        } else {
          _item.resultCode = _cursor.getString(_cursorIndexOfRespCode);
        }
        _item.requestTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.responseTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.status = _cursor.getInt(_cursorIndexOfIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No column needs a type converter, since every field maps to a text or integer column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
