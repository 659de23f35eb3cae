/*
 * Moves notices between the notice table and Notice objects for one RoomDatabase, using Room's
 * statement and query helpers. The constructor builds one insertion adapter, one id-keyed deletion
 * adapter and three shared update statements. Each write method takes one of these, binds its
 * arguments by position, runs it inside a database transaction and hands it back in a finally
 * block. Each read method takes a pooled RoomSQLiteQuery and binds the system id and user id, plus
 * either the notice id or the user id a second time for the senderId test. It then copies every
 * cursor row, field by field, into a new Notice. Every overridden method first checks that it is
 * not running inside a suspending transaction.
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

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.Notice;

/**
 * Room DAO for the notice table. Queries that filter on senderId bind the
 * user id to that parameter as well, so they select notices sent by or to
 * the user themselves.
 */
public final class NoticeDaoImpl implements RecordDao {
    /**
     * Owns every adapter and statement below; all reads run through it, and every write opens and
     * closes its transaction on it.
     */
    public final RoomDatabase database;

    /**
     * Prepared INSERT OR ABORT for a full notice row, used both for a single Notice and for a
     * whole list.
     */
    public final EntityInsertionAdapter<Notice> insertionAdapter;

    /**
     * Removes one row matched only by Notice.id; the other fields of the passed notice play no
     * part.
     */
    public final EntityDeletionOrUpdateAdapter<Notice> deletionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    /**
     * Sets both counters of one notice found by system id, user id and notice id.
     */
    public final SharedSQLiteStatement updateConfirmStatement;

    /**
     * Sets the confirmed flag of one notice found by the same three ids.
     */
    public final SharedSQLiteStatement confirmStatement;

    /**
     * Sets the read flag of one notice found by the same three ids.
     */
    public final SharedSQLiteStatement readStatement;

    /**
     * Only creates the adapter and statement objects. Each createQuery returns SQL text that Room
     * compiles when a statement is first acquired, so a wrong table or column name shows up on
     * first use and not here.
     */
    public NoticeDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Anonymous subclass: Room supplies how the statement runs, this class supplies the SQL
        // text and how one Notice fills its placeholders.
        this.insertionAdapter = new EntityInsertionAdapter<Notice>(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict makes the statement fail with an exception
                // and backs out its change. nullif(?, 0) turns an id of 0 into NULL, so a Notice
                // with id 0 is written with a NULL id, while any other id is stored as given.
                return "INSERT OR ABORT INTO `notice` (`id`,`noticeId`,`userId`,`sysId`,`depId`,`senderId`,`senderName`,`senderSex`,`senderDepPath`,`noticeType`,`title`,`content`,`receiptTotal`,`hasConfirmCount`,`needReceipt`,`isConfirm`,`needSms`,`createdTime`,`tags`,`attas`,`isRead`,`isDelete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 22 placeholders in exactly the column order of the INSERT text above, so
            // adding or moving a column means changing both places together. String fields that
            // are null are bound as SQL NULL, because bindString does not accept null.
            @Override
            public void bind(SupportSQLiteStatement statement, Notice Notice) {
                // Bound as a plain long; the nullif in the SQL decides whether it reaches the
                // table as NULL.
                statement.bindLong(1, Notice.id);
                if (Notice.noticeId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, Notice.noticeId);
                }
                if (Notice.userId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, Notice.userId);
                }
                if (Notice.sysId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, Notice.sysId);
                }
                if (Notice.depId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, Notice.depId);
                }
                if (Notice.senderId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, Notice.senderId);
                }
                if (Notice.senderName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, Notice.senderName);
                }
                if (Notice.senderSex == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, Notice.senderSex);
                }
                if (Notice.senderDepPath == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, Notice.senderDepPath);
                }
                if (Notice.noticeType == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, Notice.noticeType);
                }
                if (Notice.title == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, Notice.title);
                }
                if (Notice.content == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, Notice.content);
                }
                // Counts and the creation time are primitives, so they can never be null and need
                // no check.
                statement.bindLong(13, Notice.receiptTotal);
                statement.bindLong(14, Notice.hasConfirmCount);
                // Booleans are stored as 1 or 0; readers treat any nonzero value as true.
                statement.bindLong(15, Notice.needReceipt ? 1 : 0);
                statement.bindLong(16, Notice.isConfirm ? 1 : 0);
                statement.bindLong(17, Notice.needSms ? 1 : 0);
                statement.bindLong(18, Notice.createdTime);
                if (Notice.tags == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, Notice.tags);
                }
                if (Notice.attas == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, Notice.attas);
                }
                statement.bindLong(21, Notice.isRead ? 1 : 0);
                statement.bindLong(22, Notice.isDelete ? 1 : 0);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Notice>(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches on id alone; an id that is not in the table deletes nothing and yields a
                // count of 0.
                return "DELETE FROM `notice` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Notice Notice) {
                // The id is the only placeholder, so it is the only value bound.
                statement.bindLong(1, Notice.id);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from notice where sysId = ? and userId=?";
            }
        };
        this.updateConfirmStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholder order is the two counts first, then sysId, userId and noticeId;
                // updateStatus binds positions 1 to 5 in exactly this order.
                return "update notice set hasConfirmCount = ?, receiptTotal=? where sysId = ? and userId = ? and noticeId = ?";
            }
        };
        this.confirmStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Changes isConfirm only; hasConfirmCount and receiptTotal keep their stored
                // values.
                return "update notice set isConfirm = 1 where sysId = ? and userId = ? and noticeId = ?";
            }
        };
        this.readStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Changes isRead only. A notice that needs a receipt therefore stays in
                // listRecordsByFolder after this update, because that query looks at isConfirm.
                return "update notice set isRead = 1 where sysId = ? and userId = ? and noticeId = ?";
            }
        };
    }


    /**
     * Runs readStatement, so the row matching sysId, userId and noticeId gets isRead = 1 and stays
     * in the table; later list queries still return it.
     */
    @Override
    public void deleteRecord(String sysId, String userId, String noticeId) {
        // Room's guard that throws when the call comes from within a suspending transaction; it
        // runs before any statement is taken.
        this.database.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, or a new one if that is already in use.
        // It must be handed back with release, which the finally block does.
        SupportSQLiteStatement statement = this.readStatement.acquire();
        // A null id is bound as SQL NULL. Because NULL = NULL is never true in SQLite, a null
        // argument matches no row and the update changes nothing.
        if (sysId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, sysId);
        }
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }
        if (noticeId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, noticeId);
        }
        // Binding happens before the transaction, and only the execution sits inside it. If
        // executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the change back.
        this.database.beginTransaction();
        try {
            // The count of changed rows is dropped here, so a notice that does not exist is not
            // reported to the caller.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Runs on the normal and the exception paths alike, so the shared statement is always
            // freed for the next caller.
            this.readStatement.release(statement);
        }
    }

    /**
     * Sets isConfirm = 1 through confirmStatement on the notice matching all three ids; no other
     * column changes. As in deleteRecord, a null id matches nothing. Once this is set, a notice
     * that needs a receipt drops out of listRecordsByFolder and countRecords.
     */
    @Override
    public void resetRecord(String sysId, String userId, String noticeId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.confirmStatement.acquire();
        if (sysId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, sysId);
        }
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }
        if (noticeId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, noticeId);
        }
        // Same commit-or-roll-back pattern as deleteRecord; the row count is not returned.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.confirmStatement.release(statement);
        }
    }

    /**
     * Writes every notice in the list through the insertion adapter inside one transaction, so
     * nothing is removed. If any row hits a constraint conflict, the exception skips
     * setTransactionSuccessful and endTransaction rolls back the rows already inserted in this
     * call, so the list is stored all or nothing. An empty list commits an empty transaction.
     */
    @Override
    public void deleteRecords(List<Notice> notices) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(notices);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row matching the system id, user id and notice id, or null when no row
     * matches or any argument is null. The SQL has no order by, so when several rows share the
     * three ids, SQLite decides which one comes first.
     */
    @Override
    public Notice findRecord(String sysId, String userId, String noticeId) {
        // Pooled query sized for exactly 3 arguments; that count must equal the number of
        // placeholders, and release in finally returns the object to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from notice where sysId =? and userId = ? and  noticeId = ?", 3);
        if (sysId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sysId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        if (noticeId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, noticeId);
        }
        this.database.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor first, and null means no cancellation signal.
        // The returned cursor must be closed, which the finally block does.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each column is looked up by name once, before any row is read. getColumnIndexOrThrow
            // throws IllegalArgumentException for a missing column, so a table lacking any of
            // these 22 columns fails here.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int noticeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sysIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sysId");
            int depIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int senderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
            int senderSexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderSex");
            int senderDepPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderDepPath");
            int noticeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeType");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int receiptTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptTotal");
            int hasConfirmCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasConfirmCount");
            int needReceiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needReceipt");
            int isConfirmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConfirm");
            int needSmsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needSms");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int attasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attas");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
            Notice Notice = null;
            // Only the first row is read; the cursor is not moved any further.
            if (cursor.moveToFirst()) {
                Notice = new Notice();
                Notice.id = cursor.getLong(idIndex);
                // Nullable text columns are tested with isNull first, so an SQL NULL becomes a
                // Java null and not a string.
                if (cursor.isNull(noticeIdIndex)) {
                    Notice.noticeId = null;
                } else {
                    Notice.noticeId = cursor.getString(noticeIdIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    Notice.userId = null;
                } else {
                    Notice.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(sysIdIndex)) {
                    Notice.sysId = null;
                } else {
                    Notice.sysId = cursor.getString(sysIdIndex);
                }
                if (cursor.isNull(depIdIndex)) {
                    Notice.depId = null;
                } else {
                    Notice.depId = cursor.getString(depIdIndex);
                }
                if (cursor.isNull(senderIdIndex)) {
                    Notice.senderId = null;
                } else {
                    Notice.senderId = cursor.getString(senderIdIndex);
                }
                if (cursor.isNull(senderNameIndex)) {
                    Notice.senderName = null;
                } else {
                    Notice.senderName = cursor.getString(senderNameIndex);
                }
                if (cursor.isNull(senderSexIndex)) {
                    Notice.senderSex = null;
                } else {
                    Notice.senderSex = cursor.getString(senderSexIndex);
                }
                if (cursor.isNull(senderDepPathIndex)) {
                    Notice.senderDepPath = null;
                } else {
                    Notice.senderDepPath = cursor.getString(senderDepPathIndex);
                }
                if (cursor.isNull(noticeTypeIndex)) {
                    Notice.noticeType = null;
                } else {
                    Notice.noticeType = cursor.getString(noticeTypeIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    Notice.title = null;
                } else {
                    Notice.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(contentIndex)) {
                    Notice.content = null;
                } else {
                    Notice.content = cursor.getString(contentIndex);
                }
                Notice.receiptTotal = cursor.getInt(receiptTotalIndex);
                Notice.hasConfirmCount = cursor.getInt(hasConfirmCountIndex);
                // Any nonzero stored value counts as true: a stored 2 reads as true, and 0 reads
                // as false.
                Notice.needReceipt = cursor.getInt(needReceiptIndex) != 0;
                Notice.isConfirm = cursor.getInt(isConfirmIndex) != 0;
                Notice.needSms = cursor.getInt(needSmsIndex) != 0;
                Notice.createdTime = cursor.getLong(createdTimeIndex);
                if (cursor.isNull(tagsIndex)) {
                    Notice.tags = null;
                } else {
                    Notice.tags = cursor.getString(tagsIndex);
                }
                if (cursor.isNull(attasIndex)) {
                    Notice.attas = null;
                } else {
                    Notice.attas = cursor.getString(attasIndex);
                }
                Notice.isRead = cursor.getInt(isReadIndex) != 0;
                Notice.isDelete = cursor.getInt(isDeleteIndex) != 0;
            }
            // Still null at this point when moveToFirst found no row.
            return Notice;
        } finally {
            // The cursor closes before the query is released, both after the return and when an
            // exception is thrown.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every notice for the system and user, whoever sent it, newest createdTime first.
     * When nothing matches, the result is an empty list, never null; a null sysId or userId always
     * gives an empty list.
     */
    @Override
    public List<Notice> listRecords(String sysId, String userId) {
        // Two placeholders only; unlike the senderId queries below, the user id is bound just
        // once.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from notice where sysId =? and userId = ?  order by createdTime desc", 2);
        if (sysId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sysId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int noticeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sysIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sysId");
            int depIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int senderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
            int senderSexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderSex");
            int senderDepPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderDepPath");
            int noticeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeType");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int receiptTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptTotal");
            int hasConfirmCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasConfirmCount");
            int needReceiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needReceipt");
            int isConfirmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConfirm");
            int needSmsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needSms");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int attasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attas");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
            // Sized to the row count up front, so the list never has to grow during the loop.
            ArrayList<Notice> arrayList = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row exactly
            // once, in the order the SQL returned them.
            while (cursor.moveToNext()) {
                // A new Notice for each row, so no two list entries share an object.
                Notice Notice = new Notice();
                Notice.id = cursor.getLong(idIndex);
                if (cursor.isNull(noticeIdIndex)) {
                    Notice.noticeId = null;
                } else {
                    Notice.noticeId = cursor.getString(noticeIdIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    Notice.userId = null;
                } else {
                    Notice.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(sysIdIndex)) {
                    Notice.sysId = null;
                } else {
                    Notice.sysId = cursor.getString(sysIdIndex);
                }
                if (cursor.isNull(depIdIndex)) {
                    Notice.depId = null;
                } else {
                    Notice.depId = cursor.getString(depIdIndex);
                }
                if (cursor.isNull(senderIdIndex)) {
                    Notice.senderId = null;
                } else {
                    Notice.senderId = cursor.getString(senderIdIndex);
                }
                if (cursor.isNull(senderNameIndex)) {
                    Notice.senderName = null;
                } else {
                    Notice.senderName = cursor.getString(senderNameIndex);
                }
                if (cursor.isNull(senderSexIndex)) {
                    Notice.senderSex = null;
                } else {
                    Notice.senderSex = cursor.getString(senderSexIndex);
                }
                if (cursor.isNull(senderDepPathIndex)) {
                    Notice.senderDepPath = null;
                } else {
                    Notice.senderDepPath = cursor.getString(senderDepPathIndex);
                }
                if (cursor.isNull(noticeTypeIndex)) {
                    Notice.noticeType = null;
                } else {
                    Notice.noticeType = cursor.getString(noticeTypeIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    Notice.title = null;
                } else {
                    Notice.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(contentIndex)) {
                    Notice.content = null;
                } else {
                    Notice.content = cursor.getString(contentIndex);
                }
                Notice.receiptTotal = cursor.getInt(receiptTotalIndex);
                Notice.hasConfirmCount = cursor.getInt(hasConfirmCountIndex);
                Notice.needReceipt = cursor.getInt(needReceiptIndex) != 0;
                Notice.isConfirm = cursor.getInt(isConfirmIndex) != 0;
                Notice.needSms = cursor.getInt(needSmsIndex) != 0;
                Notice.createdTime = cursor.getLong(createdTimeIndex);
                if (cursor.isNull(tagsIndex)) {
                    Notice.tags = null;
                } else {
                    Notice.tags = cursor.getString(tagsIndex);
                }
                if (cursor.isNull(attasIndex)) {
                    Notice.attas = null;
                } else {
                    Notice.attas = cursor.getString(attasIndex);
                }
                Notice.isRead = cursor.getInt(isReadIndex) != 0;
                Notice.isDelete = cursor.getInt(isDeleteIndex) != 0;
                // Added in cursor order, which keeps the newest-first ordering of the SQL.
                arrayList.add(Notice);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Notices for this system and user that someone else sent, that need a receipt and that are
     * not confirmed yet, newest first. Example with userId "u1": a row with senderId "u2",
     * needReceipt 1 and isConfirm 0 is returned, while the same row with senderId "u1" or with
     * isConfirm 1 is not.
     */
    @Override
    public List<Notice> listRecordsByFolder(String sysId, String userId) {
        // Three placeholders: sysId, userId, and userId again, compared against senderId. A row
        // whose senderId is NULL never passes the != test and is left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from notice where sysId = ? and userId = ? and senderId != ? and (needReceipt = 1 and isConfirm = 0) order by createdTime desc", 3);
        if (sysId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sysId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        // The second binding of userId, at position 3, is what removes the user's own notices.
        if (userId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, userId);
        }
        // Checked after binding and before the cursor opens, so misuse throws before anything is
        // read.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int noticeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sysIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sysId");
            int depIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int senderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
            int senderSexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderSex");
            int senderDepPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderDepPath");
            int noticeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeType");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int receiptTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptTotal");
            int hasConfirmCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasConfirmCount");
            int needReceiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needReceipt");
            int isConfirmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConfirm");
            int needSmsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needSms");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int attasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attas");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
            // Sized like the other list readers; an empty result gives an empty list.
            ArrayList<Notice> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Notice Notice = new Notice();
                Notice.id = cursor.getLong(idIndex);
                if (cursor.isNull(noticeIdIndex)) {
                    Notice.noticeId = null;
                } else {
                    Notice.noticeId = cursor.getString(noticeIdIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    Notice.userId = null;
                } else {
                    Notice.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(sysIdIndex)) {
                    Notice.sysId = null;
                } else {
                    Notice.sysId = cursor.getString(sysIdIndex);
                }
                if (cursor.isNull(depIdIndex)) {
                    Notice.depId = null;
                } else {
                    Notice.depId = cursor.getString(depIdIndex);
                }
                if (cursor.isNull(senderIdIndex)) {
                    Notice.senderId = null;
                } else {
                    Notice.senderId = cursor.getString(senderIdIndex);
                }
                if (cursor.isNull(senderNameIndex)) {
                    Notice.senderName = null;
                } else {
                    Notice.senderName = cursor.getString(senderNameIndex);
                }
                if (cursor.isNull(senderSexIndex)) {
                    Notice.senderSex = null;
                } else {
                    Notice.senderSex = cursor.getString(senderSexIndex);
                }
                if (cursor.isNull(senderDepPathIndex)) {
                    Notice.senderDepPath = null;
                } else {
                    Notice.senderDepPath = cursor.getString(senderDepPathIndex);
                }
                if (cursor.isNull(noticeTypeIndex)) {
                    Notice.noticeType = null;
                } else {
                    Notice.noticeType = cursor.getString(noticeTypeIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    Notice.title = null;
                } else {
                    Notice.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(contentIndex)) {
                    Notice.content = null;
                } else {
                    Notice.content = cursor.getString(contentIndex);
                }
                Notice.receiptTotal = cursor.getInt(receiptTotalIndex);
                Notice.hasConfirmCount = cursor.getInt(hasConfirmCountIndex);
                Notice.needReceipt = cursor.getInt(needReceiptIndex) != 0;
                Notice.isConfirm = cursor.getInt(isConfirmIndex) != 0;
                Notice.needSms = cursor.getInt(needSmsIndex) != 0;
                Notice.createdTime = cursor.getLong(createdTimeIndex);
                if (cursor.isNull(tagsIndex)) {
                    Notice.tags = null;
                } else {
                    Notice.tags = cursor.getString(tagsIndex);
                }
                if (cursor.isNull(attasIndex)) {
                    Notice.attas = null;
                } else {
                    Notice.attas = cursor.getString(attasIndex);
                }
                Notice.isRead = cursor.getInt(isReadIndex) != 0;
                Notice.isDelete = cursor.getInt(isDeleteIndex) != 0;
                arrayList.add(Notice);
            }
            // Holds only unconfirmed notices that need a receipt; the isRead value of each row is
            // copied but does not affect the selection.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the full rows, not a number. A row is included when another sender sent it and it
     * either needs a receipt and is unconfirmed, or needs none and is unread. For the same data,
     * its size equals the sizes of listRecordsByFolder and listRecordsByUser added together, since
     * their filters are the two branches of this one and cannot overlap.
     */
    @Override
    public List<Notice> countRecords(String sysId, String userId) {
        // Worked cases: needReceipt 1, isConfirm 0, isRead 1 is included by the first branch;
        // needReceipt 1, isConfirm 1 is left out even if unread; needReceipt 0, isRead 0 is
        // included; needReceipt 0, isRead 1 is left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from notice where sysId = ? and userId = ? and senderId != ? and ((needReceipt = 1 and isConfirm = 0) or (needReceipt = 0 and isRead = 0)) order by createdTime desc", 3);
        if (sysId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sysId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        // Position 3 again carries userId for the senderId != ? test, so notices the user sent
        // never count.
        if (userId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, userId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int noticeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sysIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sysId");
            int depIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int senderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
            int senderSexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderSex");
            int senderDepPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderDepPath");
            int noticeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeType");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int receiptTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptTotal");
            int hasConfirmCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasConfirmCount");
            int needReceiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needReceipt");
            int isConfirmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConfirm");
            int needSmsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needSms");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int attasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attas");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
            // The rows are fully read even though the selection only needs a count, so each entry
            // is a complete Notice.
            ArrayList<Notice> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Notice Notice = new Notice();
                Notice.id = cursor.getLong(idIndex);
                if (cursor.isNull(noticeIdIndex)) {
                    Notice.noticeId = null;
                } else {
                    Notice.noticeId = cursor.getString(noticeIdIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    Notice.userId = null;
                } else {
                    Notice.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(sysIdIndex)) {
                    Notice.sysId = null;
                } else {
                    Notice.sysId = cursor.getString(sysIdIndex);
                }
                if (cursor.isNull(depIdIndex)) {
                    Notice.depId = null;
                } else {
                    Notice.depId = cursor.getString(depIdIndex);
                }
                if (cursor.isNull(senderIdIndex)) {
                    Notice.senderId = null;
                } else {
                    Notice.senderId = cursor.getString(senderIdIndex);
                }
                if (cursor.isNull(senderNameIndex)) {
                    Notice.senderName = null;
                } else {
                    Notice.senderName = cursor.getString(senderNameIndex);
                }
                if (cursor.isNull(senderSexIndex)) {
                    Notice.senderSex = null;
                } else {
                    Notice.senderSex = cursor.getString(senderSexIndex);
                }
                if (cursor.isNull(senderDepPathIndex)) {
                    Notice.senderDepPath = null;
                } else {
                    Notice.senderDepPath = cursor.getString(senderDepPathIndex);
                }
                if (cursor.isNull(noticeTypeIndex)) {
                    Notice.noticeType = null;
                } else {
                    Notice.noticeType = cursor.getString(noticeTypeIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    Notice.title = null;
                } else {
                    Notice.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(contentIndex)) {
                    Notice.content = null;
                } else {
                    Notice.content = cursor.getString(contentIndex);
                }
                Notice.receiptTotal = cursor.getInt(receiptTotalIndex);
                Notice.hasConfirmCount = cursor.getInt(hasConfirmCountIndex);
                Notice.needReceipt = cursor.getInt(needReceiptIndex) != 0;
                Notice.isConfirm = cursor.getInt(isConfirmIndex) != 0;
                Notice.needSms = cursor.getInt(needSmsIndex) != 0;
                Notice.createdTime = cursor.getLong(createdTimeIndex);
                if (cursor.isNull(tagsIndex)) {
                    Notice.tags = null;
                } else {
                    Notice.tags = cursor.getString(tagsIndex);
                }
                if (cursor.isNull(attasIndex)) {
                    Notice.attas = null;
                } else {
                    Notice.attas = cursor.getString(attasIndex);
                }
                Notice.isRead = cursor.getInt(isReadIndex) != 0;
                Notice.isDelete = cursor.getInt(isDeleteIndex) != 0;
                arrayList.add(Notice);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Notices from other senders that need no receipt and are still unread, newest first; this is
     * the second branch of countRecords on its own.
     */
    @Override
    public List<Notice> listRecordsByUser(String sysId, String userId) {
        // needReceipt = 0 keeps out every receipt-required notice, even an unconfirmed and unread
        // one; those belong to listRecordsByFolder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from notice where sysId = ? and userId = ? and senderId != ? and (needReceipt = 0 and isRead = 0) order by createdTime desc", 3);
        if (sysId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sysId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        // The user id fills the senderId placeholder as well, as in the other senderId queries.
        if (userId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, userId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int noticeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sysIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sysId");
            int depIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int senderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
            int senderSexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderSex");
            int senderDepPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderDepPath");
            int noticeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeType");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int receiptTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptTotal");
            int hasConfirmCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasConfirmCount");
            int needReceiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needReceipt");
            int isConfirmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConfirm");
            int needSmsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needSms");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int attasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attas");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
            // When every matching notice has been read, the loop never runs and the empty list is
            // returned.
            ArrayList<Notice> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Notice Notice = new Notice();
                Notice.id = cursor.getLong(idIndex);
                if (cursor.isNull(noticeIdIndex)) {
                    Notice.noticeId = null;
                } else {
                    Notice.noticeId = cursor.getString(noticeIdIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    Notice.userId = null;
                } else {
                    Notice.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(sysIdIndex)) {
                    Notice.sysId = null;
                } else {
                    Notice.sysId = cursor.getString(sysIdIndex);
                }
                if (cursor.isNull(depIdIndex)) {
                    Notice.depId = null;
                } else {
                    Notice.depId = cursor.getString(depIdIndex);
                }
                if (cursor.isNull(senderIdIndex)) {
                    Notice.senderId = null;
                } else {
                    Notice.senderId = cursor.getString(senderIdIndex);
                }
                if (cursor.isNull(senderNameIndex)) {
                    Notice.senderName = null;
                } else {
                    Notice.senderName = cursor.getString(senderNameIndex);
                }
                if (cursor.isNull(senderSexIndex)) {
                    Notice.senderSex = null;
                } else {
                    Notice.senderSex = cursor.getString(senderSexIndex);
                }
                if (cursor.isNull(senderDepPathIndex)) {
                    Notice.senderDepPath = null;
                } else {
                    Notice.senderDepPath = cursor.getString(senderDepPathIndex);
                }
                if (cursor.isNull(noticeTypeIndex)) {
                    Notice.noticeType = null;
                } else {
                    Notice.noticeType = cursor.getString(noticeTypeIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    Notice.title = null;
                } else {
                    Notice.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(contentIndex)) {
                    Notice.content = null;
                } else {
                    Notice.content = cursor.getString(contentIndex);
                }
                Notice.receiptTotal = cursor.getInt(receiptTotalIndex);
                Notice.hasConfirmCount = cursor.getInt(hasConfirmCountIndex);
                Notice.needReceipt = cursor.getInt(needReceiptIndex) != 0;
                Notice.isConfirm = cursor.getInt(isConfirmIndex) != 0;
                Notice.needSms = cursor.getInt(needSmsIndex) != 0;
                Notice.createdTime = cursor.getLong(createdTimeIndex);
                if (cursor.isNull(tagsIndex)) {
                    Notice.tags = null;
                } else {
                    Notice.tags = cursor.getString(tagsIndex);
                }
                if (cursor.isNull(attasIndex)) {
                    Notice.attas = null;
                } else {
                    Notice.attas = cursor.getString(attasIndex);
                }
                Notice.isRead = cursor.getInt(isReadIndex) != 0;
                Notice.isDelete = cursor.getInt(isDeleteIndex) != 0;
                arrayList.add(Notice);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Every notice for this system and user except the ones the user sent, newest first, whatever
     * its read, confirm or receipt state.
     */
    @Override
    public List<Notice> listRecordsByGroup(String sysId, String userId) {
        // Only the senderId test filters beyond the two ids; a NULL senderId still fails != and is
        // left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from notice where sysId = ? and userId = ? and senderId != ? order by createdTime desc", 3);
        if (sysId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sysId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        // userId is bound at position 3, so the sender comparison is against the same user.
        if (userId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, userId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int noticeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sysIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sysId");
            int depIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int senderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
            int senderSexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderSex");
            int senderDepPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderDepPath");
            int noticeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeType");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int receiptTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptTotal");
            int hasConfirmCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasConfirmCount");
            int needReceiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needReceipt");
            int isConfirmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConfirm");
            int needSmsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needSms");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int attasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attas");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
            // Read state is copied as stored, so callers can tell read from unread entries without
            // another query.
            ArrayList<Notice> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Notice Notice = new Notice();
                Notice.id = cursor.getLong(idIndex);
                if (cursor.isNull(noticeIdIndex)) {
                    Notice.noticeId = null;
                } else {
                    Notice.noticeId = cursor.getString(noticeIdIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    Notice.userId = null;
                } else {
                    Notice.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(sysIdIndex)) {
                    Notice.sysId = null;
                } else {
                    Notice.sysId = cursor.getString(sysIdIndex);
                }
                if (cursor.isNull(depIdIndex)) {
                    Notice.depId = null;
                } else {
                    Notice.depId = cursor.getString(depIdIndex);
                }
                if (cursor.isNull(senderIdIndex)) {
                    Notice.senderId = null;
                } else {
                    Notice.senderId = cursor.getString(senderIdIndex);
                }
                if (cursor.isNull(senderNameIndex)) {
                    Notice.senderName = null;
                } else {
                    Notice.senderName = cursor.getString(senderNameIndex);
                }
                if (cursor.isNull(senderSexIndex)) {
                    Notice.senderSex = null;
                } else {
                    Notice.senderSex = cursor.getString(senderSexIndex);
                }
                if (cursor.isNull(senderDepPathIndex)) {
                    Notice.senderDepPath = null;
                } else {
                    Notice.senderDepPath = cursor.getString(senderDepPathIndex);
                }
                if (cursor.isNull(noticeTypeIndex)) {
                    Notice.noticeType = null;
                } else {
                    Notice.noticeType = cursor.getString(noticeTypeIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    Notice.title = null;
                } else {
                    Notice.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(contentIndex)) {
                    Notice.content = null;
                } else {
                    Notice.content = cursor.getString(contentIndex);
                }
                Notice.receiptTotal = cursor.getInt(receiptTotalIndex);
                Notice.hasConfirmCount = cursor.getInt(hasConfirmCountIndex);
                Notice.needReceipt = cursor.getInt(needReceiptIndex) != 0;
                Notice.isConfirm = cursor.getInt(isConfirmIndex) != 0;
                Notice.needSms = cursor.getInt(needSmsIndex) != 0;
                Notice.createdTime = cursor.getLong(createdTimeIndex);
                if (cursor.isNull(tagsIndex)) {
                    Notice.tags = null;
                } else {
                    Notice.tags = cursor.getString(tagsIndex);
                }
                if (cursor.isNull(attasIndex)) {
                    Notice.attas = null;
                } else {
                    Notice.attas = cursor.getString(attasIndex);
                }
                Notice.isRead = cursor.getInt(isReadIndex) != 0;
                Notice.isDelete = cursor.getInt(isDeleteIndex) != 0;
                arrayList.add(Notice);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Notices stored for this user whose senderId equals the user id, newest first. Together with
     * listRecordsByGroup, every row of listRecords with a non-NULL senderId appears in exactly one
     * of the two results.
     */
    @Override
    public List<Notice> listRecordsByOwner(String sysId, String userId) {
        // senderId = ? uses the userId bound at position 3, so a null userId matches no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from notice where sysId = ? and userId = ? and senderId = ? order by createdTime desc", 3);
        if (sysId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sysId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        if (userId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, userId);
        }
        this.database.assertNotSuspendingTransaction();
        // Same cursor setup as the other readers: not copied, no cancellation signal, closed in
        // finally.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int noticeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sysIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sysId");
            int depIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int senderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
            int senderSexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderSex");
            int senderDepPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderDepPath");
            int noticeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticeType");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int receiptTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptTotal");
            int hasConfirmCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasConfirmCount");
            int needReceiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needReceipt");
            int isConfirmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConfirm");
            int needSmsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needSms");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int attasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attas");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
            // Empty when the user sent no notices under this system.
            ArrayList<Notice> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Notice Notice = new Notice();
                Notice.id = cursor.getLong(idIndex);
                if (cursor.isNull(noticeIdIndex)) {
                    Notice.noticeId = null;
                } else {
                    Notice.noticeId = cursor.getString(noticeIdIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    Notice.userId = null;
                } else {
                    Notice.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(sysIdIndex)) {
                    Notice.sysId = null;
                } else {
                    Notice.sysId = cursor.getString(sysIdIndex);
                }
                if (cursor.isNull(depIdIndex)) {
                    Notice.depId = null;
                } else {
                    Notice.depId = cursor.getString(depIdIndex);
                }
                if (cursor.isNull(senderIdIndex)) {
                    Notice.senderId = null;
                } else {
                    Notice.senderId = cursor.getString(senderIdIndex);
                }
                if (cursor.isNull(senderNameIndex)) {
                    Notice.senderName = null;
                } else {
                    Notice.senderName = cursor.getString(senderNameIndex);
                }
                if (cursor.isNull(senderSexIndex)) {
                    Notice.senderSex = null;
                } else {
                    Notice.senderSex = cursor.getString(senderSexIndex);
                }
                if (cursor.isNull(senderDepPathIndex)) {
                    Notice.senderDepPath = null;
                } else {
                    Notice.senderDepPath = cursor.getString(senderDepPathIndex);
                }
                if (cursor.isNull(noticeTypeIndex)) {
                    Notice.noticeType = null;
                } else {
                    Notice.noticeType = cursor.getString(noticeTypeIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    Notice.title = null;
                } else {
                    Notice.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(contentIndex)) {
                    Notice.content = null;
                } else {
                    Notice.content = cursor.getString(contentIndex);
                }
                Notice.receiptTotal = cursor.getInt(receiptTotalIndex);
                Notice.hasConfirmCount = cursor.getInt(hasConfirmCountIndex);
                Notice.needReceipt = cursor.getInt(needReceiptIndex) != 0;
                Notice.isConfirm = cursor.getInt(isConfirmIndex) != 0;
                Notice.needSms = cursor.getInt(needSmsIndex) != 0;
                Notice.createdTime = cursor.getLong(createdTimeIndex);
                if (cursor.isNull(tagsIndex)) {
                    Notice.tags = null;
                } else {
                    Notice.tags = cursor.getString(tagsIndex);
                }
                if (cursor.isNull(attasIndex)) {
                    Notice.attas = null;
                } else {
                    Notice.attas = cursor.getString(attasIndex);
                }
                Notice.isRead = cursor.getInt(isReadIndex) != 0;
                Notice.isDelete = cursor.getInt(isDeleteIndex) != 0;
                arrayList.add(Notice);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Writes both counters onto the notice matching the three ids and returns the number of rows
     * changed, which is 0 when no row matches or any id is null. Example: updateStatus(s, u, n, 3,
     * 10) leaves hasConfirmCount 3 and receiptTotal 10 on that row and returns 1 if one row
     * matched. The values are stored as given.
     */
    @Override
    public int updateStatus(String sysId, String userId, String noticeId, int hasConfirmCount, int receiptTotal) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateConfirmStatement.acquire();
        // The counts take positions 1 and 2, ahead of the ids, in the order of the SET clause.
        acquire.bindLong(1, hasConfirmCount);
        acquire.bindLong(2, receiptTotal);
        // A null id becomes SQL NULL and matches nothing, so the return value is then 0.
        if (sysId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, sysId);
        }
        if (userId == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, userId);
        }
        if (noticeId == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, noticeId);
        }
        this.database.beginTransaction();
        try {
            // Taken before the commit, but handed to the caller only after endTransaction in
            // finally has run.
            int i = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return i;
        } finally {
            this.database.endTransaction();
            // Always released, even when the update throws, so updateConfirmStatement can be
            // reused.
            this.updateConfirmStatement.release(acquire);
        }
    }

    /**
     * Inserts one notice in its own transaction. A constraint conflict throws out of insert,
     * skipping setTransactionSuccessful, so nothing is stored. The row id SQLite assigns is
     * neither returned nor written back to the Notice.
     */
    @Override
    public void insertRecord(Notice Notice) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // For a Notice with id 0, the nullif in the INSERT passes NULL as the id.
            this.insertionAdapter.insert(Notice);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals Notice.id through deletionAdapter and returns how many rows
     * were removed; no other field of the notice is written to the table.
     */
    @Override
    public int updateRecord(Notice Notice) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the affected row count. For a Notice whose id is not in the table
            // this is 0, and the empty transaction still commits.
            int i = 0 + this.deletionAdapter.handle(Notice);
            this.database.setTransactionSuccessful();
            return i;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns an immutable empty list; trying to add to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }
}
