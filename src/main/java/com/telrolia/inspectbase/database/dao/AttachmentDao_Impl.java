package com.telrolia.inspectbase.database.dao;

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
import com.telrolia.inspectbase.database.entity.Attachment;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the `attachment` table (columns as InspectDatabase_Impl creates them, keyed by
 * `id`), in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttachmentDao_Impl implements AttachmentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;

  private final EntityDeletionOrUpdateAdapter<Attachment> __deletionAdapterOfAttachment;

  private final EntityDeletionOrUpdateAdapter<Attachment> __updateAdapterOfAttachment;

  // Shared statements are compiled once and reused across calls; each use must acquire them and
  // release them afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAttachmentByRelateId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachmentUrlByPath;

  public AttachmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: inserting an id that already exists leaves the stored row untouched and
        // raises no error.
        return "INSERT OR IGNORE INTO `attachment` (`id`,`relateId`,`path`,`url`,`type`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        // Parameters follow the column order in the INSERT; nulls bind as SQL NULL, while type and
        // time are primitives and always bind a number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRelateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRelateId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getTime());
      }
    };
    this.__deletionAdapterOfAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used; the other fields of the passed attachment do not affect which row
        // is deleted.
        return "DELETE FROM `attachment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row with the same id; an id with no row changes nothing,
        // and a constraint conflict aborts the statement and fails the call.
        return "UPDATE OR ABORT `attachment` SET `id` = ?,`relateId` = ?,`path` = ?,`url` = ?,`type` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRelateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRelateId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getTime());
        // Parameter 7 is the WHERE key, bound from the same id as column 1.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAttachmentByRelateId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every attachment of one relateId; a null binds as NULL, and relateId=NULL
        // matches no row, so nothing is deleted.
        return "delete from attachment where relateId=?";
      }
    };
    this.__preparedStmtOfUpdateAttachmentUrlByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the url on every row whose path matches, not just one; a null path matches no row.
        return "update attachment set url=? where path=?";
      }
    };
  }

  @Override
  public Object insertAttachment(final Attachment attachment, final Continuation<? super Long> arg1) {
    // With true the block runs on Room's transaction dispatcher, so writes from coroutines are
    // serialized and run off the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when OR IGNORE skipped a duplicate id.
          final Long _result = __insertionAdapterOfAttachment.insertAndReturnId(attachment);
          // Marking success before endTransaction commits; an exception skips this line and
          // endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAttachment(final Attachment attachment, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAttachment.handle(attachment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateAttachment(final Attachment attachment, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAttachment.handle(attachment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAttachmentByRelateId(final String relateId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction starts; the statement is returned in the
        // finally block even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttachmentByRelateId.acquire();
        if (relateId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, relateId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the next call can reuse the shared statement instead
          // of compiling it anew.
          __preparedStmtOfDeleteAttachmentByRelateId.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object updateAttachmentUrlByPath(final String url, final String path, final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentUrlByPath.acquire();
        if (url == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, url);
        }
        if (path == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, path);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAttachmentUrlByPath.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object getAttachmentByRelateId(final String relateId, final Continuation<? super List<Attachment>> arg1) {
    final String _sql = "select * from attachment where relateId=?";
    // The 1 is the number of ? placeholders; the query object is pooled and goes back through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (relateId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, relateId);
    }
    // Lets a cancelled coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their table order does not matter; a missing column
          // throws rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "relateId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Sized to the row count so the list does not grow while it fills.
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpRelateId;
            if (_cursor.isNull(_cursorIndexOfRelateId)) {
              _tmpRelateId = null;
            } else {
              _tmpRelateId = _cursor.getString(_cursorIndexOfRelateId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final int _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.add(new Attachment(_tmpId,_tmpRelateId,_tmpPath,_tmpUrl,_tmpType,_tmpTime));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getUnUploadedAttachmentByLocalInspectId(final String localInspectId, final Continuation<? super List<Attachment>> arg1) {
    // LIKE is case-insensitive for ASCII in SQLite, so urls starting with http or HTTP (https
    // included) are left out and local paths are returned; a row whose url is NULL makes the test
    // NULL and is not returned either.
    final String _sql = "select * from attachment where url not like 'http%' and relateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (localInspectId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localInspectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "relateId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpRelateId;
            if (_cursor.isNull(_cursorIndexOfRelateId)) {
              _tmpRelateId = null;
            } else {
              _tmpRelateId = _cursor.getString(_cursorIndexOfRelateId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final int _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.add(new Attachment(_tmpId,_tmpRelateId,_tmpPath,_tmpUrl,_tmpType,_tmpTime));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // No type converters are needed: every column maps to String, int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
