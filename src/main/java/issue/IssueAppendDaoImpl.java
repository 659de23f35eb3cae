package issue;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.f0_2;
import androidx.room.f_2;
import androidx.room.j_2;
import androidx.room.k_2;
import androidx.room.w_2;
import androidx.room.z_2;

import app.inspect.json.ImportItemJsonConverter;

import com.telrolia.inspect_for_skeg.bean.SkegImportItemWrapper;

import db.sqlite.n_2;

import skeg.importer.IssueAppend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the issueAppend table; the importItem column holds the import items as a string
 * made by ImportItemJsonConverter.
 */
public final class IssueAppendDaoImpl implements IssueRepository {
  public final w_2 __db;

  public final k_2<IssueAppend> __insertionAdapterOfIssueAppend;

  public final j_2<IssueAppend> __updateAdapterOfIssueAppend;

  public final f0_2 __deleteAdapterOfIssueAppend;

  public final ImportItemJsonConverter converter = new ImportItemJsonConverter();

  public IssueAppendDaoImpl(final w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssueAppend = new k_2<IssueAppend>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement instead of replacing an
        // existing row.
        return "INSERT OR ABORT INTO `issueAppend` (`id`,`orgId`,`userId`,`reservoirId`,`projectId`,`reservoirName`,`time`,`waterLevel`,`importItem`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final n_2 stmt, final IssueAppend value) {
        // Parameter indices 1 to 9 must follow the column order of the insert statement; null
        // fields bind NULL.
        if (value.getId() == null) {
          stmt.b0(1);
        } else {
          stmt.I(1, value.getId());
        }
        if (value.getOrgId() == null) {
          stmt.b0(2);
        } else {
          stmt.I(2, value.getOrgId());
        }
        if (value.getUserId() == null) {
          stmt.b0(3);
        } else {
          stmt.I(3, value.getUserId());
        }
        if (value.getReservoirId() == null) {
          stmt.b0(4);
        } else {
          stmt.I(4, value.getReservoirId());
        }
        if (value.getProjectId() == null) {
          stmt.b0(5);
        } else {
          stmt.I(5, value.getProjectId());
        }
        if (value.getReservoirName() == null) {
          stmt.b0(6);
        } else {
          stmt.I(6, value.getReservoirName());
        }
        // time is bound without a null branch, unlike the other columns.
        stmt.P(7, value.getTime());
        if (value.getWaterLevel() == null) {
          stmt.b0(8);
        } else {
          stmt.I(8, value.getWaterLevel());
        }
        // The items are stored serialized; a null result from the converter is stored as NULL.
        final String _tmp = converter.serializeItems(value.getImportItems());
        if (_tmp == null) {
          stmt.b0(9);
        } else {
          stmt.I(9, _tmp);
        }
      }
    };
    this.__updateAdapterOfIssueAppend = new j_2<IssueAppend>(__db) {
      @Override
      public String createQuery() {
        // The key column is also set, to the same value used in the WHERE clause; a null id
        // matches no row since id = NULL is never true.
        return "UPDATE OR ABORT `issueAppend` SET `id` = ?,`orgId` = ?,`userId` = ?,`reservoirId` = ?,`projectId` = ?,`reservoirName` = ?,`time` = ?,`waterLevel` = ?,`importItem` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final n_2 stmt, final IssueAppend value) {
        if (value.getId() == null) {
          stmt.b0(1);
        } else {
          stmt.I(1, value.getId());
        }
        if (value.getOrgId() == null) {
          stmt.b0(2);
        } else {
          stmt.I(2, value.getOrgId());
        }
        if (value.getUserId() == null) {
          stmt.b0(3);
        } else {
          stmt.I(3, value.getUserId());
        }
        if (value.getReservoirId() == null) {
          stmt.b0(4);
        } else {
          stmt.I(4, value.getReservoirId());
        }
        if (value.getProjectId() == null) {
          stmt.b0(5);
        } else {
          stmt.I(5, value.getProjectId());
        }
        if (value.getReservoirName() == null) {
          stmt.b0(6);
        } else {
          stmt.I(6, value.getReservoirName());
        }
        stmt.P(7, value.getTime());
        if (value.getWaterLevel() == null) {
          stmt.b0(8);
        } else {
          stmt.I(8, value.getWaterLevel());
        }
        final String _tmp = converter.serializeItems(value.getImportItems());
        if (_tmp == null) {
          stmt.b0(9);
        } else {
          stmt.I(9, _tmp);
        }
        // Parameter 10 belongs to the WHERE clause and repeats the id from parameter 1.
        if (value.getId() == null) {
          stmt.b0(10);
        } else {
          stmt.I(10, value.getId());
        }
      }
    };
    this.__deleteAdapterOfIssueAppend = new f0_2(__db) {
      @Override
      public String createQuery() {
        // Binds one parameter, the id of the row to remove.
        return "delete from issueAppend where id=?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No registered type converters are needed; importItem goes through the converter field
    // instead.
    return Collections.emptyList();
  }

  @Override
  public Object saveIssueAppend(final IssueAppend issueAppend,
      final Continuation<? super Unit> continuation) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is skipped when the insert throws, so endTransaction closes the
        // transaction without marking it successful.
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
    // Rows come newest time first; a null userId or orgId binds NULL, which matches no rows under
    // =.
    final String _sql = "select * from issueAppend where userId=? and orgId=? order by time desc";
    final z_2 _statement = z_2.F(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.b0(_argIndex);
    } else {
      _statement.I(_argIndex, userId);
    }
    _argIndex = 2;
    if (orgId == null) {
      _statement.b0(_argIndex);
    } else {
      _statement.I(_argIndex, orgId);
    }
    final CancellationSignal _cancellationSignal = f2.b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<List<IssueAppend>>() {
      @Override
      public List<IssueAppend> call() throws Exception {
        final Cursor _cursor = f2.b_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of select * does not matter.
          final int _cursorIndexOfId = f2.a_2.e(_cursor, "id");
          final int _cursorIndexOfOrgId = f2.a_2.e(_cursor, "orgId");
          final int _cursorIndexOfUserId = f2.a_2.e(_cursor, "userId");
          final int _cursorIndexOfReservoirId = f2.a_2.e(_cursor, "reservoirId");
          final int _cursorIndexOfProjectId = f2.a_2.e(_cursor, "projectId");
          final int _cursorIndexOfReservoirName = f2.a_2.e(_cursor, "reservoirName");
          final int _cursorIndexOfTime = f2.a_2.e(_cursor, "time");
          final int _cursorIndexOfWaterLevel = f2.a_2.e(_cursor, "waterLevel");
          final int _cursorIndexOfImportItems = f2.a_2.e(_cursor, "importItem");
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
            // A NULL importItem column reaches parseItems as null.
            _tmpImportItems = converter.parseItems(_string);
            _item = new IssueAppend(_tmpId,_tmpOrgId,_tmpUserId,_tmpReservoirId,_tmpProjectId,_tmpReservoirName,_tmpTime,_tmpWaterLevel,_tmpImportItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed and the statement released even when reading a row throws.
          _statement.U();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteIssue(final String id) {
    // Runs on the calling thread rather than through a continuation, unlike the other two methods.
    __db.assertNotSuspendingTransaction();
    final n_2 _stmt = __deleteAdapterOfIssueAppend.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.b0(_argIndex);
    } else {
      _stmt.I(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.i();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, whether or not the delete succeeded.
      __deleteAdapterOfIssueAppend.release(_stmt);
    }
  }
}
