/*
 * Stores and reads inspection records in the SQLite table `inspect` through Room, as the
 * implementation of InspectRepository. The constructor builds the insert and update adapters and a
 * set of reusable single-purpose UPDATE and DELETE statements, all bound to the one RoomDatabase
 * held in `__db`. Each suspend method hands a Callable to CoroutinesRoom.execute, which runs it on
 * Room's query or transaction executor and resumes the continuation with the result. Writes bind
 * their arguments, run inside a begin/success/end transaction and release their statement in
 * finally. Reads acquire a pooled query, map each cursor row field by field into an InspectRecord,
 * then close the cursor and release the query. Location and extend values pass through the two
 * converter fields on the way in and out, and two methods expose single columns as LiveData that
 * re-query when the table changes.
 */
package app.inspect.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrolia.ecloudinspectbase.bean.common.InspectExtendData;

import converter.ExtendConverter;
import converter.LocationConverter;

import inspect.data.InspectRecord;

import app.location.filter.AMapLocationWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class InspectDao_Impl implements InspectRepository {
  /**
   * The database that every adapter, statement and query in this class is bound to. It is also
   * used directly to open and close transactions and to reach the invalidation tracker behind the
   * two LiveData methods.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole records with INSERT OR ABORT. Locations and extend data are turned into strings
   * by the converter fields before they are bound.
   */
  public final EntityInsertionAdapter<InspectRecord> __insertionAdapterOfInspectRecord;

  /**
   * Binds only the id, so it reads no other column of the record passed to it.
   */
  public final EntityDeletionOrUpdateAdapter<InspectRecord> __deletionAdapterOfInspectRecord;

  /**
   * Rewrites all fourteen columns of the row whose id matches. It backs updateInspect.
   */
  public final EntityDeletionOrUpdateAdapter<InspectRecord> __updateAdapterOfInspectRecord;

  /**
   * Deletes one row by id. It backs deleteInspect, so callers need only the id and not a whole
   * record.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Sets inspectId on one row. It backs linkInspectId.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateInspectId;

  /**
   * Sets endLoc and endTime in a single UPDATE, so a reader sees both end fields change together.
   * It backs finishInspect.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateEnd;

  /**
   * The SQL fixes the value 1, so the id is the only argument bound. It backs markUploaded.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkUploaded;

  /**
   * Writes duration and extend together. It backs updateDuration.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateDuration;

  /**
   * Writes distance and extend together. It backs updateDistanceAndExtend.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateDistance;

  /**
   * Replaces extend alone. It backs updateExtendData.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateExtend;

  /**
   * Sets endTime alone and leaves endLoc untouched, unlike the statement used by finishInspect.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateEndTime;

  /**
   * Converts AMapLocationWrapper to and from the string stored in beginLoc and endLoc. The
   * adapters' bind methods, finishInspect and every row mapper use it.
   */
  public final LocationConverter __locationConverter = new LocationConverter();

  /**
   * Converts the extend column in both directions. The row mappers throw if its toExtendData
   * returns null.
   */
  public final ExtendConverter __extendConverter = new ExtendConverter();

  /**
   * Only builds adapters and statement holders. No SQL runs here, because a shared statement
   * compiles its createQuery text only when it is first acquired.
   */
  public InspectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind positions must match the column list in createQuery, from 1 for id to 14 for
    // isUpload. Moving a column in one place without the other silently writes values into the
    // wrong columns.
    this.__insertionAdapterOfInspectRecord = new EntityInsertionAdapter<InspectRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `inspect` (`id`,`orgId`,`inspectId`,`inspectType`,`beginLoc`,`endLoc`,`userInfo`,`project`,`extend`,`duration`,`distance`,`beginTime`,`endTime`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, InspectRecord value) {
        // A nullable string binds as SQL NULL instead of being passed to bindString, which does
        // not accept null.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getOrgId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getOrgId());
        }
        if (value.getInspectId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getInspectId());
        }
        if (value.getInspectType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getInspectType());
        }
        // The location is converted first, and the converted string, not the wrapper, decides
        // between NULL and text. A converter that returns null for a present location therefore
        // also stores NULL.
        final String _tmp = __locationConverter.fromLocation(value.getBeginLoc());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __locationConverter.fromLocation(value.getEndLoc());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (value.getUserInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUserInfo());
        }
        if (value.getProject() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getProject());
        }
        // If the converter maps the stored value back to null when reading, every method below
        // that maps whole rows throws IllegalStateException for that row.
        final String _tmp_2 = __extendConverter.fromExtendData(value.getExtend());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        if (value.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDuration());
        }
        // The float distance is widened to double for binding; for example, 12.5f binds as 12.5.
        // The readers take it back with getFloat.
        statement.bindDouble(11, value.getDistance());
        // beginTime has no null branch, unlike endTime below, so every inserted row gets a number
        // here.
        statement.bindLong(12, value.getBeginTime());
        // endTime is bound as NULL when it is absent. The list queries filter on endTime=0 and
        // endTime!=0, and neither comparison is true for a NULL row, so such a row appears only in
        // getAllInspects.
        if (value.getEndTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getEndTime());
        }
        // SQLite has no boolean column type, so isUpload is stored as 1 or 0. The readers turn any
        // non-zero value back into true.
        final int _tmp_3 = value.isUpload() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
      }
    };
    // Its handle call runs a DELETE keyed on the record's id and reports how many rows matched.
    this.__deletionAdapterOfInspectRecord = new EntityDeletionOrUpdateAdapter<InspectRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inspect` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, InspectRecord value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    // The SET list includes id and binds the same value as the WHERE id, so the key of the row
    // does not change. The existing note at the 15th argument explains the repeat.
    this.__updateAdapterOfInspectRecord = new EntityDeletionOrUpdateAdapter<InspectRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `inspect` SET `id` = ?,`orgId` = ?,`inspectId` = ?,`inspectType` = ?,`beginLoc` = ?,`endLoc` = ?,`userInfo` = ?,`project` = ?,`extend` = ?,`duration` = ?,`distance` = ?,`beginTime` = ?,`endTime` = ?,`isUpload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, InspectRecord value) {
        // Positions 1 to 14 follow the same order as the insert adapter, so a column change must
        // be made in both bind methods and in both SQL strings.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getOrgId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getOrgId());
        }
        if (value.getInspectId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getInspectId());
        }
        if (value.getInspectType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getInspectType());
        }
        final String _tmp = __locationConverter.fromLocation(value.getBeginLoc());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __locationConverter.fromLocation(value.getEndLoc());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (value.getUserInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUserInfo());
        }
        if (value.getProject() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getProject());
        }
        final String _tmp_2 = __extendConverter.fromExtendData(value.getExtend());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        if (value.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDuration());
        }
        statement.bindDouble(11, value.getDistance());
        statement.bindLong(12, value.getBeginTime());
        if (value.getEndTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getEndTime());
        }
        final int _tmp_3 = value.isUpload() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        // The WHERE clause reuses the id as the 15th argument
        if (value.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getId());
        }
      }
    };
    // Each statement below holds one compiled SQL string. acquire hands out the shared compiled
    // copy, or a fresh one if another call is using it, and release returns it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from inspect where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInspectId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update inspect set inspectId=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update inspect set endLoc=? , endTime=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update inspect set isUpload=1 where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update inspect set duration=? , extend=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDistance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update inspect set distance=? , extend=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExtend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update inspect set extend=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update inspect set endTime=? where id=?";
        return _query;
      }
    };
  }

  /**
   * Runs on Room's transaction executor, which the true flag selects, and wraps the insert in an
   * explicit transaction. If INSERT OR ABORT hits a constraint, insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back. The exception then reaches
   * the coroutine with nothing written.
   */
  @Override
  public Object insertInspect(final InspectRecord inspect2,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert acquires the adapter's statement, binds the record through the bind method
          // above, executes it and releases the statement.
          __insertionAdapterOfInspectRecord.insert(inspect2);
          // Success must be marked after the write and before endTransaction. Without this line
          // endTransaction rolls the insert back even when it worked.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction sits in finally, so a failed write still closes the transaction on this
          // connection instead of leaving it open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Uses the UPDATE OR ABORT adapter: the row with the record's id is rewritten; a record whose id
   * is not stored changes nothing.
   */
  @Override
  public Object updateInspect(final InspectRecord inspect2,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but the count is dropped here, so the
          // caller cannot tell an unknown id from a successful update.
          __updateAdapterOfInspectRecord.handle(inspect2);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Stores an inspectId on the local row with the given id. A null inspectId clears the column. If
   * no row has that id the UPDATE changes nothing and raises no error.
   */
  @Override
  public Object linkInspectId(final String id, final String inspectId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Every acquire in these write methods is paired with a release in finally, so the shared
        // compiled statement becomes available to the next call even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInspectId.acquire();
        // Arguments follow the placeholder order in the SQL, inspectId first and id second, which
        // is the reverse of the method's parameter order.
        int _argIndex = 1;
        if (inspectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, inspectId);
        }
        _argIndex = 2;
        // A null id binds NULL, and `id=NULL` is never true in SQL, so the update then matches no
        // row. The same holds for every id-keyed statement and query in this class.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // Binding happens before the transaction begins, and only executeUpdateDelete runs inside
        // it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release comes after endTransaction in the same finally, so the statement is returned
          // even if the update or the commit threw.
          __preparedStmtOfUpdateInspectId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Records the end of an inspection by writing endLoc and endTime in one UPDATE. A non-zero
   * endTime makes the row eligible for getInspectsByOrg and removes it from
   * getInspectsByTypeAndOrg, which wants endTime=0. A null endTime stores NULL, which neither of
   * those two queries matches.
   */
  @Override
  public Object finishInspect(final String id, final AMapLocationWrapper endLocation,
      final Long endTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnd.acquire();
        int _argIndex = 1;
        // The wrapper goes through the same converter as the insert adapter, so a finished row
        // decodes with the same toLocation call as its begin location.
        final String _tmp = __locationConverter.fromLocation(endLocation);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (endTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The boxed endTime unboxes here, and the null check above keeps that from throwing.
          _stmt.bindLong(_argIndex, endTime);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateEnd.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes a row with the shared statement rather than the deletion adapter, so only the id is
   * needed. An unknown id deletes nothing and reports no error.
   */
  @Override
  public Object deleteInspect(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets isUpload to 1 for one row, which drops it from getInspectsByOrg because that query
   * requires isUpload=0. In this class, only insertInspect or updateInspect with a record whose
   * isUpload is false stores 0.
   */
  @Override
  public Object markUploaded(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploaded.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkUploaded.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overwrites duration and extend together. The extend argument replaces the stored value as a
   * whole, so it must carry the complete extend data and not only the changed parts. The write
   * touches the inspect table, so active observeInspectState LiveData re-query afterwards.
   */
  @Override
  public Object updateDuration(final String id, final String duration,
      final InspectExtendData extendData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuration.acquire();
        int _argIndex = 1;
        if (duration == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, duration);
        }
        _argIndex = 2;
        // The conversion runs inside the callable, so it happens on the executor thread and not on
        // the caller's.
        final String _tmp = __extendConverter.fromExtendData(extendData);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDuration.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * distance is a primitive float, so unlike the other arguments it has no null branch and binds
   * straight as a double. For example, 3.2f binds as the double nearest to it, about
   * 3.2000000476837, which getFloat reads back as 3.2f.
   */
  @Override
  public Object updateDistanceAndExtend(final String id, final float distance,
      final InspectExtendData extendData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDistance.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, distance);
        _argIndex = 2;
        final String _tmp = __extendConverter.fromExtendData(extendData);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDistance.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Replaces only extend. If the converter gives null for the argument, NULL is stored, and later
   * whole-row reads of this row throw IllegalStateException.
   */
  @Override
  public Object updateExtendData(final String id, final InspectExtendData extendData,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExtend.acquire();
        int _argIndex = 1;
        final String _tmp = __extendConverter.fromExtendData(extendData);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateExtend.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Acquires a pooled RoomSQLiteQuery on the calling thread with the id already bound. The
   * callable runs on the query executor, which the false flag selects, and releases the query in
   * finally, so each call uses its own query once. It returns null when no row matches, including
   * when id is null.
   */
  @Override
  public Object getInspect(final String id, final Continuation<? super InspectRecord> continuation) {
    // `limit 1` keeps the result to at most one row, and moveToFirst below reads only that row.
    final String _sql = "select * from inspect where id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InspectRecord>() {
      @Override
      public InspectRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once before any row is read. Each lookup throws
          // if the column is missing from the result, so a renamed column fails here instead of
          // yielding wrong values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfBeginLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "beginLoc");
          final int _cursorIndexOfEndLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "endLoc");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final InspectRecord _result;
          // moveToFirst is false for an empty result, and that is the only path that produces a
          // null result.
          if (_cursor.moveToFirst()) {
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
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final String _tmpInspectType;
            if (_cursor.isNull(_cursorIndexOfInspectType)) {
              _tmpInspectType = null;
            } else {
              _tmpInspectType = _cursor.getString(_cursorIndexOfInspectType);
            }
            final AMapLocationWrapper _tmpBeginLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBeginLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBeginLocation);
            }
            // toLocation receives null when the column is NULL, and whatever it returns is passed
            // to the constructor without a check.
            _tmpBeginLocation = __locationConverter.toLocation(_tmp);
            final AMapLocationWrapper _tmpEndLocation;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndLocation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndLocation);
            }
            _tmpEndLocation = __locationConverter.toLocation(_tmp_1);
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProject)) {
              _tmpProject = null;
            } else {
              _tmpProject = _cursor.getString(_cursorIndexOfProject);
            }
            final InspectExtendData _tmpExtendData;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExtendData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExtendData);
            }
            // Unlike the location fields, extend data is checked for null. If the converter
            // returns null, the read throws IllegalStateException instead of returning a record,
            // and the finally below still closes the cursor and releases the query.
            final InspectExtendData _tmp_3 = __extendConverter.toExtendData(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.telrolia.ecloudinspectbase.bean.common.InspectExtendData, but it was null.");
            } else {
              _tmpExtendData = _tmp_3;
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final float _tmpDistance;
            // distance and beginTime are read without a NULL check, matching the adapters, which
            // bind them without one.
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final long _tmpBeginTime;
            _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              // endTime stays boxed, so a NULL column reaches the record as null and not as 0.
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsUpload;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpload);
            // Any non-zero integer maps to true, so a stored 1 reads as true and 0 as false.
            _tmpIsUpload = _tmp_4 != 0;
            // The constructor arguments follow the table's column order. Swapping two fields of
            // the same type here would still compile and silently mix their values.
            _result = new InspectRecord(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpBeginLocation,_tmpEndLocation,_tmpUserInfo,_tmpProject,_tmpExtendData,_tmpDuration,_tmpDistance,_tmpBeginTime,_tmpEndTime,_tmpIsUpload);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes before the query goes back to the pool, and both steps run even when
          // a conversion above threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one user's rows in one organisation whose endTime is set to something other than 0 and
   * whose isUpload is 0, newest beginTime first. A row with a NULL endTime is excluded too,
   * because `NULL != 0` is not true in SQL. No match yields an empty list, not null.
   */
  @Override
  public Object getInspectsByOrg(final String orgId, final String userInfo,
      final Continuation<? super List<InspectRecord>> continuation) {
    // Ordering example: rows with beginTime 300, 100 and 200 come back as 300, 200, 100.
    final String _sql = "select * from inspect where orgId=? and userInfo=? and endTime!=0 and isUpload=0 order by beginTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (userInfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userInfo);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InspectRecord>>() {
      @Override
      public List<InspectRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfBeginLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "beginLoc");
          final int _cursorIndexOfEndLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "endLoc");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          // The list is presized to the cursor's row count, so adding every row does not make it
          // grow.
          final List<InspectRecord> _result = new ArrayList<InspectRecord>(_cursor.getCount());
          // The cursor starts before the first row, so each loop pass handles exactly one row and
          // an empty cursor skips the loop.
          while(_cursor.moveToNext()) {
            final InspectRecord _item;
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
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final String _tmpInspectType;
            if (_cursor.isNull(_cursorIndexOfInspectType)) {
              _tmpInspectType = null;
            } else {
              _tmpInspectType = _cursor.getString(_cursorIndexOfInspectType);
            }
            final AMapLocationWrapper _tmpBeginLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBeginLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBeginLocation);
            }
            _tmpBeginLocation = __locationConverter.toLocation(_tmp);
            final AMapLocationWrapper _tmpEndLocation;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndLocation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndLocation);
            }
            _tmpEndLocation = __locationConverter.toLocation(_tmp_1);
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProject)) {
              _tmpProject = null;
            } else {
              _tmpProject = _cursor.getString(_cursorIndexOfProject);
            }
            final InspectExtendData _tmpExtendData;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExtendData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExtendData);
            }
            // One row whose extend the converter turns into null aborts the whole list: the
            // exception leaves the loop and no rows are returned.
            final InspectExtendData _tmp_3 = __extendConverter.toExtendData(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.telrolia.ecloudinspectbase.bean.common.InspectExtendData, but it was null.");
            } else {
              _tmpExtendData = _tmp_3;
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final long _tmpBeginTime;
            _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsUpload;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp_4 != 0;
            _item = new InspectRecord(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpBeginLocation,_tmpEndLocation,_tmpUserInfo,_tmpProject,_tmpExtendData,_tmpDuration,_tmpDistance,_tmpBeginTime,_tmpEndTime,_tmpIsUpload);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns rows of one inspectType for one user and organisation whose endTime is exactly 0,
   * oldest beginTime first. Rows with a NULL endTime fail `endTime=0` and are left out, and so are
   * rows that finishInspect gave a non-zero time.
   */
  @Override
  public Object getInspectsByTypeAndOrg(final String type, final String orgId,
      final String userInfo, final Continuation<? super List<InspectRecord>> continuation) {
    final String _sql = "select * from inspect where inspectType=? and endTime=0 and userInfo=? and orgId=? order by beginTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Binding follows the placeholder order in the SQL (type, userInfo, orgId), not the method's
    // parameter order (type, orgId, userInfo). Reordering only the SQL or only these blocks would
    // compare userInfo against orgId.
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (userInfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userInfo);
    }
    _argIndex = 3;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InspectRecord>>() {
      @Override
      public List<InspectRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfBeginLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "beginLoc");
          final int _cursorIndexOfEndLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "endLoc");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final List<InspectRecord> _result = new ArrayList<InspectRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectRecord _item;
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
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final String _tmpInspectType;
            if (_cursor.isNull(_cursorIndexOfInspectType)) {
              _tmpInspectType = null;
            } else {
              _tmpInspectType = _cursor.getString(_cursorIndexOfInspectType);
            }
            final AMapLocationWrapper _tmpBeginLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBeginLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBeginLocation);
            }
            _tmpBeginLocation = __locationConverter.toLocation(_tmp);
            final AMapLocationWrapper _tmpEndLocation;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndLocation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndLocation);
            }
            _tmpEndLocation = __locationConverter.toLocation(_tmp_1);
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProject)) {
              _tmpProject = null;
            } else {
              _tmpProject = _cursor.getString(_cursorIndexOfProject);
            }
            final InspectExtendData _tmpExtendData;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExtendData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExtendData);
            }
            // As in the other list reads, a null result from the converter here throws and
            // discards every row gathered so far.
            final InspectExtendData _tmp_3 = __extendConverter.toExtendData(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.telrolia.ecloudinspectbase.bean.common.InspectExtendData, but it was null.");
            } else {
              _tmpExtendData = _tmp_3;
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final long _tmpBeginTime;
            _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsUpload;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp_4 != 0;
            _item = new InspectRecord(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpBeginLocation,_tmpEndLocation,_tmpUserInfo,_tmpProject,_tmpExtendData,_tmpDuration,_tmpDistance,_tmpBeginTime,_tmpEndTime,_tmpIsUpload);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Exposes the duration column of one row as LiveData. Any write to the inspect table, even to
   * another row, reruns the query while the LiveData is active. The value is null both when the
   * row is missing and when its duration is NULL, so observers cannot tell these apart.
   */
  @Override
  public LiveData<String> observeInspectState(final String id) {
    final String _sql = "select duration from inspect where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag runs the query outside a transaction. The array names the tables whose
    // changes trigger a rerun, here only `inspect`.
    return __db.getInvalidationTracker().createLiveData(new String[] {"inspect"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Column 0 is read by position because the SQL selects duration alone.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every invalidation, so it is only released when the callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same pattern as observeInspectState but for distance. A missing row yields 0f rather than
   * null, so an unknown id and a recorded distance of zero look the same to observers.
   */
  @Override
  public LiveData<Float> observeDistance(final String id) {
    final String _sql = "select distance from inspect where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"inspect"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Float _result;
          if(_cursor.moveToFirst()) {
            final float _tmp;
            // The row's distance is read as a float with no NULL check, matching how the adapters
            // store it.
            _tmp = _cursor.getFloat(0);
            _result = _tmp;
          } else {
            _result = 0f;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every invalidation, so it is only released when the callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row for one user and organisation regardless of endTime or isUpload, newest
   * beginTime first. It drops the two extra filters that getInspectsByOrg applies, endTime!=0 and
   * isUpload=0.
   */
  @Override
  public Object getAllInspects(final String orgId, final String userInfo,
      final Continuation<? super List<InspectRecord>> continuation) {
    final String _sql = "select * from inspect where orgId=? and userInfo=? order by beginTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (userInfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userInfo);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InspectRecord>>() {
      @Override
      public List<InspectRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfBeginLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "beginLoc");
          final int _cursorIndexOfEndLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "endLoc");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final List<InspectRecord> _result = new ArrayList<InspectRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectRecord _item;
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
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final String _tmpInspectType;
            if (_cursor.isNull(_cursorIndexOfInspectType)) {
              _tmpInspectType = null;
            } else {
              _tmpInspectType = _cursor.getString(_cursorIndexOfInspectType);
            }
            final AMapLocationWrapper _tmpBeginLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBeginLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBeginLocation);
            }
            _tmpBeginLocation = __locationConverter.toLocation(_tmp);
            final AMapLocationWrapper _tmpEndLocation;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndLocation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndLocation);
            }
            _tmpEndLocation = __locationConverter.toLocation(_tmp_1);
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProject)) {
              _tmpProject = null;
            } else {
              _tmpProject = _cursor.getString(_cursorIndexOfProject);
            }
            final InspectExtendData _tmpExtendData;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExtendData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExtendData);
            }
            // A null result from the extend converter throws here too, so one undecodable row
            // fails the whole call.
            final InspectExtendData _tmp_3 = __extendConverter.toExtendData(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.telrolia.ecloudinspectbase.bean.common.InspectExtendData, but it was null.");
            } else {
              _tmpExtendData = _tmp_3;
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final long _tmpBeginTime;
            _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsUpload;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp_4 != 0;
            _item = new InspectRecord(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpBeginLocation,_tmpEndLocation,_tmpUserInfo,_tmpProject,_tmpExtendData,_tmpDuration,_tmpDistance,_tmpBeginTime,_tmpEndTime,_tmpIsUpload);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because no type converter is passed in from outside: both converters are created as
   * fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
