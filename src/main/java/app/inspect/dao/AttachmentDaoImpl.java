/*
 * Stores Attachment records in the SQLite table `attachment` through Room and reads them back,
 * with coroutine-style methods that take a Continuation and return an Object. The constructor
 * builds the insert, delete and update adapters and the shared statements once, and every method
 * reuses them. Each write goes through CoroutinesRoom.execute with the transaction flag set and
 * wraps its work in begin, mark-successful and end, so an exception rolls the write back. Each
 * read binds its arguments to a pooled RoomSQLiteQuery, maps every cursor row to an Attachment in
 * ascending time order, and releases the cursor and query in finally.
 */
package app.inspect.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import inspect.data.Attachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each write method binds by position, so the bind order (id, reportId, path, sandboxPath, url,
 * type, time, key, isUpload) must match the column list in that adapter's SQL, and the readers
 * must pass values to the Attachment constructor in that same order.
 */
public final class AttachmentDaoImpl implements AttachmentRepository {
  public final RoomDatabase db;

  /**
   * Builds the nine-column INSERT and returns the new row id to insertAttachment.
   */
  public final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;

  /**
   * Deletes a single row chosen by its id column; every other field of the Attachment is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<Attachment> __deletionAdapterOfAttachment;

  /**
   * Rewrites all nine columns of the row whose id equals the entity's id.
   */
  public final EntityDeletionOrUpdateAdapter<Attachment> __updateAdapterOfAttachment;

  /**
   * One compiled statement reused across calls; acquire and release must be paired so the next
   * caller can take it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByReport;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUrl;

  public AttachmentDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR ABORT makes a constraint violation throw instead of replacing or skipping the row,
    // which ends the surrounding transaction unsuccessfully.
    this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `attachment` (`id`,`reportId`,`path`,`sandboxPath`,`url`,`type`,`time`,`key`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Attachment value) {
        // Each nullable String column binds SQL NULL when its getter returns null, because
        // bindString cannot take a null value.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getReportId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getReportId());
        }
        if (value.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPath());
        }
        if (value.getSandboxPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSandboxPath());
        }
        if (value.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUrl());
        }
        // type and time are primitives and bind directly with no null check.
        statement.bindLong(6, value.getType());
        statement.bindLong(7, value.getTime());
        if (value.getKey() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getKey());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false, since SQLite has no
        // boolean type.
        final int _tmp = value.isUpload() ? 1 : 0;
        statement.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `attachment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Attachment value) {
        // With a null id the WHERE clause compares against NULL, which is never true in SQL, so
        // nothing is deleted.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself, and the tenth parameter in the WHERE clause is that
        // same id, so the id column is rewritten to its current value and an update can never move
        // a row to a new id.
        return "UPDATE OR ABORT `attachment` SET `id` = ?,`reportId` = ?,`path` = ?,`sandboxPath` = ?,`url` = ?,`type` = ?,`time` = ?,`key` = ?,`isUpload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Attachment value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getReportId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getReportId());
        }
        if (value.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPath());
        }
        if (value.getSandboxPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSandboxPath());
        }
        if (value.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUrl());
        }
        statement.bindLong(6, value.getType());
        statement.bindLong(7, value.getTime());
        if (value.getKey() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getKey());
        }
        final int _tmp = value.isUpload() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // Parameter 10 repeats the id from parameter 1 to select the row; a null id matches no row
        // and the update changes nothing.
        if (value.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from attachment where reportId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update attachment set url=? where path=?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in a transaction and completes with the row id that insertAndReturnId reports
   * for the new row.
   */
  @Override
  public Object insertAttachment(final Attachment attachment,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, (Callable<Long>)new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfAttachment.insertAndReturnId(attachment);
          // Marking the transaction successful before returning is what makes endTransaction
          // commit; if insertAndReturnId throws, this line is skipped and the insert is rolled
          // back.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes every attachment whose reportId equals relateId; the shared DELETE has one parameter,
   * the report id.
   */
  @Override
  public Object deleteAttachmentsByRelateId(final String relateId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, (Callable<Unit>)new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction opens, which is fine because binding only
        // touches the statement, not the database.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByReport.acquire();
        int _argIndex = 1;
        // A null relateId binds NULL, and reportId = NULL matches no row, so nothing is deleted in
        // that case.
        if (relateId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, relateId);
        }
        db.beginTransaction();
        try {
          // The count of deleted rows returned here is discarded; the caller only gets Unit.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Release follows endTransaction in the same finally block, so the shared statement is
          // given back even when the delete throws.
          __preparedStmtOfDeleteByReport.release(_stmt);
        }
      }
    }, $completion);
  }

  // Rewrites the attachment's row (matched by id) through the update adapter.
  @Override
  public Object updateAttachment(final Attachment attachment,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, (Callable<Unit>)new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here, so an update that
          // matches no row completes silently.
          __updateAdapterOfAttachment.handle(attachment);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the attachment's row through the deletion adapter.
  @Override
  public Object deleteAttachment(final Attachment attachment,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, (Callable<Unit>)new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The row count from handle is likewise discarded; deleting an attachment that is not
          // stored completes without error.
          __deletionAdapterOfAttachment.handle(attachment);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Lists a report's attachments, oldest first by time.
   */
  @Override
  public Object getAttachmentsByRelateId(final String relateId,
      final Continuation<? super List<Attachment>> $completion) {
    final String _sql = "select * from attachment where reportId=? order by time asc";
    // The 1 is the number of bind arguments; the query object comes from a pool and must be
    // released after use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the delete, a null relateId binds NULL and the query returns an empty list.
    if (relateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relateId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction, and the cancellation signal lets the
    // coroutine cancel the query while it runs.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop, so a reordered schema
          // still maps correctly, and a missing column throws IllegalArgumentException instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSandboxPath = CursorUtil.getColumnIndexOrThrow(_cursor, "sandboxPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          // The list is presized to the cursor's row count; with no matching rows it stays empty
          // and the loop body never runs.
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Attachment _item;
            final String _tmpId;
            // Nullable text columns are checked with isNull first so a stored NULL becomes a null
            // field instead of a value from getString.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpSandboxPath;
            if (_cursor.isNull(_cursorIndexOfSandboxPath)) {
              _tmpSandboxPath = null;
            } else {
              _tmpSandboxPath = _cursor.getString(_cursorIndexOfSandboxPath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final int _tmpType;
            // type and time are read as primitives; a NULL in either column yields 0.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final boolean _tmpIsUpload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
            // Any nonzero value reads as true, so a stored 1 or 2 both give true and only 0 gives
            // false.
            _tmpIsUpload = _tmp != 0;
            _item = new Attachment(_tmpId,_tmpReportId,_tmpPath,_tmpSandboxPath,_tmpUrl,_tmpType,_tmpTime,_tmpKey,_tmpIsUpload);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to its pool in finally, so both happen
          // even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Narrows the report's attachments to those whose key column equals key, oldest first; a null in
   * either argument matches no rows.
   */
  @Override
  public Object getAttachmentsByRelateIdAndKey(final String relateId, final String key,
      final Continuation<? super List<Attachment>> $completion) {
    // key is backquoted in the SQL, matching how the adapters quote every column name.
    final String _sql = "select * from attachment where reportId=? and `key`=? order by time asc";
    // Two bind arguments this time, filled at indexes 1 and 2 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (relateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relateId);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSandboxPath = CursorUtil.getColumnIndexOrThrow(_cursor, "sandboxPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Attachment _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpSandboxPath;
            if (_cursor.isNull(_cursorIndexOfSandboxPath)) {
              _tmpSandboxPath = null;
            } else {
              _tmpSandboxPath = _cursor.getString(_cursorIndexOfSandboxPath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final boolean _tmpIsUpload;
            final int _tmp;
            // Same 0/1 decoding as the other reader: nonzero becomes true.
            _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp != 0;
            // Row mapping is the same as in getAttachmentsByRelateId, so a change to the
            // Attachment constructor or columns must be made in both readers.
            _item = new Attachment(_tmpId,_tmpReportId,_tmpPath,_tmpSandboxPath,_tmpUrl,_tmpType,_tmpTime,_tmpKey,_tmpIsUpload);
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

  /**
   * No column needs a type converter, because every field maps to text, an integer, a long or a
   * boolean stored as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
