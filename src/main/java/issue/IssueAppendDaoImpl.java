/*
 * Room-backed storage for issueAppend rows, implementing IssueRepository. The constructor prepares
 * an insert adapter, an update adapter and a shared delete statement against the given
 * RoomDatabase. Both adapters bind nine columns, and the importItem list is turned into a string
 * by one shared ImportItemJsonConverter. saveIssueAppend and getIssueList run as suspending calls
 * through CoroutinesRoom, while deleteIssue runs on the caller's thread. Reads rebuild the
 * importItem list from the stored string with the same converter, so its serializeItems and
 * parseItems must agree on one format.
 */
package issue;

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

import app.inspect.json.ImportItemJsonConverter;

import com.telrolia.inspect_for_skeg.bean.SkegImportItemWrapper;


import skeg.importer.IssueAppend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class IssueAppendDaoImpl implements IssueRepository {
  /**
   * The database that every statement and query in this class runs against.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR ABORT statement used by saveIssueAppend; a row that breaks a
   * table constraint makes that insert fail with an exception.
   */
  public final EntityInsertionAdapter<IssueAppend> __insertionAdapterOfIssueAppend;

  /**
   * Rewrites all nine columns, id included, of the row matched by the object's id.
   */
  public final EntityDeletionOrUpdateAdapter<IssueAppend> __updateAdapterOfIssueAppend;

  /**
   * Reusable delete-by-id statement; each acquire must be paired with a release, as deleteIssue
   * does.
   */
  public final SharedSQLiteStatement __deleteAdapterOfIssueAppend;

  /**
   * Shared by the insert and update bindings and by the row parsing in getIssueList.
   */
  public final ImportItemJsonConverter converter = new ImportItemJsonConverter();

  public IssueAppendDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssueAppend = new EntityInsertionAdapter<IssueAppend>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders are filled by the bind method below at indexes 1 to 9, in this
        // column order.
        return "INSERT OR ABORT INTO `issueAppend` (`id`,`orgId`,`userId`,`reservoirId`,`projectId`,`reservoirName`,`time`,`waterLevel`,`importItem`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final IssueAppend value) {
        // Each nullable String field binds SQL NULL when null and its text otherwise; time at
        // index 7 is bound with bindLong and has no null check.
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
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getReservoirId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReservoirId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProjectId());
        }
        if (value.getReservoirName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReservoirName());
        }
        stmt.bindLong(7, value.getTime());
        if (value.getWaterLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWaterLevel());
        }
        // The import item list is stored as one serialized string; a null result from the
        // converter is stored as NULL.
        final String _tmp = converter.serializeItems(value.getImportItem());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__updateAdapterOfIssueAppend = new EntityDeletionOrUpdateAdapter<IssueAppend>(__db) {
      @Override
      public String createQuery() {
        // The tenth placeholder is the WHERE id, so the row is found by the id the object
        // currently holds.
        return "UPDATE OR ABORT `issueAppend` SET `id` = ?,`orgId` = ?,`userId` = ?,`reservoirId` = ?,`projectId` = ?,`reservoirName` = ?,`time` = ?,`waterLevel` = ?,`importItem` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final IssueAppend value) {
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
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getReservoirId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReservoirId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProjectId());
        }
        if (value.getReservoirName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReservoirName());
        }
        stmt.bindLong(7, value.getTime());
        if (value.getWaterLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWaterLevel());
        }
        final String _tmp = converter.serializeItems(value.getImportItem());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // Binds the WHERE argument from the same getId value used at index 1; a null id binds
        // NULL, which no row matches under `=`.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__deleteAdapterOfIssueAppend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from issueAppend where id=?";
      }
    };
  }

  /**
   * Returns an empty list; importItem conversion goes through the converter field, not a
   * registered Room type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveIssueAppend(final IssueAppend issueAppend,
      final Continuation<? super Unit> continuation) {
    // Runs off the caller's thread as a suspending call; the insert is committed only if it
    // returns without throwing, otherwise endTransaction rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfIssueAppend.insert(issueAppend);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getIssueList(final String userId, final String orgId,
      final Continuation<? super List<IssueAppend>> continuation) {
    // Rows for one user and organisation, newest time first.
    final String _sql = "select * from issueAppend where userId=? and orgId=? order by time desc";
    // Takes a pooled query with two arguments; it is released in the finally block once the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId or orgId binds NULL, which matches no row under `=`, so the result is an empty
    // list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IssueAppend>>() {
      @Override
      public List<IssueAppend> call() throws Exception {
        // The false flag tells DBUtil not to copy the cursor before it is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop; a missing column makes
          // getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReservoirId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservoirId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfReservoirName = CursorUtil.getColumnIndexOrThrow(_cursor, "reservoirName");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWaterLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "waterLevel");
          final int _cursorIndexOfImportItems = CursorUtil.getColumnIndexOrThrow(_cursor, "importItem");
          // Sized to the row count up front; a query with no rows returns an empty list rather
          // than null.
          final List<IssueAppend> _result = new ArrayList<IssueAppend>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IssueAppend _item;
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
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpReservoirId;
            if (_cursor.isNull(_cursorIndexOfReservoirId)) {
              _tmpReservoirId = null;
            } else {
              _tmpReservoirId = _cursor.getString(_cursorIndexOfReservoirId);
            }
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpReservoirName;
            if (_cursor.isNull(_cursorIndexOfReservoirName)) {
              _tmpReservoirName = null;
            } else {
              _tmpReservoirName = _cursor.getString(_cursorIndexOfReservoirName);
            }
            final long _tmpTime;
            // time is read directly as a long with no null check, matching the primitive bind on
            // write.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpWaterLevel;
            if (_cursor.isNull(_cursorIndexOfWaterLevel)) {
              _tmpWaterLevel = null;
            } else {
              _tmpWaterLevel = _cursor.getString(_cursorIndexOfWaterLevel);
            }
            final String _string;
            if (_cursor.isNull(_cursorIndexOfImportItems)) {
              _string = null;
            } else {
              _string = _cursor.getString(_cursorIndexOfImportItems);
            }
            final List<SkegImportItemWrapper> _tmpImportItems;
            // parseItems receives null when the importItem column is NULL.
            _tmpImportItems = converter.parseItems(_string);
            // Argument order must follow the constructor: id, orgId, userId, reservoirId,
            // projectId, reservoirName, time, waterLevel, importItem.
            _item = new IssueAppend(_tmpId,_tmpOrgId,_tmpUserId,_tmpReservoirId,_tmpProjectId,_tmpReservoirName,_tmpTime,_tmpWaterLevel,_tmpImportItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and releases the pooled query even if building a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteIssue(final String id) {
    // Room throws here if the call is made inside a suspending transaction, because this delete
    // blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAdapterOfIssueAppend.acquire();
    int _argIndex = 1;
    // A null id binds NULL; since `id=NULL` is never true in SQL, no row is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The delete runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is free for the next deleteIssue
      // call.
      __deleteAdapterOfIssueAppend.release(_stmt);
    }
  }
}
