/*
 * Stores and reads InspectTask objects in the inspect_task table through Room on SQLite, and most
 * queries select rows by the three values orgId, uid and reservoirId. Writes use two entity
 * adapters, one for insert and one for a full-row update by id, plus four shared statements for
 * bulk deletes and a status update, and each write runs inside its own transaction. Reads take a
 * pooled RoomSQLiteQuery, copy every column of each cursor row into a new InspectTask and return
 * it. One InspectTaskConverter turns object-valued fields into strings and boolean fields into
 * ints on the way in, and reverses both on the way out. The temporaryInspect column splits rows
 * into two groups: methods filtering on temporaryInspect=0 see one group and those filtering on
 * temporaryInspect=1 see the other.
 */
package com.telrolia.skmainpage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrolia.skmainpage.db.convert.InspectTaskConverter;
import com.telrolia.skmainpage.db.model.InspectTask;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Blocking implementation of InspectTaskDao. Every public method first checks that it is not
 * running inside a suspending transaction. Each write opens its own transaction, so callers need
 * none, and one opened by a caller simply nests it.
 */
public final class InspectTaskDao_Impl implements InspectTaskDao {
  /**
   * Owns the connection, the transactions and the statement and query pools that every method
   * below draws from.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and binds the 33 columns of each InspectTask it is given, in the
   * column order listed in createQuery.
   */
  private final EntityInsertionAdapter<InspectTask> __insertionAdapterOfInspectTask;

  /**
   * Holds the full-row UPDATE keyed by id: the same 33 bindings as the insert, plus a 34th that
   * fills the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<InspectTask> __updateAdapterOfInspectTask;

  /**
   * One converter instance serves every bind and every read. An object written with
   * detailBeanToJsonString is read back with jsonStringToDetailBean on this same instance, and
   * likewise for operators, problemTypeObj and the booleans.
   */
  private final InspectTaskConverter __inspectTaskConverter = new InspectTaskConverter();

  /**
   * Deletes the rows with temporaryInspect=0 for one orgId, uid and reservoirId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInspectTask;

  /**
   * Deletes rows by their id column.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInspectTaskById;

  /**
   * Sets inspectStatus, localInspectStatus and inspectId on every row that matches orgId, uid and
   * planId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateInspectTaskById;

  /**
   * Deletes the rows with temporaryInspect=1 for one orgId, uid and reservoirId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemporaryInspectByReservoirId;

  /**
   * Only builds the adapter and statement holders. Each holder compiles its SQL from createQuery
   * when it is first acquired, not here, so building the DAO does no database work.
   */
  public InspectTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter's createQuery and bind must agree: placeholder n in the SQL is filled
    // by the bind call with index n.
    this.__insertionAdapterOfInspectTask = new EntityInsertionAdapter<InspectTask>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter numbers used in bind: id is 1, orgId 2, and so on
        // through photoMark at 33. nullif(?, 0) stores NULL when the bound id is 0, so an object
        // whose id was left at 0 gets a key chosen by SQLite instead of the literal 0. OR ABORT
        // makes a conflicting key fail the statement with an exception instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `inspect_task` (`id`,`orgId`,`uid`,`reservoirId`,`detail`,`inspectDurationText`,`inspectObject`,`inspectStatus`,`localInspectStatus`,`inspectStatusName`,`inspectTypeName`,`projectName`,`projectId`,`statusName`,`status`,`title`,`tm`,`userName`,`operators`,`problemTypeObj`,`planId`,`inspectId`,`ruleId`,`beginTime`,`endTime`,`timeNumber`,`enableSign`,`effectiveTime`,`increasePatrol`,`temporaryInspect`,`isEasy`,`forceReport`,`photoMark`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity by the adapter's insert methods, on a statement that is reused
      // across entities.
      @Override
      public void bind(SupportSQLiteStatement stmt, InspectTask value) {
        // id is bound with no null branch; the value 0 here is the case that nullif above turns
        // into NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable String goes through the same branch: SQL NULL when absent, text otherwise.
        // bindString does not accept null, so the branch is required.
        if (value.getOrgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        if (value.getReservoirId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReservoirId());
        }
        // Object-valued fields are first turned into a String by the converter, and that String is
        // what gets stored.
        final String _tmp;
        // Whatever detailBeanToJsonString returns is stored as-is; a null return, for any reason,
        // becomes NULL in column 5.
        _tmp = __inspectTaskConverter.detailBeanToJsonString(value.getDetail());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getInspectDurationText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInspectDurationText());
        }
        if (value.getInspectObject() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInspectObject());
        }
        // The status columns are bound directly with no null branch, so whatever numeric value the
        // getter returns is stored.
        stmt.bindLong(8, value.getInspectStatus());
        stmt.bindLong(9, value.getLocalInspectStatus());
        if (value.getInspectStatusName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInspectStatusName());
        }
        if (value.getInspectTypeName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInspectTypeName());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProjectName());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProjectId());
        }
        if (value.getStatusName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatusName());
        }
        // status, like inspectStatus, is bound without a null branch.
        stmt.bindLong(15, value.getStatus());
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        if (value.getTm() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTm());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserName());
        }
        // operators is stored in column 19 as the String the converter builds from it.
        final String _tmp_1;
        _tmp_1 = __inspectTaskConverter.operatorsBeanToJsonString(value.getOperators());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        final String _tmp_2;
        // problemTypeObj is stored in column 20 the same way; a null converter result binds NULL.
        _tmp_2 = __inspectTaskConverter.problemTypeObjBeanToJsonString(value.getProblemTypeObj());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
        if (value.getPlanId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPlanId());
        }
        if (value.getInspectId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInspectId());
        }
        if (value.getRuleId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRuleId());
        }
        if (value.getBeginTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBeginTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEndTime());
        }
        // timeNumber is read back with getInt.
        stmt.bindLong(26, value.getTimeNumber());
        final int _tmp_3;
        // Boolean fields are stored as the int that booleanToInt returns. The filters
        // temporaryInspect=0 and temporaryInspect=1 match a row only if that int is exactly 0 or
        // 1.
        _tmp_3 = __inspectTaskConverter.booleanToInt(value.getEnableSign());
        stmt.bindLong(27, _tmp_3);
        // effectiveTime is bound as a long and read back with getLong, unlike the int-read numeric
        // columns.
        stmt.bindLong(28, value.getEffectiveTime());
        final int _tmp_4;
        _tmp_4 = __inspectTaskConverter.booleanToInt(value.getIncreasePatrol());
        stmt.bindLong(29, _tmp_4);
        final int _tmp_5;
        // temporaryInspect is the flag that puts a row in the regular group (0) or the temporary
        // group (1) for the queries and deletes below.
        _tmp_5 = __inspectTaskConverter.booleanToInt(value.isTemporaryInspect());
        stmt.bindLong(30, _tmp_5);
        final int _tmp_6;
        // The getter is getEasy, but the column it fills is named isEasy; the read side maps
        // isEasy back to setEasy.
        _tmp_6 = __inspectTaskConverter.booleanToInt(value.getEasy());
        stmt.bindLong(31, _tmp_6);
        final int _tmp_7;
        _tmp_7 = __inspectTaskConverter.booleanToInt(value.isForceReport());
        stmt.bindLong(32, _tmp_7);
        final int _tmp_8;
        _tmp_8 = __inspectTaskConverter.booleanToInt(value.isPhotoMark());
        stmt.bindLong(33, _tmp_8);
      }
    };
    // Used only by updateInspectTask. Its bind repeats the insert's bindings and then adds the
    // key.
    this.__updateAdapterOfInspectTask = new EntityDeletionOrUpdateAdapter<InspectTask>(__db) {
      @Override
      public String createQuery() {
        // SET lists every column, id included, and WHERE `id` = ? is placeholder 34. Because both
        // are bound from getId, the key is rewritten to itself. If no row has that id, the
        // statement changes nothing and does not fail. OR ABORT turns a constraint conflict into
        // an exception.
        return "UPDATE OR ABORT `inspect_task` SET `id` = ?,`orgId` = ?,`uid` = ?,`reservoirId` = ?,`detail` = ?,`inspectDurationText` = ?,`inspectObject` = ?,`inspectStatus` = ?,`localInspectStatus` = ?,`inspectStatusName` = ?,`inspectTypeName` = ?,`projectName` = ?,`projectId` = ?,`statusName` = ?,`status` = ?,`title` = ?,`tm` = ?,`userName` = ?,`operators` = ?,`problemTypeObj` = ?,`planId` = ?,`inspectId` = ?,`ruleId` = ?,`beginTime` = ?,`endTime` = ?,`timeNumber` = ?,`enableSign` = ?,`effectiveTime` = ?,`increasePatrol` = ?,`temporaryInspect` = ?,`isEasy` = ?,`forceReport` = ?,`photoMark` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectTask value) {
        // Placeholders 1 to 33 mirror the insert bind exactly. Both bind methods must follow their
        // own column lists, or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getOrgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        if (value.getReservoirId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReservoirId());
        }
        final String _tmp;
        // Same conversion as in the insert, so an updated row stores detail in the same form as an
        // inserted one.
        _tmp = __inspectTaskConverter.detailBeanToJsonString(value.getDetail());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getInspectDurationText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInspectDurationText());
        }
        if (value.getInspectObject() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInspectObject());
        }
        stmt.bindLong(8, value.getInspectStatus());
        stmt.bindLong(9, value.getLocalInspectStatus());
        if (value.getInspectStatusName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInspectStatusName());
        }
        if (value.getInspectTypeName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInspectTypeName());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProjectName());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProjectId());
        }
        if (value.getStatusName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatusName());
        }
        stmt.bindLong(15, value.getStatus());
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        if (value.getTm() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTm());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserName());
        }
        final String _tmp_1;
        _tmp_1 = __inspectTaskConverter.operatorsBeanToJsonString(value.getOperators());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __inspectTaskConverter.problemTypeObjBeanToJsonString(value.getProblemTypeObj());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
        if (value.getPlanId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPlanId());
        }
        if (value.getInspectId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInspectId());
        }
        if (value.getRuleId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRuleId());
        }
        if (value.getBeginTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBeginTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEndTime());
        }
        stmt.bindLong(26, value.getTimeNumber());
        final int _tmp_3;
        // Booleans again pass through booleanToInt; a row changed here keeps its group only if
        // isTemporaryInspect is unchanged.
        _tmp_3 = __inspectTaskConverter.booleanToInt(value.getEnableSign());
        stmt.bindLong(27, _tmp_3);
        stmt.bindLong(28, value.getEffectiveTime());
        final int _tmp_4;
        _tmp_4 = __inspectTaskConverter.booleanToInt(value.getIncreasePatrol());
        stmt.bindLong(29, _tmp_4);
        final int _tmp_5;
        _tmp_5 = __inspectTaskConverter.booleanToInt(value.isTemporaryInspect());
        stmt.bindLong(30, _tmp_5);
        final int _tmp_6;
        _tmp_6 = __inspectTaskConverter.booleanToInt(value.getEasy());
        stmt.bindLong(31, _tmp_6);
        final int _tmp_7;
        _tmp_7 = __inspectTaskConverter.booleanToInt(value.isForceReport());
        stmt.bindLong(32, _tmp_7);
        final int _tmp_8;
        _tmp_8 = __inspectTaskConverter.booleanToInt(value.isPhotoMark());
        stmt.bindLong(33, _tmp_8);
        // Placeholder 34 is the WHERE key. It is the same id as placeholder 1, so this update
        // cannot move a row to a new id.
        stmt.bindLong(34, value.getId());
      }
    };
    this.__preparedStmtOfDeleteInspectTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Regular rows only. Temporary rows for the same reservoir survive this delete and are
        // removed by deleteTemporaryInspectByReservoirId instead.
        final String _query = "delete from inspect_task where orgId=? and uid=? and reservoirId=? and temporaryInspect=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInspectTaskById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, filled by deleteInspectTaskById with a String.
        final String _query = "delete from inspect_task where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInspectTaskById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered 1 to 6 in text order: inspectStatus, localInspectStatus and
        // inspectId, then the WHERE values orgId, uid and planId. That differs from the order of
        // the method's parameters. There is no temporaryInspect condition, so regular and
        // temporary rows with that planId change alike.
        final String _query = "update inspect_task set inspectStatus=?, localInspectStatus=?, inspectId=? where orgId=? and uid=? and planId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemporaryInspectByReservoirId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Counterpart of the regular delete: only rows flagged temporaryInspect=1 are removed.
        final String _query = "delete from inspect_task where orgId=? and uid=? and reservoirId=? and temporaryInspect=1";
        return _query;
      }
    };
  }

  @Override
  public void insertInspectTask(final List<InspectTask> inspectTasks) {
    // Room's guard: it throws if this blocking call runs on a thread that holds a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the statement once per element, reusing one compiled
      // statement.
      __insertionAdapterOfInspectTask.insert(inspectTasks);
      // Marks the transaction for commit; without this mark, endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed. It commits only if the mark above was
      // reached, and otherwise rolls back before the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public void updateInspectTask(final InspectTask inspectTask) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 34 placeholders from this one object and executes the update.
      __updateAdapterOfInspectTask.handle(inspectTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInspectTask(final String orgId, final String uid, final String reservoirId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only in finally, after
    // endTransaction, so it is handed back even if the delete throws. An acquire made while it is
    // still held gets a separately compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInspectTask.acquire();
    // Bindings follow the placeholder order of the query: orgId 1, uid 2, reservoirId 3.
    int _argIndex = 1;
    if (orgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (reservoirId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reservoirId);
    }
    // The transaction wraps only the execution; binding happens before it and touches no data.
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so zero matches and many matches look the same to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not handed out again while this call's
      // transaction is still open.
      __preparedStmtOfDeleteInspectTask.release(_stmt);
    }
  }

  @Override
  public void deleteInspectTaskById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInspectTaskById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // At most the rows matching the id are removed; the count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInspectTaskById.release(_stmt);
    }
  }

  @Override
  public void updateInspectTaskById(final String orgId, final String uid, final String planId,
      final int inspectStatus, final int localInspectStatus, final String inspectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInspectTaskById.acquire();
    int _argIndex = 1;
    // The two status ints fill placeholders 1 and 2, which are the SET values, so they are bound
    // first even though they come later in the parameter list.
    _stmt.bindLong(_argIndex, inspectStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localInspectStatus);
    _argIndex = 3;
    // A null inspectId is written into the column as NULL. In the WHERE values below, by contrast,
    // a null argument makes the update match nothing.
    if (inspectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, inspectId);
    }
    // From index 4 onward the values belong to the WHERE clause. Shifting any index would pair a
    // value with the wrong column.
    _argIndex = 4;
    if (orgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orgId);
    }
    _argIndex = 5;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 6;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
    }
    __db.beginTransaction();
    try {
      // Every matching row is updated in this one statement, inside the transaction opened just
      // above.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the holder in finally, whether or not the update threw.
      __preparedStmtOfUpdateInspectTaskById.release(_stmt);
    }
  }

  @Override
  public void deleteTemporaryInspectByReservoirId(final String orgId, final String uid,
      final String reservoirId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemporaryInspectByReservoirId.acquire();
    int _argIndex = 1;
    if (orgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (reservoirId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reservoirId);
    }
    __db.beginTransaction();
    try {
      // Deletes every matching temporary row, not only the first one that
      // getTemporaryInspectByReservoirId would return.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemporaryInspectByReservoirId.release(_stmt);
    }
  }

  @Override
  public void insertTemporartInspect(final InspectTask temporaryInspect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInspectTask.insert(temporaryInspect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public InspectTask queryInspectTaskById(final String orgId, final String uid,
      final String reservoirId, final String planId) {
    final String _sql = "select * from inspect_task where orgId=? and uid=? and reservoirId=? and planId=? and temporaryInspect=0 limit 1";
    // Takes a query object from Room's pool, sized for 4 arguments. The finally below returns it
    // with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (reservoirId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservoirId);
    }
    _argIndex = 4;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    // Checked after binding but before any database access, so a misplaced call fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied first; null means no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found once by name, so the row reads below do not depend on the
      // column order that select * produces.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfReservoirId = CursorUtil.getColumnIndex(_cursor, "reservoirId");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndex(_cursor, "detail");
      final int _cursorIndexOfInspectDurationText = CursorUtil.getColumnIndex(_cursor, "inspectDurationText");
      final int _cursorIndexOfInspectObject = CursorUtil.getColumnIndex(_cursor, "inspectObject");
      final int _cursorIndexOfInspectStatus = CursorUtil.getColumnIndex(_cursor, "inspectStatus");
      final int _cursorIndexOfLocalInspectStatus = CursorUtil.getColumnIndex(_cursor, "localInspectStatus");
      final int _cursorIndexOfInspectStatusName = CursorUtil.getColumnIndex(_cursor, "inspectStatusName");
      final int _cursorIndexOfInspectTypeName = CursorUtil.getColumnIndex(_cursor, "inspectTypeName");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndex(_cursor, "projectName");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndex(_cursor, "statusName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndex(_cursor, "tm");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "userName");
      final int _cursorIndexOfOperators = CursorUtil.getColumnIndex(_cursor, "operators");
      final int _cursorIndexOfProblemTypeObj = CursorUtil.getColumnIndex(_cursor, "problemTypeObj");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
      final int _cursorIndexOfInspectId = CursorUtil.getColumnIndex(_cursor, "inspectId");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndex(_cursor, "ruleId");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndex(_cursor, "beginTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
      final int _cursorIndexOfTimeNumber = CursorUtil.getColumnIndex(_cursor, "timeNumber");
      final int _cursorIndexOfEnableSign = CursorUtil.getColumnIndex(_cursor, "enableSign");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndex(_cursor, "effectiveTime");
      final int _cursorIndexOfIncreasePatrol = CursorUtil.getColumnIndex(_cursor, "increasePatrol");
      final int _cursorIndexOfTemporaryInspect = CursorUtil.getColumnIndex(_cursor, "temporaryInspect");
      // The column name is isEasy while the setter is setEasy; this lookup is where the two names
      // are paired.
      final int _cursorIndexOfEasy = CursorUtil.getColumnIndex(_cursor, "isEasy");
      final int _cursorIndexOfForceReport = CursorUtil.getColumnIndex(_cursor, "forceReport");
      final int _cursorIndexOfPhotoMark = CursorUtil.getColumnIndex(_cursor, "photoMark");
      final InspectTask _result;
      // moveToFirst is false only for an empty cursor, which is the one path that yields null.
      if(_cursor.moveToFirst()) {
        _result = new InspectTask();
        // Numeric columns have no isNull check and are read straight into their setters, in
        // contrast to the String columns.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
        _result.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
        _result.setReservoirId(_cursor.isNull(_cursorIndexOfReservoirId) ? null : _cursor.getString(_cursorIndexOfReservoirId));
        final String _tmp;
        // A NULL detail cell reaches the converter as null; what comes back is up to
        // jsonStringToDetailBean.
        _tmp = _cursor.isNull(_cursorIndexOfDetail) ? null : _cursor.getString(_cursorIndexOfDetail);
        _result.setDetail(__inspectTaskConverter.jsonStringToDetailBean(_tmp));
        _result.setInspectDurationText(_cursor.isNull(_cursorIndexOfInspectDurationText) ? null : _cursor.getString(_cursorIndexOfInspectDurationText));
        _result.setInspectObject(_cursor.isNull(_cursorIndexOfInspectObject) ? null : _cursor.getString(_cursorIndexOfInspectObject));
        _result.setInspectStatus(_cursor.getInt(_cursorIndexOfInspectStatus));
        _result.setLocalInspectStatus(_cursor.getInt(_cursorIndexOfLocalInspectStatus));
        _result.setInspectStatusName(_cursor.isNull(_cursorIndexOfInspectStatusName) ? null : _cursor.getString(_cursorIndexOfInspectStatusName));
        _result.setInspectTypeName(_cursor.isNull(_cursorIndexOfInspectTypeName) ? null : _cursor.getString(_cursorIndexOfInspectTypeName));
        _result.setProjectName(_cursor.isNull(_cursorIndexOfProjectName) ? null : _cursor.getString(_cursorIndexOfProjectName));
        _result.setProjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getString(_cursorIndexOfProjectId));
        _result.setStatusName(_cursor.isNull(_cursorIndexOfStatusName) ? null : _cursor.getString(_cursorIndexOfStatusName));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setTm(_cursor.isNull(_cursorIndexOfTm) ? null : _cursor.getString(_cursorIndexOfTm));
        _result.setUserName(_cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName));
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfOperators) ? null : _cursor.getString(_cursorIndexOfOperators);
        _result.setOperators(__inspectTaskConverter.jsonStringToOperatorsBean(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.isNull(_cursorIndexOfProblemTypeObj) ? null : _cursor.getString(_cursorIndexOfProblemTypeObj);
        _result.setProblemTypeObj(__inspectTaskConverter.jsonStringToProblemTypeObjBean(_tmp_2));
        _result.setPlanId(_cursor.isNull(_cursorIndexOfPlanId) ? null : _cursor.getString(_cursorIndexOfPlanId));
        _result.setInspectId(_cursor.isNull(_cursorIndexOfInspectId) ? null : _cursor.getString(_cursorIndexOfInspectId));
        _result.setRuleId(_cursor.isNull(_cursorIndexOfRuleId) ? null : _cursor.getString(_cursorIndexOfRuleId));
        _result.setBeginTime(_cursor.isNull(_cursorIndexOfBeginTime) ? null : _cursor.getString(_cursorIndexOfBeginTime));
        _result.setEndTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime));
        _result.setTimeNumber(_cursor.getInt(_cursorIndexOfTimeNumber));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableSign);
        _result.setEnableSign(__inspectTaskConverter.intToBoolean(_tmp_3));
        // getLong keeps a value such as 3,000,000,000 that exceeds int's limit of 2,147,483,647;
        // getInt could not.
        _result.setEffectiveTime(_cursor.getLong(_cursorIndexOfEffectiveTime));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncreasePatrol);
        _result.setIncreasePatrol(__inspectTaskConverter.intToBoolean(_tmp_4));
        final int _tmp_5;
        // In this query the stored flag is always 0, so intToBoolean always receives 0 here.
        _tmp_5 = _cursor.getInt(_cursorIndexOfTemporaryInspect);
        _result.setTemporaryInspect(__inspectTaskConverter.intToBoolean(_tmp_5));
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEasy);
        _result.setEasy(__inspectTaskConverter.intToBoolean(_tmp_6));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfForceReport);
        _result.setForceReport(__inspectTaskConverter.intToBoolean(_tmp_7));
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPhotoMark);
        _result.setPhotoMark(__inspectTaskConverter.intToBoolean(_tmp_8));
      } else {
        // No matching row: the method returns null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released in finally, so a throwing converter still frees the cursor and hands
      // the pooled query back.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InspectTask getTemporaryInspectByReservoirId(final String orgId, final String uid,
      final String reservoirId) {
    final String _sql = "select * from inspect_task where orgId=? and uid=? and reservoirId=? and temporaryInspect=1 limit 1";
    // Three arguments here, one fewer than the planId-based lookups.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (reservoirId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservoirId);
    }
    __db.assertNotSuspendingTransaction();
    // Run on the calling thread without a transaction, since it only reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfReservoirId = CursorUtil.getColumnIndex(_cursor, "reservoirId");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndex(_cursor, "detail");
      final int _cursorIndexOfInspectDurationText = CursorUtil.getColumnIndex(_cursor, "inspectDurationText");
      final int _cursorIndexOfInspectObject = CursorUtil.getColumnIndex(_cursor, "inspectObject");
      final int _cursorIndexOfInspectStatus = CursorUtil.getColumnIndex(_cursor, "inspectStatus");
      final int _cursorIndexOfLocalInspectStatus = CursorUtil.getColumnIndex(_cursor, "localInspectStatus");
      final int _cursorIndexOfInspectStatusName = CursorUtil.getColumnIndex(_cursor, "inspectStatusName");
      final int _cursorIndexOfInspectTypeName = CursorUtil.getColumnIndex(_cursor, "inspectTypeName");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndex(_cursor, "projectName");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndex(_cursor, "statusName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndex(_cursor, "tm");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "userName");
      final int _cursorIndexOfOperators = CursorUtil.getColumnIndex(_cursor, "operators");
      final int _cursorIndexOfProblemTypeObj = CursorUtil.getColumnIndex(_cursor, "problemTypeObj");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
      final int _cursorIndexOfInspectId = CursorUtil.getColumnIndex(_cursor, "inspectId");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndex(_cursor, "ruleId");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndex(_cursor, "beginTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
      final int _cursorIndexOfTimeNumber = CursorUtil.getColumnIndex(_cursor, "timeNumber");
      final int _cursorIndexOfEnableSign = CursorUtil.getColumnIndex(_cursor, "enableSign");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndex(_cursor, "effectiveTime");
      final int _cursorIndexOfIncreasePatrol = CursorUtil.getColumnIndex(_cursor, "increasePatrol");
      final int _cursorIndexOfTemporaryInspect = CursorUtil.getColumnIndex(_cursor, "temporaryInspect");
      final int _cursorIndexOfEasy = CursorUtil.getColumnIndex(_cursor, "isEasy");
      final int _cursorIndexOfForceReport = CursorUtil.getColumnIndex(_cursor, "forceReport");
      final int _cursorIndexOfPhotoMark = CursorUtil.getColumnIndex(_cursor, "photoMark");
      final InspectTask _result;
      // An empty result, including one caused by a null argument, gives null.
      if(_cursor.moveToFirst()) {
        _result = new InspectTask();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
        _result.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
        _result.setReservoirId(_cursor.isNull(_cursorIndexOfReservoirId) ? null : _cursor.getString(_cursorIndexOfReservoirId));
        final String _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfDetail) ? null : _cursor.getString(_cursorIndexOfDetail);
        _result.setDetail(__inspectTaskConverter.jsonStringToDetailBean(_tmp));
        _result.setInspectDurationText(_cursor.isNull(_cursorIndexOfInspectDurationText) ? null : _cursor.getString(_cursorIndexOfInspectDurationText));
        _result.setInspectObject(_cursor.isNull(_cursorIndexOfInspectObject) ? null : _cursor.getString(_cursorIndexOfInspectObject));
        _result.setInspectStatus(_cursor.getInt(_cursorIndexOfInspectStatus));
        _result.setLocalInspectStatus(_cursor.getInt(_cursorIndexOfLocalInspectStatus));
        _result.setInspectStatusName(_cursor.isNull(_cursorIndexOfInspectStatusName) ? null : _cursor.getString(_cursorIndexOfInspectStatusName));
        _result.setInspectTypeName(_cursor.isNull(_cursorIndexOfInspectTypeName) ? null : _cursor.getString(_cursorIndexOfInspectTypeName));
        _result.setProjectName(_cursor.isNull(_cursorIndexOfProjectName) ? null : _cursor.getString(_cursorIndexOfProjectName));
        _result.setProjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getString(_cursorIndexOfProjectId));
        _result.setStatusName(_cursor.isNull(_cursorIndexOfStatusName) ? null : _cursor.getString(_cursorIndexOfStatusName));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setTm(_cursor.isNull(_cursorIndexOfTm) ? null : _cursor.getString(_cursorIndexOfTm));
        _result.setUserName(_cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName));
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfOperators) ? null : _cursor.getString(_cursorIndexOfOperators);
        _result.setOperators(__inspectTaskConverter.jsonStringToOperatorsBean(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.isNull(_cursorIndexOfProblemTypeObj) ? null : _cursor.getString(_cursorIndexOfProblemTypeObj);
        _result.setProblemTypeObj(__inspectTaskConverter.jsonStringToProblemTypeObjBean(_tmp_2));
        _result.setPlanId(_cursor.isNull(_cursorIndexOfPlanId) ? null : _cursor.getString(_cursorIndexOfPlanId));
        _result.setInspectId(_cursor.isNull(_cursorIndexOfInspectId) ? null : _cursor.getString(_cursorIndexOfInspectId));
        _result.setRuleId(_cursor.isNull(_cursorIndexOfRuleId) ? null : _cursor.getString(_cursorIndexOfRuleId));
        _result.setBeginTime(_cursor.isNull(_cursorIndexOfBeginTime) ? null : _cursor.getString(_cursorIndexOfBeginTime));
        _result.setEndTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime));
        _result.setTimeNumber(_cursor.getInt(_cursorIndexOfTimeNumber));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableSign);
        _result.setEnableSign(__inspectTaskConverter.intToBoolean(_tmp_3));
        _result.setEffectiveTime(_cursor.getLong(_cursorIndexOfEffectiveTime));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncreasePatrol);
        _result.setIncreasePatrol(__inspectTaskConverter.intToBoolean(_tmp_4));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTemporaryInspect);
        // Every row seen here has temporaryInspect=1 in storage, so intToBoolean always receives
        // 1.
        _result.setTemporaryInspect(__inspectTaskConverter.intToBoolean(_tmp_5));
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEasy);
        _result.setEasy(__inspectTaskConverter.intToBoolean(_tmp_6));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfForceReport);
        _result.setForceReport(__inspectTaskConverter.intToBoolean(_tmp_7));
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPhotoMark);
        _result.setPhotoMark(__inspectTaskConverter.intToBoolean(_tmp_8));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InspectTask> queryInspectTaskList(final String orgId, final String uid,
      final String reservoirId) {
    final String _sql = "select * from inspect_task where orgId=? and uid=? and reservoirId=? and temporaryInspect=0";
    // A pooled query for three arguments, given back in the finally after the loop.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (reservoirId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservoirId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfReservoirId = CursorUtil.getColumnIndex(_cursor, "reservoirId");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndex(_cursor, "detail");
      final int _cursorIndexOfInspectDurationText = CursorUtil.getColumnIndex(_cursor, "inspectDurationText");
      final int _cursorIndexOfInspectObject = CursorUtil.getColumnIndex(_cursor, "inspectObject");
      final int _cursorIndexOfInspectStatus = CursorUtil.getColumnIndex(_cursor, "inspectStatus");
      final int _cursorIndexOfLocalInspectStatus = CursorUtil.getColumnIndex(_cursor, "localInspectStatus");
      final int _cursorIndexOfInspectStatusName = CursorUtil.getColumnIndex(_cursor, "inspectStatusName");
      final int _cursorIndexOfInspectTypeName = CursorUtil.getColumnIndex(_cursor, "inspectTypeName");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndex(_cursor, "projectName");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndex(_cursor, "statusName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndex(_cursor, "tm");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "userName");
      final int _cursorIndexOfOperators = CursorUtil.getColumnIndex(_cursor, "operators");
      final int _cursorIndexOfProblemTypeObj = CursorUtil.getColumnIndex(_cursor, "problemTypeObj");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
      final int _cursorIndexOfInspectId = CursorUtil.getColumnIndex(_cursor, "inspectId");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndex(_cursor, "ruleId");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndex(_cursor, "beginTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
      final int _cursorIndexOfTimeNumber = CursorUtil.getColumnIndex(_cursor, "timeNumber");
      final int _cursorIndexOfEnableSign = CursorUtil.getColumnIndex(_cursor, "enableSign");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndex(_cursor, "effectiveTime");
      final int _cursorIndexOfIncreasePatrol = CursorUtil.getColumnIndex(_cursor, "increasePatrol");
      final int _cursorIndexOfTemporaryInspect = CursorUtil.getColumnIndex(_cursor, "temporaryInspect");
      final int _cursorIndexOfEasy = CursorUtil.getColumnIndex(_cursor, "isEasy");
      final int _cursorIndexOfForceReport = CursorUtil.getColumnIndex(_cursor, "forceReport");
      final int _cursorIndexOfPhotoMark = CursorUtil.getColumnIndex(_cursor, "photoMark");
      // Capacity from getCount is only a sizing hint; the list holds exactly the rows the loop
      // adds.
      final List<InspectTask> _result = new ArrayList<InspectTask>(_cursor.getCount());
      // A fresh cursor starts before its first row, so moveToNext visits each row once, starting
      // with the first, and stops when no row remains.
      while(_cursor.moveToNext()) {
        final InspectTask _item;
        // Each row gets its own InspectTask; rows share nothing except the converter.
        _item = new InspectTask();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
        _item.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
        _item.setReservoirId(_cursor.isNull(_cursorIndexOfReservoirId) ? null : _cursor.getString(_cursorIndexOfReservoirId));
        final String _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfDetail) ? null : _cursor.getString(_cursorIndexOfDetail);
        _item.setDetail(__inspectTaskConverter.jsonStringToDetailBean(_tmp));
        _item.setInspectDurationText(_cursor.isNull(_cursorIndexOfInspectDurationText) ? null : _cursor.getString(_cursorIndexOfInspectDurationText));
        _item.setInspectObject(_cursor.isNull(_cursorIndexOfInspectObject) ? null : _cursor.getString(_cursorIndexOfInspectObject));
        _item.setInspectStatus(_cursor.getInt(_cursorIndexOfInspectStatus));
        _item.setLocalInspectStatus(_cursor.getInt(_cursorIndexOfLocalInspectStatus));
        _item.setInspectStatusName(_cursor.isNull(_cursorIndexOfInspectStatusName) ? null : _cursor.getString(_cursorIndexOfInspectStatusName));
        _item.setInspectTypeName(_cursor.isNull(_cursorIndexOfInspectTypeName) ? null : _cursor.getString(_cursorIndexOfInspectTypeName));
        _item.setProjectName(_cursor.isNull(_cursorIndexOfProjectName) ? null : _cursor.getString(_cursorIndexOfProjectName));
        _item.setProjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getString(_cursorIndexOfProjectId));
        // These locals hold the same value a direct read would, so each list item is mapped
        // exactly as the single-row methods map their result.
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfStatusName) ? null : _cursor.getString(_cursorIndexOfStatusName);
        _item.setStatusName(_tmp_1);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final String _tmp_2;
        _tmp_2 = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.isNull(_cursorIndexOfTm) ? null : _cursor.getString(_cursorIndexOfTm);
        _item.setTm(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.isNull(_cursorIndexOfOperators) ? null : _cursor.getString(_cursorIndexOfOperators);
        _item.setOperators(__inspectTaskConverter.jsonStringToOperatorsBean(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.isNull(_cursorIndexOfProblemTypeObj) ? null : _cursor.getString(_cursorIndexOfProblemTypeObj);
        _item.setProblemTypeObj(__inspectTaskConverter.jsonStringToProblemTypeObjBean(_tmp_6));
        _item.setPlanId(_cursor.isNull(_cursorIndexOfPlanId) ? null : _cursor.getString(_cursorIndexOfPlanId));
        final String _tmp_7;
        _tmp_7 = _cursor.isNull(_cursorIndexOfInspectId) ? null : _cursor.getString(_cursorIndexOfInspectId);
        _item.setInspectId(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.isNull(_cursorIndexOfRuleId) ? null : _cursor.getString(_cursorIndexOfRuleId);
        _item.setRuleId(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.isNull(_cursorIndexOfBeginTime) ? null : _cursor.getString(_cursorIndexOfBeginTime);
        _item.setBeginTime(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmp_10);
        _item.setTimeNumber(_cursor.getInt(_cursorIndexOfTimeNumber));
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfEnableSign);
        _item.setEnableSign(__inspectTaskConverter.intToBoolean(_tmp_11));
        _item.setEffectiveTime(_cursor.getLong(_cursorIndexOfEffectiveTime));
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIncreasePatrol);
        _item.setIncreasePatrol(__inspectTaskConverter.intToBoolean(_tmp_12));
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfTemporaryInspect);
        // Rows in this list come from temporaryInspect=0, so every item gets intToBoolean(0) here.
        _item.setTemporaryInspect(__inspectTaskConverter.intToBoolean(_tmp_13));
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfEasy);
        _item.setEasy(__inspectTaskConverter.intToBoolean(_tmp_14));
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfForceReport);
        _item.setForceReport(__inspectTaskConverter.intToBoolean(_tmp_15));
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfPhotoMark);
        _item.setPhotoMark(__inspectTaskConverter.intToBoolean(_tmp_16));
        // Items are appended in cursor order, so the list keeps the row order of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the loop finished or a converter threw, freeing the cursor and the pooled
      // query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertInspectTask(final InspectTask inspectTask) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInspectTask.insert(inspectTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public InspectTask queryTemporaryInspectTaskById(final String orgId, final String uid,
      final String reservoirId, final String planId) {
    final String _sql = "select * from inspect_task where orgId=? and uid=? and reservoirId=? and planId=? and temporaryInspect=1 limit 1";
    // Four arguments, bound below in placeholder order: orgId, uid, reservoirId, planId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (reservoirId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservoirId);
    }
    _argIndex = 4;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfReservoirId = CursorUtil.getColumnIndex(_cursor, "reservoirId");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndex(_cursor, "detail");
      final int _cursorIndexOfInspectDurationText = CursorUtil.getColumnIndex(_cursor, "inspectDurationText");
      final int _cursorIndexOfInspectObject = CursorUtil.getColumnIndex(_cursor, "inspectObject");
      final int _cursorIndexOfInspectStatus = CursorUtil.getColumnIndex(_cursor, "inspectStatus");
      final int _cursorIndexOfLocalInspectStatus = CursorUtil.getColumnIndex(_cursor, "localInspectStatus");
      final int _cursorIndexOfInspectStatusName = CursorUtil.getColumnIndex(_cursor, "inspectStatusName");
      final int _cursorIndexOfInspectTypeName = CursorUtil.getColumnIndex(_cursor, "inspectTypeName");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndex(_cursor, "projectName");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndex(_cursor, "statusName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndex(_cursor, "tm");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "userName");
      final int _cursorIndexOfOperators = CursorUtil.getColumnIndex(_cursor, "operators");
      final int _cursorIndexOfProblemTypeObj = CursorUtil.getColumnIndex(_cursor, "problemTypeObj");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
      final int _cursorIndexOfInspectId = CursorUtil.getColumnIndex(_cursor, "inspectId");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndex(_cursor, "ruleId");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndex(_cursor, "beginTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
      final int _cursorIndexOfTimeNumber = CursorUtil.getColumnIndex(_cursor, "timeNumber");
      final int _cursorIndexOfEnableSign = CursorUtil.getColumnIndex(_cursor, "enableSign");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndex(_cursor, "effectiveTime");
      final int _cursorIndexOfIncreasePatrol = CursorUtil.getColumnIndex(_cursor, "increasePatrol");
      final int _cursorIndexOfTemporaryInspect = CursorUtil.getColumnIndex(_cursor, "temporaryInspect");
      final int _cursorIndexOfEasy = CursorUtil.getColumnIndex(_cursor, "isEasy");
      final int _cursorIndexOfForceReport = CursorUtil.getColumnIndex(_cursor, "forceReport");
      final int _cursorIndexOfPhotoMark = CursorUtil.getColumnIndex(_cursor, "photoMark");
      final InspectTask _result;
      // Only the first cursor row is read, which is all limit 1 can return.
      if(_cursor.moveToFirst()) {
        _result = new InspectTask();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
        _result.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
        _result.setReservoirId(_cursor.isNull(_cursorIndexOfReservoirId) ? null : _cursor.getString(_cursorIndexOfReservoirId));
        final String _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfDetail) ? null : _cursor.getString(_cursorIndexOfDetail);
        _result.setDetail(__inspectTaskConverter.jsonStringToDetailBean(_tmp));
        _result.setInspectDurationText(_cursor.isNull(_cursorIndexOfInspectDurationText) ? null : _cursor.getString(_cursorIndexOfInspectDurationText));
        _result.setInspectObject(_cursor.isNull(_cursorIndexOfInspectObject) ? null : _cursor.getString(_cursorIndexOfInspectObject));
        _result.setInspectStatus(_cursor.getInt(_cursorIndexOfInspectStatus));
        _result.setLocalInspectStatus(_cursor.getInt(_cursorIndexOfLocalInspectStatus));
        _result.setInspectStatusName(_cursor.isNull(_cursorIndexOfInspectStatusName) ? null : _cursor.getString(_cursorIndexOfInspectStatusName));
        _result.setInspectTypeName(_cursor.isNull(_cursorIndexOfInspectTypeName) ? null : _cursor.getString(_cursorIndexOfInspectTypeName));
        _result.setProjectName(_cursor.isNull(_cursorIndexOfProjectName) ? null : _cursor.getString(_cursorIndexOfProjectName));
        _result.setProjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getString(_cursorIndexOfProjectId));
        _result.setStatusName(_cursor.isNull(_cursorIndexOfStatusName) ? null : _cursor.getString(_cursorIndexOfStatusName));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setTm(_cursor.isNull(_cursorIndexOfTm) ? null : _cursor.getString(_cursorIndexOfTm));
        _result.setUserName(_cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName));
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfOperators) ? null : _cursor.getString(_cursorIndexOfOperators);
        _result.setOperators(__inspectTaskConverter.jsonStringToOperatorsBean(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.isNull(_cursorIndexOfProblemTypeObj) ? null : _cursor.getString(_cursorIndexOfProblemTypeObj);
        _result.setProblemTypeObj(__inspectTaskConverter.jsonStringToProblemTypeObjBean(_tmp_2));
        _result.setPlanId(_cursor.isNull(_cursorIndexOfPlanId) ? null : _cursor.getString(_cursorIndexOfPlanId));
        _result.setInspectId(_cursor.isNull(_cursorIndexOfInspectId) ? null : _cursor.getString(_cursorIndexOfInspectId));
        _result.setRuleId(_cursor.isNull(_cursorIndexOfRuleId) ? null : _cursor.getString(_cursorIndexOfRuleId));
        _result.setBeginTime(_cursor.isNull(_cursorIndexOfBeginTime) ? null : _cursor.getString(_cursorIndexOfBeginTime));
        _result.setEndTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime));
        _result.setTimeNumber(_cursor.getInt(_cursorIndexOfTimeNumber));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableSign);
        _result.setEnableSign(__inspectTaskConverter.intToBoolean(_tmp_3));
        _result.setEffectiveTime(_cursor.getLong(_cursorIndexOfEffectiveTime));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncreasePatrol);
        _result.setIncreasePatrol(__inspectTaskConverter.intToBoolean(_tmp_4));
        final int _tmp_5;
        // Rows matched here have temporaryInspect=1, so intToBoolean always receives 1.
        _tmp_5 = _cursor.getInt(_cursorIndexOfTemporaryInspect);
        _result.setTemporaryInspect(__inspectTaskConverter.intToBoolean(_tmp_5));
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEasy);
        _result.setEasy(__inspectTaskConverter.intToBoolean(_tmp_6));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfForceReport);
        _result.setForceReport(__inspectTaskConverter.intToBoolean(_tmp_7));
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPhotoMark);
        _result.setPhotoMark(__inspectTaskConverter.intToBoolean(_tmp_8));
      } else {
        // No temporary row for the four values gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no converter instances handed in from the database; the one it
   * uses is created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
