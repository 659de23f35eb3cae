/*
 * Room-backed data access for the `inspect` table: it turns `Inspect` objects into SQL rows and
 * back, and offers filtered reads by organisation, user, type, time and two status columns. Each
 * public method wraps its work in a `Callable` and hands it to `CoroutinesRoom.execute`, so
 * callers use it as a Kotlin suspend function. Writes go through adapters and statements built
 * once in the constructor and reused across calls. Reads bind their arguments to a pooled
 * `RoomSQLiteQuery`, walk the cursor, and rebuild each `Inspect` field by field. One shared
 * `InspectTaskPointConverter` turns the task point list into a JSON string on the way in and back
 * into a list on the way out.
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

import com.telrolia.inspectbase.data.api.response.InspectTaskPointResponse;
import com.telrolia.inspectbase.database.converters.InspectTaskPointConverter;
import com.telrolia.inspectbase.database.entity.Inspect;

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
 * Implements every `InspectDao` operation against one `RoomDatabase`. Writes run in a transaction
 * and reads do not, which is set by the boolean passed to `CoroutinesRoom.execute`. Every read
 * reports the `endTime` column as a nullable `Long` and the `isDelete` column as a boolean, so
 * callers can tell a stored NULL end time apart from 0. A new column in `inspect` must be added in
 * four places: both binders, the explicit column list in the no-argument `getAllInspect`, and
 * every cursor-to-`Inspect` block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspectDao_Impl implements InspectDao {
  // The database that every adapter, shared statement and query in this class runs against. It is
  // fixed at construction, so one instance of this class always serves exactly one database.
  private final RoomDatabase __db;

  // Writes whole `Inspect` rows with `INSERT OR ABORT`. The adapter keeps its compiled statement
  // and reuses it, so repeated inserts do not compile the SQL again.
  private final EntityInsertionAdapter<Inspect> __insertionAdapterOfInspect;

  // The one converter instance used by both write binders and by every read path. The JSON that
  // `pointListToJsonString` produces here must be text that `jsonStringToPointList` accepts, or
  // stored rows cannot be read back.
  private final InspectTaskPointConverter __inspectTaskPointConverter = new InspectTaskPointConverter();

  // Deletes a row by matching only the entity's `id`. None of the other fields in the passed
  // object affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<Inspect> __deletionAdapterOfInspect;

  // Rewrites every column of the row whose `id` matches the entity, using `UPDATE OR ABORT`.
  private final EntityDeletionOrUpdateAdapter<Inspect> __updateAdapterOfInspect;

  // Reusable statement for deleting by a bare id string, so callers do not need to build an
  // `Inspect` object first.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInspectById;

  // Reusable statement that changes only `endTime` for one id and leaves every other column as it
  // is.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInspectEndTime;

  // Reusable statement that sets the soft-delete flag for one id. The row stays in the table.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInspectIsDelete;

  // Builds all six adapters and statements against the given database. Each subclass only supplies
  // its SQL text and, for the adapters, how to bind an `Inspect` to it. No query runs during
  // construction.
  public InspectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspect = new EntityInsertionAdapter<Inspect>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns and sixteen placeholders, in the same order that `bind` uses indexes 1
        // to 16. If a column moves here and the bind indexes do not move with it, values are
        // silently stored in the wrong columns. `OR ABORT` makes a constraint clash fail this
        // statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `inspect` (`id`,`orgId`,`inspectId`,`inspectType`,`startPosition`,`endPosition`,`userInfo`,`relation`,`taskName`,`taskPointList`,`inspectDuration`,`startTime`,`distance`,`keyPoint`,`endTime`,`isDelete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inspect value) {
        // Each nullable string field is checked and stored as SQL NULL when absent, because a
        // bound string must not be null. Index 1 is `id`, the key that the delete and update
        // adapters later match on.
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
        if (value.getInspectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspectId());
        }
        if (value.getInspectType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInspectType());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndPosition());
        }
        if (value.getUserInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserInfo());
        }
        if (value.getRelation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRelation());
        }
        if (value.getTaskName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTaskName());
        }
        // The task point list is stored as one text column. If the converter returns null, the
        // column gets NULL, and a later read passes that null back into `jsonStringToPointList`.
        final String _tmp = __inspectTaskPointConverter.pointListToJsonString(value.getTaskPointList());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getInspectDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInspectDuration());
        }
        // `startTime` is bound with no null check, so the getter yields a primitive value here.
        // Every read query filters or sorts on this column.
        stmt.bindLong(12, value.getStartTime());
        // Distance is written as a double. The read paths fetch it back with `getFloat`, so a
        // value is narrowed to float precision on its way back into `Inspect`.
        stmt.bindDouble(13, value.getDistance());
        if (value.getKeyPoint() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKeyPoint());
        }
        // A null end time is stored as SQL NULL, not as 0. The finished and unfinished queries
        // compare `endTime` with 0, and NULL fails both comparisons, so a row saved with a null
        // end time appears in neither the finished nor the unfinished results.
        if (value.getEndTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getEndTime());
        }
        // SQLite has no boolean column type, so the flag is stored as an integer: true becomes 1
        // and false becomes 0. The `isDelete=0` and `isDelete=1` filters in the queries rely on
        // exactly these two values.
        final int _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
      }
    };
    this.__deletionAdapterOfInspect = new EntityDeletionOrUpdateAdapter<Inspect>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is needed to delete, so the binder below fills a single placeholder.
        return "DELETE FROM `inspect` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inspect value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL. Deleting an entity that has
        // no id therefore removes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfInspect = new EntityDeletionOrUpdateAdapter<Inspect>(__db) {
      @Override
      public String createQuery() {
        // Every column is set, including `id` itself, and the 17th placeholder supplies the `WHERE
        // id = ?` key. Because both come from the same getter, the key is rewritten to its current
        // value and a row cannot be moved to a new id through this call.
        return "UPDATE OR ABORT `inspect` SET `id` = ?,`orgId` = ?,`inspectId` = ?,`inspectType` = ?,`startPosition` = ?,`endPosition` = ?,`userInfo` = ?,`relation` = ?,`taskName` = ?,`taskPointList` = ?,`inspectDuration` = ?,`startTime` = ?,`distance` = ?,`keyPoint` = ?,`endTime` = ?,`isDelete` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inspect value) {
        // Indexes 1 to 16 must follow exactly the same order and null handling as the insertion
        // binder. A change made to only one binder makes inserted and updated rows disagree.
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
        if (value.getInspectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspectId());
        }
        if (value.getInspectType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInspectType());
        }
        if (value.getStartPosition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartPosition());
        }
        if (value.getEndPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndPosition());
        }
        if (value.getUserInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserInfo());
        }
        if (value.getRelation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRelation());
        }
        if (value.getTaskName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTaskName());
        }
        // Same converter call as on insert, so an updated task point list is stored in the same
        // JSON form as an inserted one.
        final String _tmp = __inspectTaskPointConverter.pointListToJsonString(value.getTaskPointList());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getInspectDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInspectDuration());
        }
        stmt.bindLong(12, value.getStartTime());
        stmt.bindDouble(13, value.getDistance());
        if (value.getKeyPoint() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKeyPoint());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getEndTime());
        }
        final int _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        // The 17th binding is the WHERE key. A null id matches no row, so the update affects
        // nothing and does not fail.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    // A `SharedSQLiteStatement` compiles its SQL once and lends the compiled statement out through
    // `acquire`/`release`. Callers must release what they acquire so that the next call can reuse
    // it.
    this.__preparedStmtOfDeleteInspectById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter but is keyed by a plain string argument
        // instead of an entity.
        final String _query = "delete from inspect where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInspectEndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new end time and placeholder 2 is the id; `updateInspectEndTime`
        // binds them in that order.
        final String _query = "update inspect set endTime=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInspectIsDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag value 1 is fixed in the SQL, so this statement can only mark a row as deleted.
        // Only a full `updateInspect` with the flag set to false can set it back to 0.
        final String _query = "update inspect set isDelete=1 where id=?";
        return _query;
      }
    };
  }

  // Inserts one `Inspect`. The `Object` return follows the Kotlin suspend convention:
  // `CoroutinesRoom.execute` either returns the result or suspends and later resumes `arg1` with
  // `Unit`, or with the thrown exception.
  @Override
  public Object insertInspect(final Inspect item, final Continuation<? super Unit> arg1) {
    // The `true` argument tells Room that this block runs in a transaction, so it is run on Room's
    // transaction executor rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, then end in `finally`. If `insert` throws, for example on a
        // duplicate key under `OR ABORT`, `setTransactionSuccessful` is skipped and
        // `endTransaction` rolls back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInspect.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes the row whose `id` equals `inspect.getId()`. `handle` returns the number of affected
  // rows, which is discarded here, so deleting a row that does not exist completes normally.
  @Override
  public Object deleteInspect(final Inspect inspect, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds only the id and runs its compiled DELETE. Like the insert path, the
          // work sits inside the transaction block so that a failure rolls back.
          __deletionAdapterOfInspect.handle(inspect);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Replaces every stored column of the matching row with the values in `inspect`. If no row has
  // that id, nothing is written and no error is reported, so this call cannot be used in place of
  // an insert.
  @Override
  public Object updateInspect(final Inspect inspect, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected row count is dropped. Callers cannot find out from this method whether a
          // row was actually changed.
          __updateAdapterOfInspect.handle(inspect);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes by id string. It has the same effect as `deleteInspect` on an entity with that id; a
  // null id matches nothing.
  @Override
  public Object deleteInspectById(final String id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens. Binding only
        // fills parameters, so it does not need to be inside the transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInspectById.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          // Runs the DELETE and returns the number of removed rows, which is ignored. An unknown
          // id is therefore not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release happens after `endTransaction` and inside `finally`. Without it the compiled
          // statement would stay checked out, and later calls could not reuse it.
          __preparedStmtOfDeleteInspectById.release(_stmt);
        }
      }
    }, arg1);
  }

  // Sets only `endTime` for one row. The value chosen decides which reads see the row afterwards:
  // 0 keeps it in the unfinished queries, any non-zero value moves it into the `endTime!=0`
  // finished queries, and only a positive value satisfies `isInspectFinished`.
  @Override
  public Object updateInspectEndTime(final String id, final long endTime,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInspectEndTime.acquire();
        // The end time goes into placeholder 1 and the id into placeholder 2, matching the order
        // in `update inspect set endTime=? where id=?`.
        _stmt.bindLong(1, endTime);
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
          // The row count is ignored, so an id with no row changes nothing and still completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateInspectEndTime.release(_stmt);
        }
      }
    }, arg2);
  }

  // Sets the soft-delete flag for one id. After this call the row drops out of the two
  // `isDelete=0` queries and appears in `getDeletedInspect`, while the unfiltered reads still
  // return it.
  @Override
  public Object updateInspectIsDelete(final String id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInspectIsDelete.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          // The same begin / success / end pattern as the other writes, so a failure leaves the
          // flag unchanged.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateInspectIsDelete.release(_stmt);
        }
      }
    }, arg1);
  }

  // Returns every row in the table, with no filter and no `ORDER BY`. The order of the list is
  // therefore whatever SQLite yields, and callers must not rely on it.
  @Override
  public Object getAllInspect(final Continuation<? super List<Inspect>> arg0) {
    // The columns are listed explicitly instead of `select *`, which fixes their positions at 0 to
    // 15. That is why this method reads by constant index, while the other reads look each column
    // up by name.
    final String _sql = "select `inspect`.`id` AS `id`, `inspect`.`orgId` AS `orgId`, `inspect`.`inspectId` AS `inspectId`, `inspect`.`inspectType` AS `inspectType`, `inspect`.`startPosition` AS `startPosition`, `inspect`.`endPosition` AS `endPosition`, `inspect`.`userInfo` AS `userInfo`, `inspect`.`relation` AS `relation`, `inspect`.`taskName` AS `taskName`, `inspect`.`taskPointList` AS `taskPointList`, `inspect`.`inspectDuration` AS `inspectDuration`, `inspect`.`startTime` AS `startTime`, `inspect`.`distance` AS `distance`, `inspect`.`keyPoint` AS `keyPoint`, `inspect`.`endTime` AS `endTime`, `inspect`.`isDelete` AS `isDelete` from inspect";
    // The query takes zero arguments. The pooled `RoomSQLiteQuery` must be released after use,
    // which happens in the `finally` block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to `CoroutinesRoom.execute` together with the read, which runs without
    // a transaction because of the `false` argument.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        // The third argument `false` asks `DBUtil.query` not to copy the cursor into memory first,
        // so rows are read straight from the live cursor inside this callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized to the row count, so an empty table returns an empty list and
          // never null.
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          // Each pass rebuilds one `Inspect` from the current row. The nullable text columns go
          // through `isNull` first so that a stored NULL becomes a Java null instead of a string.
          while(_cursor.moveToNext()) {
            final Inspect _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(1)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(1);
            }
            final String _tmpInspectId;
            if (_cursor.isNull(2)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(2);
            }
            final String _tmpInspectType;
            if (_cursor.isNull(3)) {
              _tmpInspectType = null;
            } else {
              _tmpInspectType = _cursor.getString(3);
            }
            final String _tmpStartPosition;
            if (_cursor.isNull(4)) {
              _tmpStartPosition = null;
            } else {
              _tmpStartPosition = _cursor.getString(4);
            }
            final String _tmpEndPosition;
            if (_cursor.isNull(5)) {
              _tmpEndPosition = null;
            } else {
              _tmpEndPosition = _cursor.getString(5);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(6)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(6);
            }
            final String _tmpRelation;
            if (_cursor.isNull(7)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(7);
            }
            final String _tmpTaskName;
            if (_cursor.isNull(8)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(8);
            }
            final List<InspectTaskPointResponse> _tmpTaskPointList;
            final String _tmp;
            if (_cursor.isNull(9)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(9);
            }
            // The converter is called even when the column is NULL, with a null argument. Whatever
            // it returns, including null, becomes the entity's task point list.
            _tmpTaskPointList = __inspectTaskPointConverter.jsonStringToPointList(_tmp);
            final String _tmpInspectDuration;
            if (_cursor.isNull(10)) {
              _tmpInspectDuration = null;
            } else {
              _tmpInspectDuration = _cursor.getString(10);
            }
            final long _tmpStartTime;
            // Read without an `isNull` check, matching the write side, which always binds a
            // primitive value.
            _tmpStartTime = _cursor.getLong(11);
            final float _tmpDistance;
            // The value was written with `bindDouble` but is read with `getFloat`. For example,
            // 1234.56789 written as a double comes back as the nearest float, about 1234.5679.
            _tmpDistance = _cursor.getFloat(12);
            final String _tmpKeyPoint;
            if (_cursor.isNull(13)) {
              _tmpKeyPoint = null;
            } else {
              _tmpKeyPoint = _cursor.getString(13);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(14)) {
              _tmpEndTime = null;
            } else {
              // Because `endTime` is a boxed `Long`, a stored NULL stays null here and a stored 0
              // becomes 0L. The two cases remain distinct for callers.
              _tmpEndTime = _cursor.getLong(14);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(15);
            // Any non-zero integer counts as deleted. A stored 1 gives true, 0 gives false, and a
            // stray 2 would also give true.
            _tmpIsDelete = _tmp_1 != 0;
            // The arguments follow the same sixteen-field order as the binders. Reordering the
            // `Inspect` constructor parameters requires changing every one of these calls.
            _item = new Inspect(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpStartPosition,_tmpEndPosition,_tmpUserInfo,_tmpRelation,_tmpTaskName,_tmpTaskPointList,_tmpInspectDuration,_tmpStartTime,_tmpDistance,_tmpKeyPoint,_tmpEndTime,_tmpIsDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is returned in `finally`, so both happen
          // even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Returns all rows for one organisation and user, newest first by `startTime`, with no filter on
  // end time or on the delete flag.
  @Override
  public Object getAllInspect(final String orgId, final String userInfo,
      final Continuation<? super List<Inspect>> arg2) {
    // `desc` puts the largest start time first. For example, rows with start times 300, 100 and
    // 200 come back in the order 300, 200, 100.
    final String _sql = "select * from inspect where orgId=? and userInfo=? order by startTime desc";
    // The second argument declares two placeholders. It must equal the number of `?` in the SQL so
    // that the bindings below reach the right positions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null `orgId` or `userInfo` binds NULL, and `= NULL` never matches. A null argument
    // therefore yields an empty list rather than all rows.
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With `select *` the column positions come from the table definition, so each index is
          // looked up by name. `getColumnIndexOrThrow` throws when a name is missing, so renaming
          // a column makes this read fail loudly instead of returning shifted data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
          final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "endPosition");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "taskPointList");
          final int _cursorIndexOfInspectDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectDuration");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPoint");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          // Pre-sized to the cursor count. No matching rows gives an empty list.
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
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
            final String _tmpStartPosition;
            if (_cursor.isNull(_cursorIndexOfStartPosition)) {
              _tmpStartPosition = null;
            } else {
              _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
            }
            final String _tmpEndPosition;
            if (_cursor.isNull(_cursorIndexOfEndPosition)) {
              _tmpEndPosition = null;
            } else {
              _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpRelation;
            if (_cursor.isNull(_cursorIndexOfRelation)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            }
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final List<InspectTaskPointResponse> _tmpTaskPointList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaskPointList);
            }
            // The same converter round trip as in the no-argument read. Stored JSON that the
            // converter cannot parse affects every read path alike.
            _tmpTaskPointList = __inspectTaskPointConverter.jsonStringToPointList(_tmp);
            final String _tmpInspectDuration;
            if (_cursor.isNull(_cursorIndexOfInspectDuration)) {
              _tmpInspectDuration = null;
            } else {
              _tmpInspectDuration = _cursor.getString(_cursorIndexOfInspectDuration);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final String _tmpKeyPoint;
            if (_cursor.isNull(_cursorIndexOfKeyPoint)) {
              _tmpKeyPoint = null;
            } else {
              _tmpKeyPoint = _cursor.getString(_cursorIndexOfKeyPoint);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _item = new Inspect(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpStartPosition,_tmpEndPosition,_tmpUserInfo,_tmpRelation,_tmpTaskName,_tmpTaskPointList,_tmpInspectDuration,_tmpStartTime,_tmpDistance,_tmpKeyPoint,_tmpEndTime,_tmpIsDelete);
            _result.add(_item);
          }
          // The list keeps the cursor's `startTime desc` order.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Returns rows for one organisation, user and type whose end time is set and which are not
  // soft-deleted, newest first.
  @Override
  public Object getFinishedButNotDeleteInspect(final String orgId, final String userInfo,
      final String inspectType, final Continuation<? super List<Inspect>> arg3) {
    // `endTime!=0` drops rows whose end time is 0 and also rows whose end time is NULL, since
    // comparisons with NULL are not true. It keeps negative values. `isDelete=0` keeps only rows
    // whose flag was stored as false.
    final String _sql = "select * from inspect where orgId=? and userInfo=? and inspectType=? and endTime!=0 and isDelete=0 order by startTime desc";
    // Three placeholders, bound below in the order orgId, userInfo, inspectType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    // A null type binds NULL, so the `inspectType=?` test fails for every row and the result is
    // empty.
    if (inspectType == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, inspectType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
          final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "endPosition");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "taskPointList");
          final int _cursorIndexOfInspectDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectDuration");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPoint");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          // Pre-sized to the row count. When no row passes all five conditions, the caller gets an
          // empty list.
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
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
            final String _tmpStartPosition;
            if (_cursor.isNull(_cursorIndexOfStartPosition)) {
              _tmpStartPosition = null;
            } else {
              _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
            }
            final String _tmpEndPosition;
            if (_cursor.isNull(_cursorIndexOfEndPosition)) {
              _tmpEndPosition = null;
            } else {
              _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpRelation;
            if (_cursor.isNull(_cursorIndexOfRelation)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            }
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final List<InspectTaskPointResponse> _tmpTaskPointList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaskPointList);
            }
            // The task point JSON is parsed for every returned row, so the cost of this call grows
            // with both the number of rows and the size of each list.
            _tmpTaskPointList = __inspectTaskPointConverter.jsonStringToPointList(_tmp);
            final String _tmpInspectDuration;
            if (_cursor.isNull(_cursorIndexOfInspectDuration)) {
              _tmpInspectDuration = null;
            } else {
              _tmpInspectDuration = _cursor.getString(_cursorIndexOfInspectDuration);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final String _tmpKeyPoint;
            if (_cursor.isNull(_cursorIndexOfKeyPoint)) {
              _tmpKeyPoint = null;
            } else {
              _tmpKeyPoint = _cursor.getString(_cursorIndexOfKeyPoint);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _item = new Inspect(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpStartPosition,_tmpEndPosition,_tmpUserInfo,_tmpRelation,_tmpTaskName,_tmpTaskPointList,_tmpInspectDuration,_tmpStartTime,_tmpDistance,_tmpKeyPoint,_tmpEndTime,_tmpIsDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Same filters as `getFinishedButNotDeleteInspect` except that the inspection type is not
  // checked, so every type for this organisation and user is returned in one list.
  @Override
  public Object getAllTypeFinishedButNotDeleteInspect(final String orgId, final String userInfo,
      final Continuation<? super List<Inspect>> arg2) {
    // Finished means `endTime!=0` here too, so rows with a NULL end time are left out, and
    // soft-deleted rows are excluded by `isDelete=0`.
    final String _sql = "select * from inspect where orgId=? and userInfo=? and endTime!=0 and isDelete=0 order by startTime desc";
    // Two placeholders, because there is no type argument to bind.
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
          final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "endPosition");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "taskPointList");
          final int _cursorIndexOfInspectDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectDuration");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPoint");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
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
            final String _tmpStartPosition;
            if (_cursor.isNull(_cursorIndexOfStartPosition)) {
              _tmpStartPosition = null;
            } else {
              _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
            }
            final String _tmpEndPosition;
            if (_cursor.isNull(_cursorIndexOfEndPosition)) {
              _tmpEndPosition = null;
            } else {
              _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpRelation;
            if (_cursor.isNull(_cursorIndexOfRelation)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            }
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final List<InspectTaskPointResponse> _tmpTaskPointList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaskPointList);
            }
            // The same null-tolerant converter call as in the other reads.
            _tmpTaskPointList = __inspectTaskPointConverter.jsonStringToPointList(_tmp);
            final String _tmpInspectDuration;
            if (_cursor.isNull(_cursorIndexOfInspectDuration)) {
              _tmpInspectDuration = null;
            } else {
              _tmpInspectDuration = _cursor.getString(_cursorIndexOfInspectDuration);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final String _tmpKeyPoint;
            if (_cursor.isNull(_cursorIndexOfKeyPoint)) {
              _tmpKeyPoint = null;
            } else {
              _tmpKeyPoint = _cursor.getString(_cursorIndexOfKeyPoint);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _item = new Inspect(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpStartPosition,_tmpEndPosition,_tmpUserInfo,_tmpRelation,_tmpTaskName,_tmpTaskPointList,_tmpInspectDuration,_tmpStartTime,_tmpDistance,_tmpKeyPoint,_tmpEndTime,_tmpIsDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Returns unfinished rows of one type that began strictly before `time`, newest first. The
  // delete flag is not checked, so soft-deleted rows that are still unfinished are included.
  @Override
  public Object getUnFinishedInspectBeforeTheTime(final String orgId, final String userInfo,
      final String inspectType, final long time, final Continuation<? super List<Inspect>> arg4) {
    // `startTime < ?` is strict. With `time` = 5000, a row that started at 4999 is returned and a
    // row that started at 5000 is not. `endTime=0` excludes rows whose end time is NULL.
    final String _sql = "select * from inspect where orgId=? and userInfo=? and inspectType=? and startTime < ? and endTime=0 order by startTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    if (inspectType == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, inspectType);
    }
    // The cutoff is a primitive `long`, so it is always bound. Only the three string arguments can
    // become NULL.
    _statement.bindLong(4, time);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
          final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "endPosition");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "taskPointList");
          final int _cursorIndexOfInspectDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectDuration");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPoint");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          // Pre-sized to the row count. If nothing started before the cutoff, the result is an
          // empty list.
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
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
            final String _tmpStartPosition;
            if (_cursor.isNull(_cursorIndexOfStartPosition)) {
              _tmpStartPosition = null;
            } else {
              _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
            }
            final String _tmpEndPosition;
            if (_cursor.isNull(_cursorIndexOfEndPosition)) {
              _tmpEndPosition = null;
            } else {
              _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpRelation;
            if (_cursor.isNull(_cursorIndexOfRelation)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            }
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final List<InspectTaskPointResponse> _tmpTaskPointList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaskPointList);
            }
            // Even rows with an end time of 0 carry their stored task point list, which is decoded
            // here the same way as for finished rows.
            _tmpTaskPointList = __inspectTaskPointConverter.jsonStringToPointList(_tmp);
            final String _tmpInspectDuration;
            if (_cursor.isNull(_cursorIndexOfInspectDuration)) {
              _tmpInspectDuration = null;
            } else {
              _tmpInspectDuration = _cursor.getString(_cursorIndexOfInspectDuration);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final String _tmpKeyPoint;
            if (_cursor.isNull(_cursorIndexOfKeyPoint)) {
              _tmpKeyPoint = null;
            } else {
              _tmpKeyPoint = _cursor.getString(_cursorIndexOfKeyPoint);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _item = new Inspect(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpStartPosition,_tmpEndPosition,_tmpUserInfo,_tmpRelation,_tmpTaskName,_tmpTaskPointList,_tmpInspectDuration,_tmpStartTime,_tmpDistance,_tmpKeyPoint,_tmpEndTime,_tmpIsDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  // Returns soft-deleted rows for one organisation and user, oldest first, whatever their end
  // time.
  @Override
  public Object getDeletedInspect(final String orgId, final String userInfo,
      final Continuation<? super List<Inspect>> arg2) {
    // Unlike the other filtered reads, this one sorts `asc`. Start times 300, 100 and 200 come
    // back as 100, 200, 300. Only rows whose flag is exactly 1 match.
    final String _sql = "select * from inspect where orgId=? and userInfo=? and isDelete=1 order by startTime asc";
    // Two placeholders, for orgId and userInfo in that order.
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
          final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "endPosition");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "taskPointList");
          final int _cursorIndexOfInspectDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectDuration");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPoint");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          // An empty list means that no row for this organisation and user has been soft-deleted.
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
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
            final String _tmpStartPosition;
            if (_cursor.isNull(_cursorIndexOfStartPosition)) {
              _tmpStartPosition = null;
            } else {
              _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
            }
            final String _tmpEndPosition;
            if (_cursor.isNull(_cursorIndexOfEndPosition)) {
              _tmpEndPosition = null;
            } else {
              _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpRelation;
            if (_cursor.isNull(_cursorIndexOfRelation)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            }
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final List<InspectTaskPointResponse> _tmpTaskPointList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaskPointList);
            }
            _tmpTaskPointList = __inspectTaskPointConverter.jsonStringToPointList(_tmp);
            final String _tmpInspectDuration;
            if (_cursor.isNull(_cursorIndexOfInspectDuration)) {
              _tmpInspectDuration = null;
            } else {
              _tmpInspectDuration = _cursor.getString(_cursorIndexOfInspectDuration);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final String _tmpKeyPoint;
            if (_cursor.isNull(_cursorIndexOfKeyPoint)) {
              _tmpKeyPoint = null;
            } else {
              _tmpKeyPoint = _cursor.getString(_cursorIndexOfKeyPoint);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            // For rows from this query the flag is always true, since the SQL only matched
            // `isDelete=1`.
            _tmpIsDelete = _tmp_1 != 0;
            _item = new Inspect(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpStartPosition,_tmpEndPosition,_tmpUserInfo,_tmpRelation,_tmpTaskName,_tmpTaskPointList,_tmpInspectDuration,_tmpStartTime,_tmpDistance,_tmpKeyPoint,_tmpEndTime,_tmpIsDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Returns unfinished rows of one type whose start time lies in a closed range, newest first. The
  // delete flag is not checked.
  @Override
  public Object getUnFinishedInspectByTimePeriod(final String orgId, final String userInfo,
      final String inspectType, final long startTime, final long endTime,
      final Continuation<? super List<Inspect>> arg5) {
    // Both bounds are inclusive. With startTime = 1000 and endTime = 2000, rows that started at
    // 1000, 1500 or 2000 match, while 999 and 2001 do not. If the lower bound is above the upper
    // bound, no row can match.
    final String _sql = "select * from inspect where orgId=? and userInfo=? and inspectType=? and startTime>=? and startTime <= ? and endTime=0 order by startTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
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
    if (inspectType == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, inspectType);
    }
    // Both bounds are compared with the `startTime` column. The argument named `endTime` is the
    // upper limit for the start time and is not compared with the `endTime` column, which must be
    // 0.
    _statement.bindLong(4, startTime);
    _statement.bindLong(5, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
          final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "endPosition");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "taskPointList");
          final int _cursorIndexOfInspectDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectDuration");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPoint");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          // Pre-sized to the row count. An empty range gives an empty list.
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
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
            final String _tmpStartPosition;
            if (_cursor.isNull(_cursorIndexOfStartPosition)) {
              _tmpStartPosition = null;
            } else {
              _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
            }
            final String _tmpEndPosition;
            if (_cursor.isNull(_cursorIndexOfEndPosition)) {
              _tmpEndPosition = null;
            } else {
              _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpRelation;
            if (_cursor.isNull(_cursorIndexOfRelation)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            }
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final List<InspectTaskPointResponse> _tmpTaskPointList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaskPointList);
            }
            // The same converter call as the other reads, so these rows come back with their
            // stored point lists intact.
            _tmpTaskPointList = __inspectTaskPointConverter.jsonStringToPointList(_tmp);
            final String _tmpInspectDuration;
            if (_cursor.isNull(_cursorIndexOfInspectDuration)) {
              _tmpInspectDuration = null;
            } else {
              _tmpInspectDuration = _cursor.getString(_cursorIndexOfInspectDuration);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final String _tmpKeyPoint;
            if (_cursor.isNull(_cursorIndexOfKeyPoint)) {
              _tmpKeyPoint = null;
            } else {
              _tmpKeyPoint = _cursor.getString(_cursorIndexOfKeyPoint);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _item = new Inspect(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpStartPosition,_tmpEndPosition,_tmpUserInfo,_tmpRelation,_tmpTaskName,_tmpTaskPointList,_tmpInspectDuration,_tmpStartTime,_tmpDistance,_tmpKeyPoint,_tmpEndTime,_tmpIsDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg5);
  }

  // Looks up one row by its `id` column, not by `inspectId`, and resumes with that entity or with
  // null.
  @Override
  public Object getInspectByLocalInspectId(final String id,
      final Continuation<? super Inspect> arg1) {
    // `limit 1` caps the result at one row, so at most one entity is built even if several rows
    // share the id.
    final String _sql = "select * from inspect where id=? limit 1";
    // One placeholder, for the id. A null id binds NULL, matches nothing, and leads to a null
    // result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Inspect>() {
      @Override
      public Inspect call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
          final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "endPosition");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "taskPointList");
          final int _cursorIndexOfInspectDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectDuration");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPoint");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final Inspect _result;
          // `moveToFirst` returns false on an empty cursor, which is the only path that produces a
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
            final String _tmpStartPosition;
            if (_cursor.isNull(_cursorIndexOfStartPosition)) {
              _tmpStartPosition = null;
            } else {
              _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
            }
            final String _tmpEndPosition;
            if (_cursor.isNull(_cursorIndexOfEndPosition)) {
              _tmpEndPosition = null;
            } else {
              _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpRelation;
            if (_cursor.isNull(_cursorIndexOfRelation)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            }
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final List<InspectTaskPointResponse> _tmpTaskPointList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaskPointList);
            }
            _tmpTaskPointList = __inspectTaskPointConverter.jsonStringToPointList(_tmp);
            final String _tmpInspectDuration;
            if (_cursor.isNull(_cursorIndexOfInspectDuration)) {
              _tmpInspectDuration = null;
            } else {
              _tmpInspectDuration = _cursor.getString(_cursorIndexOfInspectDuration);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final String _tmpKeyPoint;
            if (_cursor.isNull(_cursorIndexOfKeyPoint)) {
              _tmpKeyPoint = null;
            } else {
              _tmpKeyPoint = _cursor.getString(_cursorIndexOfKeyPoint);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            // The row is mapped exactly as in the list reads, but into the single result instead
            // of a list element.
            _result = new Inspect(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpStartPosition,_tmpEndPosition,_tmpUserInfo,_tmpRelation,_tmpTaskName,_tmpTaskPointList,_tmpInspectDuration,_tmpStartTime,_tmpDistance,_tmpKeyPoint,_tmpEndTime,_tmpIsDelete);
          } else {
            // Not found is reported as null rather than as an exception, so callers must check for
            // null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Resumes with the row when its end time is positive and with null otherwise; it does not return
  // a boolean.
  @Override
  public Object isInspectFinished(final String id, final Continuation<? super Inspect> arg1) {
    // `endTime>0` is narrower than the `endTime!=0` used by the finished lists. A row with end
    // time -1 appears in those lists, yet this method returns null for it. A NULL or 0 end time
    // also gives null. There is no `limit`, but only the first row is read.
    final String _sql = "select * from inspect where id=? and endTime>0";
    // One placeholder, for the id. A null id matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Inspect>() {
      @Override
      public Inspect call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectType");
          final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
          final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "endPosition");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "taskPointList");
          final int _cursorIndexOfInspectDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectDuration");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPoint");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final Inspect _result;
          // Only the first matching row is mapped. Any further rows with the same id are left
          // unread in the cursor, which is then closed.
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
            final String _tmpStartPosition;
            if (_cursor.isNull(_cursorIndexOfStartPosition)) {
              _tmpStartPosition = null;
            } else {
              _tmpStartPosition = _cursor.getString(_cursorIndexOfStartPosition);
            }
            final String _tmpEndPosition;
            if (_cursor.isNull(_cursorIndexOfEndPosition)) {
              _tmpEndPosition = null;
            } else {
              _tmpEndPosition = _cursor.getString(_cursorIndexOfEndPosition);
            }
            final String _tmpUserInfo;
            if (_cursor.isNull(_cursorIndexOfUserInfo)) {
              _tmpUserInfo = null;
            } else {
              _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
            }
            final String _tmpRelation;
            if (_cursor.isNull(_cursorIndexOfRelation)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            }
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final List<InspectTaskPointResponse> _tmpTaskPointList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaskPointList);
            }
            _tmpTaskPointList = __inspectTaskPointConverter.jsonStringToPointList(_tmp);
            final String _tmpInspectDuration;
            if (_cursor.isNull(_cursorIndexOfInspectDuration)) {
              _tmpInspectDuration = null;
            } else {
              _tmpInspectDuration = _cursor.getString(_cursorIndexOfInspectDuration);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            final String _tmpKeyPoint;
            if (_cursor.isNull(_cursorIndexOfKeyPoint)) {
              _tmpKeyPoint = null;
            } else {
              _tmpKeyPoint = _cursor.getString(_cursorIndexOfKeyPoint);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _result = new Inspect(_tmpId,_tmpOrgId,_tmpInspectId,_tmpInspectType,_tmpStartPosition,_tmpEndPosition,_tmpUserInfo,_tmpRelation,_tmpTaskName,_tmpTaskPointList,_tmpInspectDuration,_tmpStartTime,_tmpDistance,_tmpKeyPoint,_tmpEndTime,_tmpIsDelete);
          } else {
            // No row means the id is unknown or its end time is not positive; null does not tell
            // the caller which of the two applies.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Reports an empty list, so the database is not asked to supply converter instances. This class
  // builds its own `InspectTaskPointConverter` in a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
