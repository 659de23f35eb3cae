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
import com.telrolia.inspectbase.database.entity.Trajectory;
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
 * Data access for the `trajectory` table (columns as InspectDatabase_Impl creates them), in the
 * form Room generates: writes run in a transaction, reads map every column into a Trajectory.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrajectoryDao_Impl implements TrajectoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Trajectory> __insertionAdapterOfTrajectory;

  private final EntityDeletionOrUpdateAdapter<Trajectory> __deletionAdapterOfTrajectory;

  private final EntityDeletionOrUpdateAdapter<Trajectory> __updateAdapterOfTrajectory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrajectoryByLocalInspectId;

  // Both shared statements are compiled once per DAO and reused; each call acquires and releases
  // them.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTrajectoryUploadStatus;

  public TrajectoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrajectory = new EntityInsertionAdapter<Trajectory>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a point whose id is already stored is dropped without error.
        return "INSERT OR IGNORE INTO `trajectory` (`id`,`orgId`,`userInfo`,`localInspectId`,`path`,`isUploaded`,`createTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trajectory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgId());
        }
        if (value.getUserInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserInfo());
        }
        if (value.getLocalInspectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalInspectId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        // The boolean is stored as 1 or 0.
        final int _tmp_isUploaded = value.isUploaded() ? 1 : 0;
        stmt.bindLong(6, _tmp_isUploaded);
        // createTime is the sort key used by getTrajectoryByLocalInspectId.
        stmt.bindLong(7, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfTrajectory = new EntityDeletionOrUpdateAdapter<Trajectory>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; other fields of the passed trajectory are ignored.
        return "DELETE FROM `trajectory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trajectory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTrajectory = new EntityDeletionOrUpdateAdapter<Trajectory>(__db) {
      @Override
      public String createQuery() {
        // Writes every column, isUploaded included, from the passed object; an id without a row
        // changes nothing, and a constraint conflict aborts and fails the call.
        return "UPDATE OR ABORT `trajectory` SET `id` = ?,`orgId` = ?,`userInfo` = ?,`localInspectId` = ?,`path` = ?,`isUploaded` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trajectory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgId());
        }
        if (value.getUserInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserInfo());
        }
        if (value.getLocalInspectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalInspectId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        final int _tmp_isUploaded = value.isUploaded() ? 1 : 0;
        stmt.bindLong(6, _tmp_isUploaded);
        stmt.bindLong(7, value.getCreateTime());
        // Parameter 8 is the WHERE key, the same id as column 1.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteTrajectoryByLocalInspectId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Drops every point of one local inspection; a null id matches no row.
        return "delete from trajectory where localInspectId=?";
      }
    };
    this.__preparedStmtOfUpdateTrajectoryUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag to 1 for one row by id; in this class only a full update can write it back
        // to 0.
        return "update trajectory set isUploaded=1 where id=?";
      }
    };
  }

  @Override
  public Object insertTrajectory(final Trajectory trajectory, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The single insert runs in its own transaction; setTransactionSuccessful must come before
        // endTransaction or the write is rolled back.
        __db.beginTransaction();
        try {
          // insert, unlike insertAndReturnId, returns no row id, so a point skipped by OR IGNORE
          // is not reported to the caller.
          __insertionAdapterOfTrajectory.insert(trajectory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteTrajectory(final Trajectory trajectory, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTrajectory.handle(trajectory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateTrajectory(final Trajectory trajectory, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one object; the changed-row count it returns is
          // discarded.
          __updateAdapterOfTrajectory.handle(trajectory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteTrajectoryByLocalInspectId(final String localInspectId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the finally block, so the shared
        // statement returns to reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrajectoryByLocalInspectId.acquire();
        if (localInspectId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, localInspectId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTrajectoryByLocalInspectId.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object updateTrajectoryUploadStatus(final String id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction opens; a null id updates no row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrajectoryUploadStatus.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTrajectoryUploadStatus.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getUnUploadedTrajectory(final String orgId, final String userInfo, final Continuation<? super List<Trajectory>> arg2) {
    // Both filters use =, and a NULL compared with = is never true, so a null orgId or userInfo
    // returns an empty list.
    final String _sql = "select * from trajectory where isUploaded=0 and orgId=? and userInfo=?";
    // 2 is the placeholder count; orgId binds to 1 and userInfo to 2, in the order of the ? marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (orgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, orgId);
    }
    if (userInfo == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userInfo);
    }
    // The signal lets coroutine cancellation stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Trajectory>>() {
      @Override
      public List<Trajectory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookups by name throw if the table lacks a column the entity maps.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // Presized to the row count.
          final List<Trajectory> _result = new ArrayList<Trajectory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            // Any nonzero stored value reads as true, so only 0 reads as not uploaded.
            final boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
            final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.add(new Trajectory(_tmpId,_tmpOrgId,_tmpUserInfo,_tmpLocalInspectId,_tmpPath,_tmpIsUploaded,_tmpCreateTime));
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object getTrajectoryByLocalInspectId(final String localInspectId, final Continuation<? super List<Trajectory>> arg1) {
    // Ascending createTime returns the points of an inspection in recording order; points with
    // equal createTime come back in no fixed order.
    final String _sql = "select * from trajectory where localInspectId=? order by createTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (localInspectId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localInspectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Trajectory>>() {
      @Override
      public List<Trajectory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<Trajectory> _result = new ArrayList<Trajectory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
            final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            // Rows become Trajectory objects in cursor order, which here is createTime order.
            _result.add(new Trajectory(_tmpId,_tmpOrgId,_tmpUserInfo,_tmpLocalInspectId,_tmpPath,_tmpIsUploaded,_tmpCreateTime));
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
  public Object getUnUploadedTrajectoryByLocalInspectId(final String localInspectId, final Continuation<? super List<Trajectory>> arg1) {
    // Unlike getTrajectoryByLocalInspectId this has no ORDER BY, so callers needing recording
    // order must sort the points themselves.
    final String _sql = "select * from trajectory where isUploaded=0 and localInspectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (localInspectId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localInspectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Trajectory>>() {
      @Override
      public List<Trajectory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfLocalInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "localInspectId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<Trajectory> _result = new ArrayList<Trajectory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpLocalInspectId;
            if (_cursor.isNull(_cursorIndexOfLocalInspectId)) {
              _tmpLocalInspectId = null;
            } else {
              _tmpLocalInspectId = _cursor.getString(_cursorIndexOfLocalInspectId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
            final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.add(new Trajectory(_tmpId,_tmpOrgId,_tmpUserInfo,_tmpLocalInspectId,_tmpPath,_tmpIsUploaded,_tmpCreateTime));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // No type converters are needed: the boolean is stored as an integer and the rest map to String
  // and long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
