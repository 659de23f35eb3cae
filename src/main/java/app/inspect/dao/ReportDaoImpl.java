/*
 * Stores, changes and reads inspection report rows in a SQLite table named `report` through the
 * Room persistence library, implementing ReportRepository. The constructor builds one statement
 * object per write so each call binds fresh values into a reused SQL string, while the three
 * converter fields turn the location, extend and report type values to and from text in both
 * directions. Writes run as suspend calls inside a transaction, reads run as cancellable suspend
 * calls, and observeReports returns LiveData that re-runs its query whenever the table changes.
 * Each read rebuilds InspectReport objects column by column in a fixed order.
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

import com.telrolia.inspectbase.data.IssueConfigCode;
import com.telrolia.ecloudinspectbase.bean.common.ReportExtendData;

import converter.ExtendConverter;
import converter.IssueTypeConverter;
import converter.LocationConverter;

import inspect.data.InspectReport;

import app.location.filter.AMapLocationWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every database access goes through the RoomDatabase passed to the constructor, and every
 * statement, adapter and converter is built once per instance and shared by all calls on it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportDaoImpl implements ReportRepository {
  // Supplies the transactions, the query executor and the invalidation tracker that every method
  // here relies on.
  public final RoomDatabase db;

  // Binds all eleven columns of a report for an insert; its parameter order must match the column
  // list in its SQL string exactly.
  public final EntityInsertionAdapter<InspectReport> __insertionAdapterOfInspectReport;

  // Binds only the report's id, so deletion matches on id alone and ignores every other field of
  // the passed report.
  public final EntityDeletionOrUpdateAdapter<InspectReport> __deletionAdapterOfInspectReport;

  // Binds all eleven columns again plus the id a second time for the WHERE clause.
  public final EntityDeletionOrUpdateAdapter<InspectReport> __updateAdapterOfInspectReport;

  public final SharedSQLiteStatement __preparedStmtOfMarkUploadedByInspect;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByInspect;

  // The same converter instances serve both binding and reading, so a value written as text by a
  // from-method is read back by the matching to-method.
  public final LocationConverter __locationConverter = new LocationConverter();

  public final ExtendConverter __extendConverter = new ExtendConverter();

  public final IssueTypeConverter __issueTypeConverter = new IssueTypeConverter();

  // Only stores the database and builds statement objects; no SQL is compiled or run until a
  // method first uses one of them.
  public ReportDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfInspectReport = new EntityInsertionAdapter<InspectReport>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate key, throw and undo this
        // statement; the caller's transaction is then never marked successful and rolls back.
        return "INSERT OR ABORT INTO `report` (`id`,`inspectId`,`reportLoc`,`reportTime`,`reportCustom`,`extend`,`reportType`,`uploadType`,`assignCustom`,`selfCustom`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectReport value) {
        // Nullable strings get an explicit bindNull because bindString does not take null; each
        // nullable field below follows the same pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInspectId());
        }
        // The location object is stored as text, and a null result from the converter becomes SQL
        // NULL rather than an empty string.
        final String _tmp = __locationConverter.fromLocation(value.getReportLoc());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // reportTime and uploadType are primitives and are bound without a null check; uploadType
        // is widened from int to long for bindLong.
        stmt.bindLong(4, value.getReportTime());
        if (value.getReportCustom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReportCustom());
        }
        final String _tmp_1 = __extendConverter.fromExtend(value.getExtend());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __issueTypeConverter.fromIssueType(value.getReportType());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, value.getUploadType());
        if (value.getAssignCustom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssignCustom());
        }
        if (value.getSelfCustom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSelfCustom());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; reads treat any
        // nonzero value as true.
        final int _tmp_3 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
      }
    };
    this.__deletionAdapterOfInspectReport = new EntityDeletionOrUpdateAdapter<InspectReport>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; a report whose id is null binds NULL here, and since `id = NULL` is
        // never true in SQL, nothing is deleted.
        return "DELETE FROM `report` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectReport value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfInspectReport = new EntityDeletionOrUpdateAdapter<InspectReport>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, including id, of the row whose id equals the report's current id,
        // so all fields of the passed report replace the stored ones.
        return "UPDATE OR ABORT `report` SET `id` = ?,`inspectId` = ?,`reportLoc` = ?,`reportTime` = ?,`reportCustom` = ?,`extend` = ?,`reportType` = ?,`uploadType` = ?,`assignCustom` = ?,`selfCustom` = ?,`isUploaded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectReport value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInspectId());
        }
        final String _tmp = __locationConverter.fromLocation(value.getReportLoc());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getReportTime());
        if (value.getReportCustom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReportCustom());
        }
        final String _tmp_1 = __extendConverter.fromExtend(value.getExtend());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __issueTypeConverter.fromIssueType(value.getReportType());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, value.getUploadType());
        if (value.getAssignCustom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssignCustom());
        }
        if (value.getSelfCustom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSelfCustom());
        }
        final int _tmp_3 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // Parameter 12 feeds the WHERE clause; with a null id it binds NULL, which matches no row,
        // so the update changes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfMarkUploadedByInspect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update report set isUploaded=1 where inspectId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByInspect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every report row for one inspection in a single statement, regardless of upload
        // state.
        final String _query = "delete from report where inspectId=?";
        return _query;
      }
    };
  }

  // Suspends until the row is written; the returned Object follows the Kotlin suspend convention
  // of either a suspension marker or the Unit result.
  @Override
  public Object insertReport(final InspectReport report, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert runs in an explicit transaction so a failed insert is rolled back by
        // endTransaction in the finally block.
        db.beginTransaction();
        try {
          __insertionAdapterOfInspectReport.insert(report);
          // Must follow the insert: if insert throws, this line is skipped and endTransaction
          // rolls the work back instead of committing it.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the row matching the report's id; other fields of the passed object play no part.
  @Override
  public Object deleteReport(final InspectReport report, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is dropped here, so deleting an id
          // that is not present finishes quietly.
          __deletionAdapterOfInspectReport.handle(report);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Replaces the stored row having the report's id with all fields of the passed report.
  @Override
  public Object updateReport(final InspectReport report, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // If no row has this id, handle affects zero rows and the call still completes without
          // error.
          __updateAdapterOfInspectReport.handle(report);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes all reports of one inspection; a null inspectId binds NULL, which matches no row, so
  // nothing is deleted.
  @Override
  public Object deleteReportsByInspectId(final String inspectId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, so its argument is bound fresh on every
        // call before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByInspect.acquire();
        int _argIndex = 1;
        if (inspectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, inspectId);
        }
        // The transaction starts after binding, so a failing delete is rolled back in the finally
        // block.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Released only after the transaction ends, so the shared statement is not handed to
          // another caller while this delete is still using it.
          __preparedStmtOfDeleteByInspect.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every report of one inspection in whatever order SQLite yields, since the query has no
  // ORDER BY; a null inspectId yields an empty list.
  @Override
  public Object getReportsByInspectId(final String inspectId,
      final Continuation<? super List<InspectReport>> continuation) {
    final String _sql = "select * from report where inspectId=?";
    // Takes a query object from a pool sized for one argument; it is bound here on the calling
    // thread and returned to the pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (inspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inspectId);
    }
    // The signal lets a cancelled coroutine stop a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without a transaction wrapper, unlike the four writes above.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<InspectReport>>() {
      @Override
      public List<InspectReport> call() throws Exception {
        // The two trailing arguments ask for no extra cursor copying and pass no signal into the
        // cursor query itself.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query rather than per row, so the code does not
          // depend on the column order of select *; a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "reportLoc");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
          final int _cursorIndexOfReportCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCustom");
          final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
          final int _cursorIndexOfAssignCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "assignCustom");
          final int _cursorIndexOfSelfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "selfCustom");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          // Presizes the list to the row count, so no growth happens while rows are added.
          final List<InspectReport> _result = new ArrayList<InspectReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectReport _item;
            final String _tmpId;
            // Each nullable text column is checked with isNull first so a SQL NULL becomes a Java
            // null instead of depending on how getString handles it.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final AMapLocationWrapper _tmpLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation);
            }
            // The stored text, or null, is handed to the converter, which rebuilds the location
            // object written by fromLocation.
            _tmpLocation = __locationConverter.toLocation(_tmp);
            final long _tmpReportTime;
            // Read as a primitive without an isNull check, matching the bindLong on the write
            // side.
            _tmpReportTime = _cursor.getLong(_cursorIndexOfReportTime);
            final String _tmpReportCustom;
            if (_cursor.isNull(_cursorIndexOfReportCustom)) {
              _tmpReportCustom = null;
            } else {
              _tmpReportCustom = _cursor.getString(_cursorIndexOfReportCustom);
            }
            final ReportExtendData _tmpExtend;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExtend)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExtend);
            }
            _tmpExtend = __extendConverter.toExtend(_tmp_1);
            final IssueConfigCode _tmpReportType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReportType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfReportType);
            }
            // The stored type text is turned back into an IssueConfigCode by the converter that
            // wrote it.
            _tmpReportType = __issueTypeConverter.toIssueType(_tmp_2);
            final int _tmpUploadType;
            _tmpUploadType = _cursor.getInt(_cursorIndexOfUploadType);
            final String _tmpAssignCustom;
            if (_cursor.isNull(_cursorIndexOfAssignCustom)) {
              _tmpAssignCustom = null;
            } else {
              _tmpAssignCustom = _cursor.getString(_cursorIndexOfAssignCustom);
            }
            final String _tmpSelfCustom;
            if (_cursor.isNull(_cursorIndexOfSelfCustom)) {
              _tmpSelfCustom = null;
            } else {
              _tmpSelfCustom = _cursor.getString(_cursorIndexOfSelfCustom);
            }
            final boolean _tmpIsUploaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
            // Any nonzero stored value counts as uploaded: 1 gives true and 0 gives false.
            _tmpIsUploaded = _tmp_3 != 0;
            // The constructor arguments follow the table's column order, so adding or moving a
            // column means changing the bind code and all three read loops together.
            _item = new InspectReport(_tmpId,_tmpInspectId,_tmpLocation,_tmpReportTime,_tmpReportCustom,_tmpExtend,_tmpReportType,_tmpUploadType,_tmpAssignCustom,_tmpSelfCustom,_tmpIsUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the query keeps the pooled query from being reused
          // while its cursor is still open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns one inspection's reports of a single type, newest first.
  @Override
  public Object getReportsByType(final String inspectId, final IssueConfigCode type,
      final Continuation<? super List<InspectReport>> continuation) {
    // In SQLite `==` is the same test as `=`; ordering by reportTime descending puts a report with
    // time 200 ahead of one with time 100.
    final String _sql = "select * from report where inspectId=? and reportType==? order by reportTime desc";
    // The pooled query is sized for two arguments, the inspection id and the type text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (inspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inspectId);
    }
    _argIndex = 2;
    // The type goes through the same converter used for writing, so the bound text matches what is
    // stored; a null result binds NULL, which matches no row.
    final String _tmp = __issueTypeConverter.fromIssueType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<InspectReport>>() {
      @Override
      public List<InspectReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "reportLoc");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
          final int _cursorIndexOfReportCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCustom");
          final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
          final int _cursorIndexOfAssignCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "assignCustom");
          final int _cursorIndexOfSelfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "selfCustom");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          final List<InspectReport> _result = new ArrayList<InspectReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectReport _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final AMapLocationWrapper _tmpLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __locationConverter.toLocation(_tmp);
            final long _tmpReportTime;
            _tmpReportTime = _cursor.getLong(_cursorIndexOfReportTime);
            final String _tmpReportCustom;
            if (_cursor.isNull(_cursorIndexOfReportCustom)) {
              _tmpReportCustom = null;
            } else {
              _tmpReportCustom = _cursor.getString(_cursorIndexOfReportCustom);
            }
            final ReportExtendData _tmpExtend;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExtend)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExtend);
            }
            _tmpExtend = __extendConverter.toExtend(_tmp_1);
            final IssueConfigCode _tmpReportType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReportType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfReportType);
            }
            _tmpReportType = __issueTypeConverter.toIssueType(_tmp_2);
            final int _tmpUploadType;
            _tmpUploadType = _cursor.getInt(_cursorIndexOfUploadType);
            final String _tmpAssignCustom;
            if (_cursor.isNull(_cursorIndexOfAssignCustom)) {
              _tmpAssignCustom = null;
            } else {
              _tmpAssignCustom = _cursor.getString(_cursorIndexOfAssignCustom);
            }
            final String _tmpSelfCustom;
            if (_cursor.isNull(_cursorIndexOfSelfCustom)) {
              _tmpSelfCustom = null;
            } else {
              _tmpSelfCustom = _cursor.getString(_cursorIndexOfSelfCustom);
            }
            final boolean _tmpIsUploaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp_3 != 0;
            _item = new InspectReport(_tmpId,_tmpInspectId,_tmpLocation,_tmpReportTime,_tmpReportCustom,_tmpExtend,_tmpReportType,_tmpUploadType,_tmpAssignCustom,_tmpSelfCustom,_tmpIsUploaded);
            _result.add(_item);
          }
          // An empty list, never null, is returned when no row matches.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns LiveData holding the inspection's reports that refreshes itself after writes to the
  // table, instead of a one-time result.
  @Override
  public LiveData<List<InspectReport>> observeReports(final String inspectId) {
    final String _sql = "select * from report where inspectId=?";
    // Unlike the suspend reads, this pooled query outlives the call, since the LiveData re-runs it
    // on each refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (inspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inspectId);
    }
    // Watches the `report` table name, so any insert, update or delete on that table, even for
    // other inspections, triggers a fresh query; the false flag means the query does not run in a
    // transaction.
    return db.getInvalidationTracker().createLiveData(new String[] {"report"}, false, new Callable<List<InspectReport>>() {
      @Override
      public List<InspectReport> call() throws Exception {
        // Each refresh opens and closes its own cursor, while the bound statement stays the same
        // across refreshes.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "reportLoc");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
          final int _cursorIndexOfReportCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCustom");
          final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
          final int _cursorIndexOfAssignCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "assignCustom");
          final int _cursorIndexOfSelfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "selfCustom");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          final List<InspectReport> _result = new ArrayList<InspectReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectReport _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final AMapLocationWrapper _tmpLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __locationConverter.toLocation(_tmp);
            final long _tmpReportTime;
            _tmpReportTime = _cursor.getLong(_cursorIndexOfReportTime);
            final String _tmpReportCustom;
            if (_cursor.isNull(_cursorIndexOfReportCustom)) {
              _tmpReportCustom = null;
            } else {
              _tmpReportCustom = _cursor.getString(_cursorIndexOfReportCustom);
            }
            final ReportExtendData _tmpExtend;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExtend)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExtend);
            }
            _tmpExtend = __extendConverter.toExtend(_tmp_1);
            final IssueConfigCode _tmpReportType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReportType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfReportType);
            }
            _tmpReportType = __issueTypeConverter.toIssueType(_tmp_2);
            final int _tmpUploadType;
            _tmpUploadType = _cursor.getInt(_cursorIndexOfUploadType);
            final String _tmpAssignCustom;
            if (_cursor.isNull(_cursorIndexOfAssignCustom)) {
              _tmpAssignCustom = null;
            } else {
              _tmpAssignCustom = _cursor.getString(_cursorIndexOfAssignCustom);
            }
            final String _tmpSelfCustom;
            if (_cursor.isNull(_cursorIndexOfSelfCustom)) {
              _tmpSelfCustom = null;
            } else {
              _tmpSelfCustom = _cursor.getString(_cursorIndexOfSelfCustom);
            }
            final boolean _tmpIsUploaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp_3 != 0;
            _item = new InspectReport(_tmpId,_tmpInspectId,_tmpLocation,_tmpReportTime,_tmpReportCustom,_tmpExtend,_tmpReportType,_tmpUploadType,_tmpAssignCustom,_tmpSelfCustom,_tmpIsUploaded);
            _result.add(_item);
          }
          // Each refresh produces a new list object rather than changing the one posted before it.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next refresh.
          _cursor.close();
        }
      }

      // The query is reused on every invalidation, so it is released only when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, so no converter classes have to be supplied from outside; the three
  // converters this class uses are created as its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
