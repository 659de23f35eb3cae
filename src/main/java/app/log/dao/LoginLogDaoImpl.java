/*
 * Persists login records in the loginquitlog table through three statement adapters built once in
 * the constructor over the shared RoomDatabase: an insert, a delete by id and a full-row update by
 * id. Both public writes follow the same pattern. Each checks it is not inside a suspending
 * transaction, opens a transaction, runs its adapter and marks success. The finally block then
 * ends the transaction, so any exception rolls the write back. Each binder must keep the same
 * placeholder order as its SQL text.
 */
package app.log.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import entity.LoginLog;

public final class LoginLogDaoImpl implements LoginLogDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<LoginLog> __insertionAdapterOfLoginLog;

    public final EntityDeletionOrUpdateAdapter<LoginLog> __deletionAdapterOfLoginLog;

    public final EntityDeletionOrUpdateAdapter<LoginLog> __updateAdapterOfLoginLog;

    public LoginLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // In the insert adapter, placeholder n in the SQL matches bind index n, so adding a column
        // means changing the column list, the VALUES count and bind together.
        this.__insertionAdapterOfLoginLog = new EntityInsertionAdapter<LoginLog>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a record without an id leaves the key for
                // the table to assign. OR ABORT makes a constraint clash throw and undo this
                // statement.
                return "INSERT OR ABORT INTO `loginquitlog` (`id`,`appId`,`appName`,`sysId`,`sysName`,`userName`,`userId`,`realName`,`userAgent`,`createdTime`,`state`,`loginType`,`isUpload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginLog value) {
                // An id of 0 reaches nullif and is stored as NULL, while an id of 12 is written as
                // 12.
                stmt.bindLong(1, value.id);
                // Each String column is bound as SQL NULL when the field is null, since bindString
                // needs a non-null value.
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
                // The last four values come from primitive fields, so they are bound without null
                // checks.
                stmt.bindLong(10, value.createdTime);
                stmt.bindLong(11, value.state);
                stmt.bindLong(12, value.loginType);
                stmt.bindLong(13, value.isUpload);
            }
        };
        // The delete adapter reads only the id from the entity, so the other fields of a passed
        // record do not affect which row is removed.
        this.__deletionAdapterOfLoginLog = new EntityDeletionOrUpdateAdapter<LoginLog>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `loginquitlog` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginLog value) {
                stmt.bindLong(1, value.id);
            }
        };
        // The full-row update uses 13 SET placeholders plus a 14th for the WHERE key.
        this.__updateAdapterOfLoginLog = new EntityDeletionOrUpdateAdapter<LoginLog>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `loginquitlog` SET `id` = ?,`appId` = ?,`appName` = ?,`sysId` = ?,`sysName` = ?,`userName` = ?,`userId` = ?,`realName` = ?,`userAgent` = ?,`createdTime` = ?,`state` = ?,`loginType` = ?,`isUpload` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginLog value) {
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
                stmt.bindLong(10, value.createdTime);
                stmt.bindLong(11, value.state);
                stmt.bindLong(12, value.loginType);
                stmt.bindLong(13, value.isUpload);
                // Index 14 is the WHERE id: with id 7 the statement rewrites the row whose id is 7
                // and sets id to the same 7. It matches nothing if no such row exists.
                stmt.bindLong(14, value.id);
            }
        };
    }

    @Override
    public void deleteAll(List<LoginLog> unupooaded) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete once per list element inside one transaction, so either every row
            // goes or, if one fails, none do. An empty list executes nothing and commits.
            __deletionAdapterOfLoginLog.handleMultiple(unupooaded);
            __db.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful rolls back, so an exception thrown above
            // leaves the table untouched.
            __db.endTransaction();
        }
    }

    @Override
    public void insert(LoginLog loginLog) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A duplicate non-zero id fails under OR ABORT, throws, and is rolled back by the
            // finally block.
            __insertionAdapterOfLoginLog.insert(loginLog);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empty because every mapped field is a String or a primitive, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
