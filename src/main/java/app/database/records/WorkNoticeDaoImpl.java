/*
 * Stores and loads TaskRecord rows of the worknotice table through Room's SQLite helpers,
 * implementing TaskDao. The constructor builds three reusable statements over the shared
 * RoomDatabase: an insert adapter binding all fifteen columns, a delete adapter keyed on id alone,
 * and a shared update that sets isRead. Each write method runs its statement in its own begin,
 * success, end transaction, which nests into any transaction the caller already holds. The two
 * queries bind the sysId and userId filters, run through DBUtil.query and copy each row column by
 * column into a new TaskRecord, closing the cursor and releasing the query in finally.
 */
package app.database.records;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.TaskRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkNoticeDaoImpl implements TaskDao {
  /**
   * Database that every statement here compiles against and whose transactions the write methods
   * open and close.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and used for both the single insert and the list insert.
   */
  public final EntityInsertionAdapter<TaskRecord> __insertionAdapterOfTaskRecord;

  /**
   * Binds only the id, so a TaskRecord whose other fields are stale or empty still deletes the row
   * with the matching key.
   */
  public final EntityDeletionOrUpdateAdapter<TaskRecord> __deletionAdapterOfTaskRecord;

  /**
   * One compiled mark-read update shared across calls; each acquire must be paired with a release
   * so later calls can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkRead;

  public WorkNoticeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskRecord = new EntityInsertionAdapter<TaskRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a TaskRecord whose id is 0 never inserts the
        // literal key 0; OR ABORT makes a constraint conflict fail the statement and throw instead
        // of replacing the existing row.
        return "INSERT OR ABORT INTO `worknotice` (`id`,`sysId`,`userId`,`workNoticeId`,`workNoticeTypeId`,`workNoticeTypeName`,`workNoticeTypeIcon`,`avatorUrl`,`senderName`,`noticeUrl`,`title`,`content`,`extraContent`,`createdTime`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskRecord value) {
        // Parameter 1 is the id that nullif inspects; each string after it binds NULL when its
        // field is null, so bindString is never handed null.
        statement.bindLong(1, value.id);
        if (value.sysId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.sysId);
        }
        if (value.userId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.userId);
        }
        if (value.workNoticeId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.workNoticeId);
        }
        if (value.workNoticeTypeId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.workNoticeTypeId);
        }
        if (value.workNoticeTypeName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.workNoticeTypeName);
        }
        if (value.workNoticeTypeIcon == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.workNoticeTypeIcon);
        }
        if (value.avatorUrl == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.avatorUrl);
        }
        if (value.senderName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.senderName);
        }
        if (value.noticeUrl == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.noticeUrl);
        }
        if (value.title == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.title);
        }
        if (value.content == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.content);
        }
        if (value.extraContent == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.extraContent);
        }
        // createdTime is bound as a plain long with no conversion or unit applied.
        statement.bindLong(14, value.createdTime);
        // isRead is stored as 1 or 0, the form the queries turn back into a boolean.
        final int _tmp = value.isRead ? 1 : 0;
        statement.bindLong(15, _tmp);
      }
    };
    this.__deletionAdapterOfTaskRecord = new EntityDeletionOrUpdateAdapter<TaskRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `worknotice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskRecord value) {
        statement.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters are sysId then userId; a NULL bound to either makes the comparison yield
        // NULL, so no row is updated.
        final String _query = "update worknotice set isRead = 1 where sysId =? and userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTask(final TaskRecord task) {
    // Room rejects this blocking call inside a suspending transaction; the commit happens only if
    // insert returns, while an OR ABORT failure skips setTransactionSuccessful so endTransaction
    // rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskRecord.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the record with the given id
  @Override
  public void updateTask(final TaskRecord task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the id-keyed DELETE; an id that matches no row changes nothing, and the
      // returned count is ignored.
      __deletionAdapterOfTaskRecord.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given records
  @Override
  public void deleteTaskList(final List<TaskRecord> taskList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are inserted in list order inside this one transaction, so a conflict on any
      // element throws and rolls back the rows inserted before it; an empty list inserts nothing.
      __insertionAdapterOfTaskRecord.insert(taskList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markRead(final String sysId, final String userId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding; the finally block releases it even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    int _argIndex = 1;
    if (sysId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sysId);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // Sets isRead to 1 on every row matching both ids, for example all ten notices of one user
      // in one system, in a single statement; the affected count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }

  @Override
  public List<TaskRecord> listTasks(final String sysId, final String userId) {
    // Newest createdTime first: rows with 100, 300 and 200 come back as 300, 200, 100, and rows
    // with equal times have no defined order.
    final String _sql = "select * from worknotice where sysId = ? and userId = ? order by createdTime desc";
    // Pooled query sized for two arguments; it must be released, which the finally block does
    // after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sysId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sysId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false and null run the query without copying into a new cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so mapping does not depend on the SELECT *
      // order; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSysId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfWorkNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workNoticeId");
      final int _cursorIndexOfWorkNoticeTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workNoticeTypeId");
      final int _cursorIndexOfWorkNoticeTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "workNoticeTypeName");
      final int _cursorIndexOfWorkNoticeTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "workNoticeTypeIcon");
      final int _cursorIndexOfAvatorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatorUrl");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
      final int _cursorIndexOfNoticeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfExtraContent = CursorUtil.getColumnIndexOrThrow(_cursor, "extraContent");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      // Presized with the row count; no matching rows gives an empty list, never null.
      final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskRecord _item;
        _item = new TaskRecord();
        // id and createdTime are read as longs with no null check, unlike the text columns.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Each text column maps SQL NULL to a null field and otherwise copies the string.
        if (_cursor.isNull(_cursorIndexOfSysId)) {
          _item.sysId = null;
        } else {
          _item.sysId = _cursor.getString(_cursorIndexOfSysId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfWorkNoticeId)) {
          _item.workNoticeId = null;
        } else {
          _item.workNoticeId = _cursor.getString(_cursorIndexOfWorkNoticeId);
        }
        if (_cursor.isNull(_cursorIndexOfWorkNoticeTypeId)) {
          _item.workNoticeTypeId = null;
        } else {
          _item.workNoticeTypeId = _cursor.getString(_cursorIndexOfWorkNoticeTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfWorkNoticeTypeName)) {
          _item.workNoticeTypeName = null;
        } else {
          _item.workNoticeTypeName = _cursor.getString(_cursorIndexOfWorkNoticeTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfWorkNoticeTypeIcon)) {
          _item.workNoticeTypeIcon = null;
        } else {
          _item.workNoticeTypeIcon = _cursor.getString(_cursorIndexOfWorkNoticeTypeIcon);
        }
        if (_cursor.isNull(_cursorIndexOfAvatorUrl)) {
          _item.avatorUrl = null;
        } else {
          _item.avatorUrl = _cursor.getString(_cursorIndexOfAvatorUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _item.senderName = null;
        } else {
          _item.senderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        if (_cursor.isNull(_cursorIndexOfNoticeUrl)) {
          _item.noticeUrl = null;
        } else {
          _item.noticeUrl = _cursor.getString(_cursorIndexOfNoticeUrl);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfExtraContent)) {
          _item.extraContent = null;
        } else {
          _item.extraContent = _cursor.getString(_cursorIndexOfExtraContent);
        }
        _item.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero stored value reads back as true, not only 1.
        _item.isRead = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaskRecord findTask(final String sysId, final String userId, final String workNoticeId) {
    // Matches on all three ids; with no ORDER BY, which row comes first when several match is not
    // defined.
    final String _sql = "select * from worknotice where sysId = ? and userId = ? and workNoticeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sysId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sysId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (workNoticeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workNoticeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSysId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfWorkNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workNoticeId");
      final int _cursorIndexOfWorkNoticeTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workNoticeTypeId");
      final int _cursorIndexOfWorkNoticeTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "workNoticeTypeName");
      final int _cursorIndexOfWorkNoticeTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "workNoticeTypeIcon");
      final int _cursorIndexOfAvatorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatorUrl");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
      final int _cursorIndexOfNoticeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfExtraContent = CursorUtil.getColumnIndexOrThrow(_cursor, "extraContent");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final TaskRecord _result;
      // Only the first row is mapped; no rows gives null, which is also the result when any bound
      // argument is null, since the comparison never matches NULL.
      if (_cursor.moveToFirst()) {
        _result = new TaskRecord();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSysId)) {
          _result.sysId = null;
        } else {
          _result.sysId = _cursor.getString(_cursorIndexOfSysId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfWorkNoticeId)) {
          _result.workNoticeId = null;
        } else {
          _result.workNoticeId = _cursor.getString(_cursorIndexOfWorkNoticeId);
        }
        if (_cursor.isNull(_cursorIndexOfWorkNoticeTypeId)) {
          _result.workNoticeTypeId = null;
        } else {
          _result.workNoticeTypeId = _cursor.getString(_cursorIndexOfWorkNoticeTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfWorkNoticeTypeName)) {
          _result.workNoticeTypeName = null;
        } else {
          _result.workNoticeTypeName = _cursor.getString(_cursorIndexOfWorkNoticeTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfWorkNoticeTypeIcon)) {
          _result.workNoticeTypeIcon = null;
        } else {
          _result.workNoticeTypeIcon = _cursor.getString(_cursorIndexOfWorkNoticeTypeIcon);
        }
        if (_cursor.isNull(_cursorIndexOfAvatorUrl)) {
          _result.avatorUrl = null;
        } else {
          _result.avatorUrl = _cursor.getString(_cursorIndexOfAvatorUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _result.senderName = null;
        } else {
          _result.senderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        if (_cursor.isNull(_cursorIndexOfNoticeUrl)) {
          _result.noticeUrl = null;
        } else {
          _result.noticeUrl = _cursor.getString(_cursorIndexOfNoticeUrl);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfExtraContent)) {
          _result.extraContent = null;
        } else {
          _result.extraContent = _cursor.getString(_cursorIndexOfExtraContent);
        }
        _result.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _result.isRead = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every mapped field is a String, long or boolean read and bound directly
    // without a type converter.
    return Collections.emptyList();
  }
}
