/*
 * Stores and reads inspection issues in the `issue` table of a RoomDatabase, implementing IssueDao
 * with plain SQL. Writes go through three entity adapters (insert, delete by id, full-row update
 * by id) and two reusable statements keyed on localInspectId. Reads take a pooled RoomSQLiteQuery,
 * bind the inspection or issue id, and turn each cursor row into an Issue by reading the same nine
 * columns in the same order. Each DAO method hands a Callable and the caller's Continuation to
 * CoroutinesRoom.execute: write paths pass true so they run inside a transaction, and read paths
 * pass false plus a cancellation signal. Every adapter and statement is bound to the single
 * database passed to the constructor, so this object is only usable while that database is open.
 */
package com.telrolia.inspectbase.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrolia.inspectbase.database.entity.Issue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Suppresses unchecked and deprecation warnings for the whole class; it changes no runtime
 * behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IssueDao_Impl implements IssueDao {
  // The one database all adapters, shared statements and queries are created against; each
  // transaction begin/end below is issued on this instance.
  private final RoomDatabase __db;

  // Binds all nine Issue fields to a prepared INSERT; used only by insertIssue.
  private final EntityInsertionAdapter<Issue> __insertionAdapterOfIssue;

  // Deletes by id alone, so only the id of the passed Issue matters; used only by deleteIssue.
  private final EntityDeletionOrUpdateAdapter<Issue> __deletionAdapterOfIssue;

  // Rewrites every column of the row whose id matches the passed Issue; used only by updateIssue.
  private final EntityDeletionOrUpdateAdapter<Issue> __updateAdapterOfIssue;

  // Compiled once and lent out through acquire/release, so repeated calls reuse one prepared
  // statement instead of parsing the SQL each time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIssueUploadStatus;

  // Same acquire/release reuse as the upload-status statement, for the bulk delete keyed on
  // localInspectId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIssueByLocalInspectId;

  // All adapters and shared statements are built here, before any DAO method can run, and each
  // keeps a reference to the same database.
  public IssueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 9 follow the column list in the SQL text, so the bind method must keep
    // exactly this order; adding a column means updating both the SQL and every index below. With
    // OR ABORT, a constraint violation such as a repeated key stops the statement and the insert
    // throws instead of replacing the row.
    this.__insertionAdapterOfIssue = new EntityInsertionAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `issue` (`id`,`localInspectId`,`position`,`time`,`issueJson`,`relationData`,`reportType`,`isDealBySelf`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Issue value) {
        // Each nullable String is checked first because bindString is not used for null; a null
        // field is written as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLocalInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalInspectId());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPosition());
        }
        // time is read as a primitive and bound with no null check, so it is always stored as a
        // number.
        stmt.bindLong(4, value.getTime());
        if (value.getIssueJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIssueJson());
        }
        if (value.getRelationData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRelationData());
        }
        stmt.bindLong(7, value.getReportType());
        // isDealBySelf is bound as a number as it stands, not turned into a boolean, so values
        // other than 0 and 1 survive the round trip; the read paths hand the stored int straight
        // back to the Issue constructor.
        stmt.bindLong(8, value.isDealBySelf());
        final int _tmp;
        // The boolean is stored as 1 or 0; the read paths turn it back with != 0, so true becomes
        // 1 and comes back true.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    // Only placeholder 1 exists, so two Issue objects with the same id delete the same row
    // whatever their other fields hold.
    this.__deletionAdapterOfIssue = new EntityDeletionOrUpdateAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `issue` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Issue value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Placeholders 1 to 9 set the new column values and placeholder 10 picks the row in the WHERE
    // clause. With OR ABORT, a constraint violation aborts the update and throws.
    this.__updateAdapterOfIssue = new EntityDeletionOrUpdateAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `issue` SET `id` = ?,`localInspectId` = ?,`position` = ?,`time` = ?,`issueJson` = ?,`relationData` = ?,`reportType` = ?,`isDealBySelf` = ?,`isUploaded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Issue value) {
        // Placeholder 1 sets the id column from the same getter that later fills the WHERE id, so
        // an update writes a row's id back onto itself and cannot move a row to a new id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLocalInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalInspectId());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPosition());
        }
        stmt.bindLong(4, value.getTime());
        if (value.getIssueJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIssueJson());
        }
        if (value.getRelationData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRelationData());
        }
        stmt.bindLong(7, value.getReportType());
        stmt.bindLong(8, value.isDealBySelf());
        final int _tmp;
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // The WHERE placeholder repeats the id. If the id is null, the test becomes `id = NULL`,
        // which SQL never treats as true, so no row is updated and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    // The statement text has one placeholder, which the caller binds after acquire.
    this.__preparedStmtOfUpdateIssueUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row of the given inspection as uploaded in one statement, whatever each
        // row's flag was before; rows already at 1 are simply rewritten to 1.
        final String _query = "update issue set isUploaded=1 where localInspectId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIssueByLocalInspectId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all issues of one inspection at once; the number of rows affected is not
        // reported to the caller.
        final String _query = "delete from issue where localInspectId=?";
        return _query;
      }
    };
  }

  // Runs the insert in an explicit transaction on the database's write path.
  // setTransactionSuccessful is reached only if the insert returned, so an abort leaves
  // endTransaction to roll back and the exception reaches the coroutine.
  @Override
  public Object insertIssue(final Issue issue, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Throws if OR ABORT triggers, for example when the same id is inserted twice, skipping
          // the success mark below.
          __insertionAdapterOfIssue.insert(issue);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin "no value" result the Continuation expects for these write
          // calls.
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs on success and failure alike; it commits only if
          // setTransactionSuccessful was called first.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with this Issue's id inside a transaction. A missing row is not an error: the
  // delete simply affects zero rows.
  @Override
  public Object deleteIssue(final Issue issue, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns a count of affected rows, which is dropped here, so callers cannot tell
          // whether anything was deleted.
          __deletionAdapterOfIssue.handle(issue);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row that has the same id with all fields of the passed Issue, inside a
  // transaction. An Issue whose id is not stored changes nothing and raises no error.
  @Override
  public Object updateIssue(final Issue issue, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfIssue.handle(issue);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Flags all issues of one inspection as uploaded. The shared statement is borrowed, bound, run
  // in a transaction and then returned.
  @Override
  public Object updateIssueUploadStatus(final String localInspectId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins but released only in the finally
        // below, so it is given back even if binding or execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIssueUploadStatus.acquire();
        int _argIndex = 1;
        // A null localInspectId binds NULL, and `localInspectId=NULL` matches no rows, so the call
        // succeeds with no effect.
        if (localInspectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localInspectId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows changed; the count is not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the statement is not handed back while its
          // transaction is still open.
          __preparedStmtOfUpdateIssueUploadStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every issue of one inspection through the shared delete statement, using the same
  // acquire, bind, transaction and release order as updateIssueUploadStatus.
  @Override
  public Object deleteIssueByLocalInspectId(final String localInspectId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIssueByLocalInspectId.acquire();
        int _argIndex = 1;
        // As with the update, a null id binds NULL and deletes nothing.
        if (localInspectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localInspectId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteIssueByLocalInspectId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns all issues of one inspection. The query object is taken from a pool and bound on the
  // calling thread. The Callable runs it later and releases it in its finally block.
  @Override
  public Object getIssueByLocalInspectId(final String localInspectId,
      Continuation<? super List<Issue>> $completion) {
    final String _sql = "select * from issue where localInspectId=?";
    // The second argument, 1, is the number of placeholders in the SQL. It must match the bind
    // calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localInspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localInspectId);
    }
    // Passed to execute so that cancelling the calling coroutine can also cancel the running
    // SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, since this path only reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Issue>>() {
      @Override
      public List<Issue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the row loop rather than per row,
          // and the lookup throws if the result lacks a column. Because of this, `select *` keeps
          // working even if the table's column order differs from the insert order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIssueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "issueJson");
          final int _cursorIndexOfRelationData = CursorUtil.getColumnIndexOrThrow(_cursor, "relationData");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfIsDealBySelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isDealBySelf");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          // Sized to the row count up front, so the list does not grow while filling.
          final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Issue _item;
            final String _tmpId;
            // String columns may hold NULL, so each is checked with isNull before getString and a
            // NULL becomes a null field.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final long _tmpTime;
            // time, reportType and isDealBySelf are read straight into primitives with no isNull
            // check, matching the insert path, which always binds numbers for them.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpIssueJson;
            if (_cursor.isNull(_cursorIndexOfIssueJson)) {
              _tmpIssueJson = null;
            } else {
              _tmpIssueJson = _cursor.getString(_cursorIndexOfIssueJson);
            }
            final String _tmpRelationData;
            if (_cursor.isNull(_cursorIndexOfRelationData)) {
              _tmpRelationData = null;
            } else {
              _tmpRelationData = _cursor.getString(_cursorIndexOfRelationData);
            }
            final int _tmpReportType;
            _tmpReportType = _cursor.getInt(_cursorIndexOfReportType);
            final int _tmpIsDealBySelf;
            _tmpIsDealBySelf = _cursor.getInt(_cursorIndexOfIsDealBySelf);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            // Any nonzero stored value reads as true, so a row written as 1 by insert or by
            // updateIssueUploadStatus comes back as uploaded.
            _tmpIsUploaded = _tmp != 0;
            // Constructor arguments follow the same nine-field order the insert adapter binds, so
            // a stored Issue reads back field for field.
            _item = new Issue(_tmpId,_tmpLocalInspectId,_tmpPosition,_tmpTime,_tmpIssueJson,_tmpRelationData,_tmpReportType,_tmpIsDealBySelf,_tmpIsUploaded);
            _result.add(_item);
          }
          // With no matching rows, the loop never runs and an empty list is returned, not null.
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the query goes back to the pool, and both happen even if
          // mapping a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Like getIssueByLocalInspectId but keeps only rows whose isUploaded is 0. After
  // updateIssueUploadStatus runs for the same inspection, this returns an empty list.
  @Override
  public Object getUnUploadedIssueByLocalInspectId(final String localInspectId,
      Continuation<? super List<Issue>> $completion) {
    // Because the test is `isUploaded=0`, only rows stored as false match; the true case is always
    // stored as 1 by this class.
    final String _sql = "select * from issue where localInspectId=? and isUploaded=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localInspectId == null) {
      // A null id binds NULL, matches nothing and yields an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localInspectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Issue>>() {
      @Override
      public List<Issue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIssueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "issueJson");
          final int _cursorIndexOfRelationData = CursorUtil.getColumnIndexOrThrow(_cursor, "relationData");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfIsDealBySelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isDealBySelf");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          // The mapping below repeats the row-to-Issue conversion of the other list queries, so a
          // schema change must be applied to each copy.
          final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Issue _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpIssueJson;
            if (_cursor.isNull(_cursorIndexOfIssueJson)) {
              _tmpIssueJson = null;
            } else {
              _tmpIssueJson = _cursor.getString(_cursorIndexOfIssueJson);
            }
            final String _tmpRelationData;
            if (_cursor.isNull(_cursorIndexOfRelationData)) {
              _tmpRelationData = null;
            } else {
              _tmpRelationData = _cursor.getString(_cursorIndexOfRelationData);
            }
            final int _tmpReportType;
            _tmpReportType = _cursor.getInt(_cursorIndexOfReportType);
            final int _tmpIsDealBySelf;
            _tmpIsDealBySelf = _cursor.getInt(_cursorIndexOfIsDealBySelf);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            _item = new Issue(_tmpId,_tmpLocalInspectId,_tmpPosition,_tmpTime,_tmpIssueJson,_tmpRelationData,_tmpReportType,_tmpIsDealBySelf,_tmpIsUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one issue by id and returns it, or null when no row has that id.
  @Override
  public Object getIssueById(final String id, Continuation<? super Issue> $completion) {
    final String _sql = "select * from issue where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so the query matches nothing and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Issue>() {
      @Override
      public Issue call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIssueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "issueJson");
          final int _cursorIndexOfRelationData = CursorUtil.getColumnIndexOrThrow(_cursor, "relationData");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfIsDealBySelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isDealBySelf");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          final Issue _result;
          // Only the first row is read. If several rows shared an id, the rest would be ignored,
          // and the order of `select *` without ORDER BY is not fixed.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpIssueJson;
            if (_cursor.isNull(_cursorIndexOfIssueJson)) {
              _tmpIssueJson = null;
            } else {
              _tmpIssueJson = _cursor.getString(_cursorIndexOfIssueJson);
            }
            final String _tmpRelationData;
            if (_cursor.isNull(_cursorIndexOfRelationData)) {
              _tmpRelationData = null;
            } else {
              _tmpRelationData = _cursor.getString(_cursorIndexOfRelationData);
            }
            final int _tmpReportType;
            _tmpReportType = _cursor.getInt(_cursorIndexOfReportType);
            final int _tmpIsDealBySelf;
            _tmpIsDealBySelf = _cursor.getInt(_cursorIndexOfIsDealBySelf);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            _result = new Issue(_tmpId,_tmpLocalInspectId,_tmpPosition,_tmpTime,_tmpIssueJson,_tmpRelationData,_tmpReportType,_tmpIsDealBySelf,_tmpIsUploaded);
          } else {
            // No row means a null result, so callers must handle null rather than expect an
            // exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Cleanup matches the list queries: cursor closed, then query object returned to its
          // pool.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the issues of one inspection whose reportType is none of 2, 3 or 4.
  @Override
  public Object getIssueExceptOtherTypeByLocalInspectId(final String localInspectId,
      Continuation<? super List<Issue>> $completion) {
    // Each `!=` test must hold, so for example rows with reportType 0, 1 or 5 are returned while
    // 2, 3 and 4 are all dropped.
    final String _sql = "select * from issue where localInspectId=? and reportType!=2 and reportType!=3 and reportType!=4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localInspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localInspectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Issue>>() {
      @Override
      public List<Issue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIssueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "issueJson");
          final int _cursorIndexOfRelationData = CursorUtil.getColumnIndexOrThrow(_cursor, "relationData");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfIsDealBySelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isDealBySelf");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          // Same row mapping as the other list queries; only the WHERE clause differs.
          final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Issue _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpIssueJson;
            if (_cursor.isNull(_cursorIndexOfIssueJson)) {
              _tmpIssueJson = null;
            } else {
              _tmpIssueJson = _cursor.getString(_cursorIndexOfIssueJson);
            }
            final String _tmpRelationData;
            if (_cursor.isNull(_cursorIndexOfRelationData)) {
              _tmpRelationData = null;
            } else {
              _tmpRelationData = _cursor.getString(_cursorIndexOfRelationData);
            }
            final int _tmpReportType;
            _tmpReportType = _cursor.getInt(_cursorIndexOfReportType);
            final int _tmpIsDealBySelf;
            _tmpIsDealBySelf = _cursor.getInt(_cursorIndexOfIsDealBySelf);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            _item = new Issue(_tmpId,_tmpLocalInspectId,_tmpPosition,_tmpTime,_tmpIssueJson,_tmpRelationData,_tmpReportType,_tmpIsDealBySelf,_tmpIsUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the issues of one inspection whose isDealBySelf is nonzero.
  @Override
  public Object getDealBySelfIssueListByLocalInspectId(final String localInspectId,
      Continuation<? super List<Issue>> $completion) {
    // The test is `!=0`, not `=1`, so any nonzero stored value counts. For example, rows holding 1
    // or 2 are both returned and only 0 is left out.
    final String _sql = "select * from issue where localInspectId=? and isDealBySelf!=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localInspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localInspectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Issue>>() {
      @Override
      public List<Issue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIssueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "issueJson");
          final int _cursorIndexOfRelationData = CursorUtil.getColumnIndexOrThrow(_cursor, "relationData");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfIsDealBySelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isDealBySelf");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          // An inspection with no matching rows gives an empty list here as well.
          final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Issue _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpIssueJson;
            if (_cursor.isNull(_cursorIndexOfIssueJson)) {
              _tmpIssueJson = null;
            } else {
              _tmpIssueJson = _cursor.getString(_cursorIndexOfIssueJson);
            }
            final String _tmpRelationData;
            if (_cursor.isNull(_cursorIndexOfRelationData)) {
              _tmpRelationData = null;
            } else {
              _tmpRelationData = _cursor.getString(_cursorIndexOfRelationData);
            }
            final int _tmpReportType;
            _tmpReportType = _cursor.getInt(_cursorIndexOfReportType);
            final int _tmpIsDealBySelf;
            _tmpIsDealBySelf = _cursor.getInt(_cursorIndexOfIsDealBySelf);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            _item = new Issue(_tmpId,_tmpLocalInspectId,_tmpPosition,_tmpTime,_tmpIssueJson,_tmpRelationData,_tmpReportType,_tmpIsDealBySelf,_tmpIsUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the issues of one inspection with any reportType except 4.
  @Override
  public Object getIssueExceptSnapShot(final String localInspectId,
      Continuation<? super List<Issue>> $completion) {
    // Only 4 is excluded, so rows with reportType 2 or 3 appear here although
    // getIssueExceptOtherTypeByLocalInspectId leaves them out.
    final String _sql = "select * from issue where localInspectId=? and reportType!=4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localInspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localInspectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Issue>>() {
      @Override
      public List<Issue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIssueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "issueJson");
          final int _cursorIndexOfRelationData = CursorUtil.getColumnIndexOrThrow(_cursor, "relationData");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfIsDealBySelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isDealBySelf");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          // Mapping is identical to the other list queries.
          final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Issue _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpIssueJson;
            if (_cursor.isNull(_cursorIndexOfIssueJson)) {
              _tmpIssueJson = null;
            } else {
              _tmpIssueJson = _cursor.getString(_cursorIndexOfIssueJson);
            }
            final String _tmpRelationData;
            if (_cursor.isNull(_cursorIndexOfRelationData)) {
              _tmpRelationData = null;
            } else {
              _tmpRelationData = _cursor.getString(_cursorIndexOfRelationData);
            }
            final int _tmpReportType;
            _tmpReportType = _cursor.getInt(_cursorIndexOfReportType);
            final int _tmpIsDealBySelf;
            _tmpIsDealBySelf = _cursor.getInt(_cursorIndexOfIsDealBySelf);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            _item = new Issue(_tmpId,_tmpLocalInspectId,_tmpPosition,_tmpTime,_tmpIssueJson,_tmpRelationData,_tmpReportType,_tmpIsDealBySelf,_tmpIsUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the issues of one inspection that have exactly the given reportType.
  @Override
  public Object getIssueListByReportType(final String localInspectId, final int reportType,
      Continuation<? super List<Issue>> $completion) {
    // SQLite accepts `==` as a synonym for `=`, so this is a plain equality test on both
    // placeholders.
    final String _sql = "select * from issue where localInspectId=? and reportType==?";
    // Two placeholders, so the pooled query is acquired with an argument count of 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (localInspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localInspectId);
    }
    // The second placeholder is the report type. Being a primitive int, it needs no null check and
    // is bound as a long.
    _argIndex = 2;
    // Calling with reportType 4, for example, returns exactly the rows that getIssueExceptSnapShot
    // leaves out for the same inspection.
    _statement.bindLong(_argIndex, reportType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Issue>>() {
      @Override
      public List<Issue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIssueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "issueJson");
          final int _cursorIndexOfRelationData = CursorUtil.getColumnIndexOrThrow(_cursor, "relationData");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfIsDealBySelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isDealBySelf");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          // If no row has that report type, the list is empty.
          final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Issue _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpIssueJson;
            if (_cursor.isNull(_cursorIndexOfIssueJson)) {
              _tmpIssueJson = null;
            } else {
              _tmpIssueJson = _cursor.getString(_cursorIndexOfIssueJson);
            }
            final String _tmpRelationData;
            if (_cursor.isNull(_cursorIndexOfRelationData)) {
              _tmpRelationData = null;
            } else {
              _tmpRelationData = _cursor.getString(_cursorIndexOfRelationData);
            }
            final int _tmpReportType;
            _tmpReportType = _cursor.getInt(_cursorIndexOfReportType);
            final int _tmpIsDealBySelf;
            _tmpIsDealBySelf = _cursor.getInt(_cursorIndexOfIsDealBySelf);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            _item = new Issue(_tmpId,_tmpLocalInspectId,_tmpPosition,_tmpTime,_tmpIssueJson,_tmpRelationData,_tmpReportType,_tmpIsDealBySelf,_tmpIsUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that this DAO needs no type converters: every Issue field is bound and read as a
  // string, a number, or a boolean mapped by hand to 0 or 1.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
