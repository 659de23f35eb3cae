/*
 * Implements ReservoirDao on a RoomDatabase by binding each Reservoir field to SQL parameters and
 * reading cursor columns back into new Reservoir objects. The constructor builds four statement
 * holders once: an insertion adapter, an update adapter and two shared delete statements, which
 * the DAO methods then borrow. Each write runs in its own transaction and is marked successful
 * only after the statement returns, so a thrown exception rolls the write back. The two queries
 * use a pooled RoomSQLiteQuery and close the cursor and release the query in a finally block,
 * whether mapping succeeds or throws.
 */
package com.telrolia.skmainpage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrolia.skmainpage.db.model.Reservoir;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Column order in the INSERT and UPDATE texts must stay in step with the bind indices and the
 * cursor mappers below. Adding a Reservoir column means changing both queries, both bind methods
 * and both mappers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservoirDao_Impl implements ReservoirDao {
  // The database every statement runs against; it also supplies the transaction calls used by each
  // write.
  private final RoomDatabase __db;

  // Holds the INSERT OR ABORT statement and binds a Reservoir to it; both insertReservoir
  // overloads use it.
  private final EntityInsertionAdapter<Reservoir> __insertionAdapterOfReservoir;

  // Binds a Reservoir into the UPDATE ... WHERE id = ? statement used by updateReservoir.
  private final EntityDeletionOrUpdateAdapter<Reservoir> __updateAdapterOfReservoir;

  // Compiled once and reused for the delete by projectId; each acquire must be paired with a
  // release so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReservoirById;

  // Shared delete statement for one orgId and userId pair, acquired and released in the same way.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReservoir;

  // Only builds the statement holders. Each createQuery runs when its statement is first acquired,
  // so no SQL reaches the database here.
  public ReservoirDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReservoir = new EntityInsertionAdapter<Reservoir>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, letting SQLite assign the key. Binding id 0
        // inserts under a fresh id, while binding 7 inserts with id 7, and aborts with a
        // constraint error if id 7 already exists.
        return "INSERT OR ABORT INTO `reservoir` (`id`,`orgId`,`userId`,`lon`,`lat`,`enableDistance`,`filePath`,`resName`,`resTypeName`,`resLoc`,`resType`,`resCode`,`route`,`url`,`projectId`,`areaCode`,`areaName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reservoir value) {
        // Parameter 1 is id; indices 1 to 17 follow the column list in createQuery exactly.
        stmt.bindLong(1, value.getId());
        // Null strings go through bindNull because bindString does not take null; the column then
        // stores SQL NULL.
        if (value.getOrgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        // lon and lat are bound without a null check, so they are always stored as numbers.
        stmt.bindDouble(4, value.getLon());
        stmt.bindDouble(5, value.getLat());
        if (value.getEnableDistance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnableDistance());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        if (value.getResName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResName());
        }
        if (value.getResTypeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResTypeName());
        }
        if (value.getResLoc() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResLoc());
        }
        if (value.getResType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResType());
        }
        if (value.getResCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getResCode());
        }
        if (value.getRoute() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRoute());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProjectId());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAreaCode());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAreaName());
        }
      }
    };
    this.__updateAdapterOfReservoir = new EntityDeletionOrUpdateAdapter<Reservoir>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the object. The target row is the one whose
        // id equals the object's id; if none exists, nothing changes and no error is raised.
        return "UPDATE OR ABORT `reservoir` SET `id` = ?,`orgId` = ?,`userId` = ?,`lon` = ?,`lat` = ?,`enableDistance` = ?,`filePath` = ?,`resName` = ?,`resTypeName` = ?,`resLoc` = ?,`resType` = ?,`resCode` = ?,`route` = ?,`url` = ?,`projectId` = ?,`areaCode` = ?,`areaName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reservoir value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        stmt.bindDouble(4, value.getLon());
        stmt.bindDouble(5, value.getLat());
        if (value.getEnableDistance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnableDistance());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        if (value.getResName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResName());
        }
        if (value.getResTypeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResTypeName());
        }
        if (value.getResLoc() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResLoc());
        }
        if (value.getResType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResType());
        }
        if (value.getResCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getResCode());
        }
        if (value.getRoute() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRoute());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProjectId());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAreaCode());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAreaName());
        }
        // Parameter 18 repeats the id for the WHERE clause, so this update rewrites the row that
        // already holds that id and cannot move it to a new id.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteReservoirById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches projectId alone, so that project's rows are removed for every orgId and userId.
        final String _query = "delete from reservoir where projectId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReservoir = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all reservoirs of one org and user pair. A null argument is bound as NULL, which
        // equals nothing in SQL, so no row is deleted.
        final String _query = "delete from reservoir where orgId=? and userId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertReservoir(Reservoir reservoir) {
    // Room throws here if this blocking call is made inside a coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReservoir.insert(reservoir);
      // Reached only when insert did not throw, and endTransaction then commits. An ABORT conflict
      // skips this line, and the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReservoir(List<Reservoir> reservoirList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction. If the third of five rows hits an existing id, the
      // constraint exception leaves the transaction unmarked, and the first two inserts are rolled
      // back too.
      __insertionAdapterOfReservoir.insert(reservoirList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReservoir(Reservoir reservoir) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which this method discards, so callers cannot
      // tell whether any row matched.
      __updateAdapterOfReservoir.handle(reservoir);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Reservoir> queryReservoirList(String orgId, String userId) {
    final String _sql = "select * from reservoir where orgId=? and userId=? order by id";
    // Borrows a pooled query sized for two parameters; it must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null orgId is bound as SQL NULL. orgId=NULL is never true, so the query then returns an
    // empty list.
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag makes DBUtil return the cursor directly instead of first copying its rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, outside the loop; getColumnIndexOrThrow throws if a
      // named column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfEnableDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "enableDistance");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfResName = CursorUtil.getColumnIndexOrThrow(_cursor, "resName");
      final int _cursorIndexOfResTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resTypeName");
      final int _cursorIndexOfResLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "resLoc");
      final int _cursorIndexOfResType = CursorUtil.getColumnIndexOrThrow(_cursor, "resType");
      final int _cursorIndexOfResCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resCode");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
      // Presized to the row count; an empty result gives an empty list, never null.
      final List<Reservoir> _result = new ArrayList<Reservoir>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reservoir _item;
        _item = new Reservoir();
        // id is read with getInt, so the mapper assumes stored ids fit in the int range.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // Each text column is checked with isNull first, so SQL NULL comes back as Java null.
        _item.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        // Coordinates are read with getDouble without a null check; a NULL cell would come back as
        // 0.0.
        _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setEnableDistance(_cursor.isNull(_cursorIndexOfEnableDistance) ? null : _cursor.getString(_cursorIndexOfEnableDistance));
        _item.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
        _item.setResName(_cursor.isNull(_cursorIndexOfResName) ? null : _cursor.getString(_cursorIndexOfResName));
        _item.setResTypeName(_cursor.isNull(_cursorIndexOfResTypeName) ? null : _cursor.getString(_cursorIndexOfResTypeName));
        _item.setResLoc(_cursor.isNull(_cursorIndexOfResLoc) ? null : _cursor.getString(_cursorIndexOfResLoc));
        _item.setResType(_cursor.isNull(_cursorIndexOfResType) ? null : _cursor.getString(_cursorIndexOfResType));
        _item.setResCode(_cursor.isNull(_cursorIndexOfResCode) ? null : _cursor.getString(_cursorIndexOfResCode));
        _item.setRoute(_cursor.isNull(_cursorIndexOfRoute) ? null : _cursor.getString(_cursorIndexOfRoute));
        _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        _item.setProjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getString(_cursorIndexOfProjectId));
        _item.setAreaCode(_cursor.isNull(_cursorIndexOfAreaCode) ? null : _cursor.getString(_cursorIndexOfAreaCode));
        _item.setAreaName(_cursor.isNull(_cursorIndexOfAreaName) ? null : _cursor.getString(_cursorIndexOfAreaName));
        _result.add(_item);
      }
      // Returned after the loop; the finally block still closes the cursor and releases the query
      // before the caller gets the list.
      return _result;
    } finally {
      // The cursor is closed before the query is released, because the query goes back to a shared
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Reservoir queryReservoirById(String orgId, String userId, String projectId) {
    final String _sql = "select * from reservoir where orgId=? and userId=? and projectId=? limit 1";
    // Three parameters: orgId, userId and projectId, bound in that order to match the
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfEnableDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "enableDistance");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfResName = CursorUtil.getColumnIndexOrThrow(_cursor, "resName");
      final int _cursorIndexOfResTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resTypeName");
      final int _cursorIndexOfResLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "resLoc");
      final int _cursorIndexOfResType = CursorUtil.getColumnIndexOrThrow(_cursor, "resType");
      final int _cursorIndexOfResCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resCode");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
      final Reservoir _result;
      // limit 1 returns at most one row. If several rows share these keys, the query has no ORDER
      // BY, so SQLite chooses which one comes back.
      if(_cursor.moveToFirst()) {
        _result = new Reservoir();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setEnableDistance(_cursor.isNull(_cursorIndexOfEnableDistance) ? null : _cursor.getString(_cursorIndexOfEnableDistance));
        _result.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
        _result.setResName(_cursor.isNull(_cursorIndexOfResName) ? null : _cursor.getString(_cursorIndexOfResName));
        _result.setResTypeName(_cursor.isNull(_cursorIndexOfResTypeName) ? null : _cursor.getString(_cursorIndexOfResTypeName));
        _result.setResLoc(_cursor.isNull(_cursorIndexOfResLoc) ? null : _cursor.getString(_cursorIndexOfResLoc));
        _result.setResType(_cursor.isNull(_cursorIndexOfResType) ? null : _cursor.getString(_cursorIndexOfResType));
        _result.setResCode(_cursor.isNull(_cursorIndexOfResCode) ? null : _cursor.getString(_cursorIndexOfResCode));
        _result.setRoute(_cursor.isNull(_cursorIndexOfRoute) ? null : _cursor.getString(_cursorIndexOfRoute));
        _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        _result.setProjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getString(_cursorIndexOfProjectId));
        _result.setAreaCode(_cursor.isNull(_cursorIndexOfAreaCode) ? null : _cursor.getString(_cursorIndexOfAreaCode));
        _result.setAreaName(_cursor.isNull(_cursorIndexOfAreaName) ? null : _cursor.getString(_cursorIndexOfAreaName));
      } else {
        // No match yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteReservoirById(String projectId) {
    __db.assertNotSuspendingTransaction();
    // Reuses the compiled delete statement; the finally block hands it back even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReservoirById.acquire();
    int _argIndex = 1;
    if (projectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectId);
    }
    // The parameter is bound before the transaction opens, and only executeUpdateDelete runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement returns to the holder only once the
      // transaction is closed.
      __preparedStmtOfDeleteReservoirById.release(_stmt);
    }
  }

  @Override
  public void deleteReservoir(String orgId, String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReservoir.acquire();
    int _argIndex = 1;
    if (orgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // Removes every row for that orgId and userId pair, from zero upward; the deleted count is
      // not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReservoir.release(_stmt);
    }
  }

  // Empty because the Reservoir mapping above reads and binds every column without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
