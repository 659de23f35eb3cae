/*
 * Stores module access records in the moduleaccesslog table and reads back those still waiting for
 * upload. The constructor builds three statement adapters over the shared RoomDatabase: insert,
 * delete by id, and full-row update by id. insert and update each wrap their adapter call in a
 * transaction that commits only if no exception escapes. getUnuploaded runs a fixed query,
 * resolves each column index once by name, and copies every cursor row into a new ModuleAccessLog.
 * It closes the cursor and releases the pooled query in a finally block. Column names in the SQL,
 * bind indices and cursor lookups must stay in step.
 */
package app.log.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.ModuleAccessLog;

public final class ModuleAccessLogDaoImpl implements ModuleAccessLogDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ModuleAccessLog> __insertionAdapterOfModuleAccessLog;

    public final EntityDeletionOrUpdateAdapter<ModuleAccessLog> __deletionAdapterOfModuleAccessLog;

    public final EntityDeletionOrUpdateAdapter<ModuleAccessLog> __updateAdapterOfModuleAccessLog;

    public ModuleAccessLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The insert adapter's 16 placeholders map one-to-one onto bind indices 1 to 16 in the
        // order of the column list.
        this.__insertionAdapterOfModuleAccessLog = new EntityInsertionAdapter<ModuleAccessLog>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL so the table assigns the key. OR ABORT
                // turns a constraint clash into an exception.
                return "INSERT OR ABORT INTO `moduleaccesslog` (`id`,`appId`,`appName`,`sysId`,`sysName`,`userName`,`userId`,`realName`,`userAgent`,`moduleName`,`vcName`,`className`,`route`,`url`,`createdTime`,`isUpload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ModuleAccessLog value) {
                // An id of 0 becomes NULL through nullif; any other id is written as given.
                stmt.bindLong(1, value.id);
                // Every String field is null-checked and bound as SQL NULL when absent, since
                // bindString needs a non-null value.
                if (value.appId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.appId);
                }
                if (value.appName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.appName);
                }
                if (value.sysId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.sysId);
                }
                if (value.sysName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.sysName);
                }
                if (value.userName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.userName);
                }
                if (value.userId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.userId);
                }
                if (value.realName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.realName);
                }
                if (value.userAgent == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.userAgent);
                }
                if (value.moduleName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.moduleName);
                }
                if (value.vcName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.vcName);
                }
                if (value.className == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.className);
                }
                if (value.route == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.route);
                }
                if (value.url == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.url);
                }
                // createdTime and isUpload are primitives, so they are always written. A row
                // stored with isUpload 0 is what getUnuploaded selects later.
                stmt.bindLong(15, value.createdTime);
                stmt.bindLong(16, value.isUpload);
            }
        };
        // The delete adapter is keyed only by the entity's id.
        this.__deletionAdapterOfModuleAccessLog = new EntityDeletionOrUpdateAdapter<ModuleAccessLog>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `moduleaccesslog` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ModuleAccessLog value) {
                stmt.bindLong(1, value.id);
            }
        };
        // The update adapter uses 16 SET placeholders followed by a 17th holding the WHERE key.
        this.__updateAdapterOfModuleAccessLog = new EntityDeletionOrUpdateAdapter<ModuleAccessLog>(__db) {
            @Override
            public String createQuery() {
                // SET also rewrites id with the same value as the WHERE key, so the row keeps its
                // key. OR ABORT throws on a constraint clash.
                return "UPDATE OR ABORT `moduleaccesslog` SET `id` = ?,`appId` = ?,`appName` = ?,`sysId` = ?,`sysName` = ?,`userName` = ?,`userId` = ?,`realName` = ?,`userAgent` = ?,`moduleName` = ?,`vcName` = ?,`className` = ?,`route` = ?,`url` = ?,`createdTime` = ?,`isUpload` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ModuleAccessLog value) {
                stmt.bindLong(1, value.id);
                if (value.appId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.appId);
                }
                if (value.appName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.appName);
                }
                if (value.sysId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.sysId);
                }
                if (value.sysName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.sysName);
                }
                if (value.userName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.userName);
                }
                if (value.userId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.userId);
                }
                if (value.realName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.realName);
                }
                if (value.userAgent == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.userAgent);
                }
                if (value.moduleName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.moduleName);
                }
                if (value.vcName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.vcName);
                }
                if (value.className == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.className);
                }
                if (value.route == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.route);
                }
                if (value.url == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.url);
                }
                stmt.bindLong(15, value.createdTime);
                stmt.bindLong(16, value.isUpload);
                // Index 17 selects the row: updating a record with id 5 changes only the row whose
                // id is 5, and changes nothing, without error, if that row is absent.
                stmt.bindLong(17, value.id);
            }
        };
    }

    @Override
    public void update(ModuleAccessLog moduleAccessLog) {
        // Refuses to run inside a suspending transaction before opening a blocking one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates one row; writing a non-zero isUpload here takes that row out of later
            // getUnuploaded results.
            __updateAdapterOfModuleAccessLog.handle(moduleAccessLog);
            __db.setTransactionSuccessful();
        } finally {
            // Without the success mark, an exception from the update leaves the transaction to
            // roll back here.
            __db.endTransaction();
        }
    }

    @Override
    public void insert(ModuleAccessLog moduleAccessLog) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The insert commits only when it returns normally; a failed insert is undone when
            // endTransaction runs.
            __insertionAdapterOfModuleAccessLog.insert(moduleAccessLog);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ModuleAccessLog> getUnuploaded() {
        // Selects only rows whose isUpload is 0, newest first: createdTimes 100, 300 and 200 come
        // back as 300, 200, 100.
        final String _sql = "select * from moduleaccesslog where isUpload=0 order by createdTime desc";
        // Pooled query object with zero bound arguments; it must be released once the cursor is
        // finished.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread without copying the cursor first and without a
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up once by name before the loop; a missing column throws here
            // rather than mid-row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfSysId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysId");
            final int _cursorIndexOfSysName = CursorUtil.getColumnIndexOrThrow(_cursor, "sysName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
            final int _cursorIndexOfVcName = CursorUtil.getColumnIndexOrThrow(_cursor, "vcName");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            // Sized to the row count so the list need not grow; zero matching rows give an empty
            // list, not null.
            final List<ModuleAccessLog> _result = new ArrayList<ModuleAccessLog>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ModuleAccessLog _item;
                _item = new ModuleAccessLog();
                // id is read without a null check, matching the primitive field that insert binds.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                // Each nullable text column is checked with isNull first, so an SQL NULL becomes a
                // Java null.
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _item.appId = null;
                } else {
                    _item.appId = _cursor.getString(_cursorIndexOfAppId);
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.appName = null;
                } else {
                    _item.appName = _cursor.getString(_cursorIndexOfAppName);
                }
                if (_cursor.isNull(_cursorIndexOfSysId)) {
                    _item.sysId = null;
                } else {
                    _item.sysId = _cursor.getString(_cursorIndexOfSysId);
                }
                if (_cursor.isNull(_cursorIndexOfSysName)) {
                    _item.sysName = null;
                } else {
                    _item.sysName = _cursor.getString(_cursorIndexOfSysName);
                }
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfRealName)) {
                    _item.realName = null;
                } else {
                    _item.realName = _cursor.getString(_cursorIndexOfRealName);
                }
                if (_cursor.isNull(_cursorIndexOfUserAgent)) {
                    _item.userAgent = null;
                } else {
                    _item.userAgent = _cursor.getString(_cursorIndexOfUserAgent);
                }
                if (_cursor.isNull(_cursorIndexOfModuleName)) {
                    _item.moduleName = null;
                } else {
                    _item.moduleName = _cursor.getString(_cursorIndexOfModuleName);
                }
                if (_cursor.isNull(_cursorIndexOfVcName)) {
                    _item.vcName = null;
                } else {
                    _item.vcName = _cursor.getString(_cursorIndexOfVcName);
                }
                if (_cursor.isNull(_cursorIndexOfClassName)) {
                    _item.className = null;
                } else {
                    _item.className = _cursor.getString(_cursorIndexOfClassName);
                }
                if (_cursor.isNull(_cursorIndexOfRoute)) {
                    _item.route = null;
                } else {
                    _item.route = _cursor.getString(_cursorIndexOfRoute);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                // The upload flag is read as an int; every row reaching here has it at 0 because
                // of the WHERE clause.
                _item.isUpload = _cursor.getInt(_cursorIndexOfUploaded);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released, and both run even if a
            // column lookup above throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converters are needed since every mapped field is a String or a primitive.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
