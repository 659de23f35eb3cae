package app.log.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import f2.CursorUtil;
import f2.DBUtil;

import h2.SupportSQLiteStatement;

import qb.LogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data-access object for the netlog table; every write runs in its own transaction, and reads
 * map columns to LogEntry fields by name, not by position.
 */
public final class NetLogDaoImpl implements LogDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<LogEntry> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<LogEntry> deleteAdapter;

  public final SharedSQLiteStatement clearStatement;

  public NetLogDaoImpl(RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<LogEntry>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entry with a default id of 0 lets
        // SQLite assign the next rowid; any nonzero id is inserted as given, and a duplicate id
        // aborts the insert.
        return "INSERT OR ABORT INTO `netlog` (`id`,`appId`,`appName`,`sysId`,`sysName`,`userName`,`userId`,`realName`,`userAgent`,`netType`,`method`,`resource`,`request`,`response`,`respCode`,`createdTime`,`endTime`,`isUpload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        // Bind order must match the column list above: index 1 is id, 2 to 15 are the nullable
        // text columns appId through respCode, and 16 to 18 are createdTime, endTime and isUpload.
        stmt.bindLong(1, value.a);
        if (value.b == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.b);
        }
        if (value.c == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.c);
        }
        if (value.d == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.d);
        }
        if (value.e == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.e);
        }
        if (value.f == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.f);
        }
        if (value.g == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.g);
        }
        if (value.h == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.h);
        }
        if (value.i == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.i);
        }
        if (value.j == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.j);
        }
        if (value.k == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.k);
        }
        if (value.l == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.l);
        }
        if (value.m == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.m);
        }
        if (value.n == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.n);
        }
        if (value.o == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.o);
        }
        // These three are primitive longs with no null check, so they are always bound as numbers,
        // never as NULL.
        stmt.bindLong(16, value.p);
        stmt.bindLong(17, value.q);
        stmt.bindLong(18, value.r);
      }
    };
    // Deletion matches only on id, so an entry read back through getAll or getPending carries the
    // id this statement needs.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LogEntry>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `netlog` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        stmt.bindLong(1, value.a);
      }
    };
    // Shared statement: acquire and release reuse one compiled statement across calls instead of
    // recompiling it each time.
    this.clearStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        String _query = "delete from netlog";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LogEntry Log) {
    // Blocking call; it must not be made from inside a suspending (coroutine) transaction, which
    // this check enforces before any work starts.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(Log);
      // Marking success before endTransaction commits; if insert throws, this line is skipped and
      // the transaction rolls back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      // Runs the unconditional delete; the release in the finally block hands the statement back
      // even if execution throws.
      _stmt.i();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Release comes after endTransaction so the statement is not reused while this transaction
      // is still open.
      clearStatement.release(_stmt);
    }
  }

  @Override
  public List<LogEntry> getAll() {
    // No WHERE clause, so every row is returned in whatever order SQLite yields; an empty table
    // gives an empty list, not null.
    final String _sql = "select * from netlog";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the mapping survives a change in the order of
      // columns that select * returns.
      final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.e(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.e(_cursor, "appName");
      final int _cursorIndexOfSysId = CursorUtil.e(_cursor, "sysId");
      final int _cursorIndexOfSysName = CursorUtil.e(_cursor, "sysName");
      final int _cursorIndexOfUserName = CursorUtil.e(_cursor, "userName");
      final int _cursorIndexOfUserId = CursorUtil.e(_cursor, "userId");
      final int _cursorIndexOfRealName = CursorUtil.e(_cursor, "realName");
      final int _cursorIndexOfUserAgent = CursorUtil.e(_cursor, "userAgent");
      final int _cursorIndexOfNetType = CursorUtil.e(_cursor, "netType");
      final int _cursorIndexOfMethod = CursorUtil.e(_cursor, "method");
      final int _cursorIndexOfResource = CursorUtil.e(_cursor, "resource");
      final int _cursorIndexOfRequest = CursorUtil.e(_cursor, "request");
      final int _cursorIndexOfResponse = CursorUtil.e(_cursor, "response");
      final int _cursorIndexOfRespCode = CursorUtil.e(_cursor, "respCode");
      final int _cursorIndexOfCreatedTime = CursorUtil.e(_cursor, "createdTime");
      final int _cursorIndexOfEndTime = CursorUtil.e(_cursor, "endTime");
      final int _cursorIndexOfIsUpload = CursorUtil.e(_cursor, "isUpload");
      // getCount only presizes the list; the loop below still fills it one row at a time.
      final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntry _item;
        _item = new LogEntry();
        // id, the two times and isUpload are read with no null check, so a NULL in one of those
        // columns reads as 0.
        _item.a = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.b = null;
        } else {
          _item.b = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.c = null;
        } else {
          _item.c = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfSysId)) {
          _item.d = null;
        } else {
          _item.d = _cursor.getString(_cursorIndexOfSysId);
        }
        if (_cursor.isNull(_cursorIndexOfSysName)) {
          _item.e = null;
        } else {
          _item.e = _cursor.getString(_cursorIndexOfSysName);
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.f = null;
        } else {
          _item.f = _cursor.getString(_cursorIndexOfUserName);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.g = null;
        } else {
          _item.g = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfRealName)) {
          _item.h = null;
        } else {
          _item.h = _cursor.getString(_cursorIndexOfRealName);
        }
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _item.i = null;
        } else {
          _item.i = _cursor.getString(_cursorIndexOfUserAgent);
        }
        if (_cursor.isNull(_cursorIndexOfNetType)) {
          _item.j = null;
        } else {
          _item.j = _cursor.getString(_cursorIndexOfNetType);
        }
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _item.k = null;
        } else {
          _item.k = _cursor.getString(_cursorIndexOfMethod);
        }
        if (_cursor.isNull(_cursorIndexOfResource)) {
          _item.l = null;
        } else {
          _item.l = _cursor.getString(_cursorIndexOfResource);
        }
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _item.m = null;
        } else {
          _item.m = _cursor.getString(_cursorIndexOfRequest);
        }
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _item.n = null;
        } else {
          _item.n = _cursor.getString(_cursorIndexOfResponse);
        }
        if (_cursor.isNull(_cursorIndexOfRespCode)) {
          _item.o = null;
        } else {
          _item.o = _cursor.getString(_cursorIndexOfRespCode);
        }
        _item.p = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.q = _cursor.getLong(_cursorIndexOfEndTime);
        _item.r = _cursor.getInt(_cursorIndexOfIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's shared pool; it must come after close so the cursor is
      // not left open on a reused query.
      _statement.U();
    }
  }

  /**
   * Despite its name, this deletes each given entry by id through deleteAdapter, inside a single
   * transaction; ids not in the table are skipped without error.
   */
  @Override
  public void insertAll(final List<LogEntry> Logs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All deletes commit together; if one throws, none of them are kept.
      deleteAdapter.handleMultiple(Logs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<LogEntry> getPending() {
    // Only rows with isUpload equal to 0 are returned, newest createdTime first.
    final String _sql = "select * from netlog where isUpload=0 order by createdTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.e(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.e(_cursor, "appName");
      final int _cursorIndexOfSysId = CursorUtil.e(_cursor, "sysId");
      final int _cursorIndexOfSysName = CursorUtil.e(_cursor, "sysName");
      final int _cursorIndexOfUserName = CursorUtil.e(_cursor, "userName");
      final int _cursorIndexOfUserId = CursorUtil.e(_cursor, "userId");
      final int _cursorIndexOfRealName = CursorUtil.e(_cursor, "realName");
      final int _cursorIndexOfUserAgent = CursorUtil.e(_cursor, "userAgent");
      final int _cursorIndexOfNetType = CursorUtil.e(_cursor, "netType");
      final int _cursorIndexOfMethod = CursorUtil.e(_cursor, "method");
      final int _cursorIndexOfResource = CursorUtil.e(_cursor, "resource");
      final int _cursorIndexOfRequest = CursorUtil.e(_cursor, "request");
      final int _cursorIndexOfResponse = CursorUtil.e(_cursor, "response");
      final int _cursorIndexOfRespCode = CursorUtil.e(_cursor, "respCode");
      final int _cursorIndexOfCreatedTime = CursorUtil.e(_cursor, "createdTime");
      final int _cursorIndexOfEndTime = CursorUtil.e(_cursor, "endTime");
      final int _cursorIndexOfIsUpload = CursorUtil.e(_cursor, "isUpload");
      final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntry _item;
        _item = new LogEntry();
        _item.a = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.b = null;
        } else {
          _item.b = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.c = null;
        } else {
          _item.c = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfSysId)) {
          _item.d = null;
        } else {
          _item.d = _cursor.getString(_cursorIndexOfSysId);
        }
        if (_cursor.isNull(_cursorIndexOfSysName)) {
          _item.e = null;
        } else {
          _item.e = _cursor.getString(_cursorIndexOfSysName);
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.f = null;
        } else {
          _item.f = _cursor.getString(_cursorIndexOfUserName);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.g = null;
        } else {
          _item.g = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfRealName)) {
          _item.h = null;
        } else {
          _item.h = _cursor.getString(_cursorIndexOfRealName);
        }
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _item.i = null;
        } else {
          _item.i = _cursor.getString(_cursorIndexOfUserAgent);
        }
        if (_cursor.isNull(_cursorIndexOfNetType)) {
          _item.j = null;
        } else {
          _item.j = _cursor.getString(_cursorIndexOfNetType);
        }
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _item.k = null;
        } else {
          _item.k = _cursor.getString(_cursorIndexOfMethod);
        }
        if (_cursor.isNull(_cursorIndexOfResource)) {
          _item.l = null;
        } else {
          _item.l = _cursor.getString(_cursorIndexOfResource);
        }
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _item.m = null;
        } else {
          _item.m = _cursor.getString(_cursorIndexOfRequest);
        }
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _item.n = null;
        } else {
          _item.n = _cursor.getString(_cursorIndexOfResponse);
        }
        if (_cursor.isNull(_cursorIndexOfRespCode)) {
          _item.o = null;
        } else {
          _item.o = _cursor.getString(_cursorIndexOfRespCode);
        }
        _item.p = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.q = _cursor.getLong(_cursorIndexOfEndTime);
        _item.r = _cursor.getInt(_cursorIndexOfIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.U();
    }
  }

  /**
   * No type converters are needed, because every column maps to a String, long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
