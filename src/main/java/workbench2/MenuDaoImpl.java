/*
 * Implements MenuDao with direct SQL against the workbenchmenu table, turning each BadgeItem into
 * twenty bound columns on write and back into a fresh BadgeItem per cursor row on read. The
 * constructor prepares one reusable insertion adapter and one shared delete statement over the
 * given database, while each query method borrows a pooled RoomSQLiteQuery per call and returns
 * it, together with its cursor, in a finally block. The two write methods run inside their own
 * transaction, so a failed batch or delete leaves the table unchanged. Each of the five MenuDao
 * methods first checks that it is not running inside a suspending transaction, and each query
 * returns a new, possibly empty list, never null.
 */
package workbench2;

import android.database.Cursor;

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

import entity.BadgeItem;

public final class MenuDaoImpl implements MenuDao {
    /**
     * Database that every statement and query runs on; it also supplies the begin, success and end
     * calls that wrap the two write methods.
     */
    public final RoomDatabase db;

    /**
     * Builds and binds the INSERT for one BadgeItem at a time; insertAll passes it the whole list
     * and it repeats the bind-and-execute step for each item on one compiled statement.
     */
    public final EntityInsertionAdapter<BadgeItem> insertionAdapter;

    /**
     * Reusable compiled DELETE. Only one caller holds it at a time, and a concurrent caller gets a
     * freshly compiled statement instead, so deleteMenus must release it when done.
     */
    public final SharedSQLiteStatement deleteStatement;

    /**
     * Only stores the database and defines the SQL text; each statement is compiled the first time
     * it is acquired, not here.
     */
    public MenuDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<BadgeItem>(database) {
            @Override
            public String createQuery() {
                // The column list and the placeholders run in the same order, and bind below
                // depends on it: position 1 is id and 20 is badgeCount. nullif(?, 0) stores an id
                // of 0 as NULL while any other id is written as given. OR ABORT makes a constraint
                // violation throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `workbenchmenu` (`id`,`appId`,`depId`,`groupId`,`groupName`,`groupSort`,`menuId`,`menuParentId`,`iconUrl`,`name`,`route`,`url`,`menuType`,`menuSort`,`andPkg`,`andApkUrl`,`andScheme`,`userId`,`status`,`badgeCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per item with the same compiled statement; all twenty placeholders are
            // bound on every call, so no value from the previous item can carry over into the next
            // row.
            @Override
            public void bind(SupportSQLiteStatement stmt, BadgeItem value) {
                // Bound as the raw number; the nullif in the SQL decides what is stored, e.g. 0
                // becomes NULL and 42 stays 42.
                stmt.bindLong(1, value.id);
                // Each string column takes an explicit bindNull when its field is null, because
                // the Android framework statement rejects a null String passed to bindString.
                if (value.appId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.appId);
                }
                if (value.depId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.depId);
                }
                if (value.groupId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.groupId);
                }
                if (value.groupName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.groupName);
                }
                // The numeric columns, groupSort here and menuType, menuSort, status and
                // badgeCount below, are bound without any null check.
                stmt.bindLong(6, value.groupSort);
                if (value.menuId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.menuId);
                }
                if (value.menuParentId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.menuParentId);
                }
                if (value.iconUrl == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.iconUrl);
                }
                if (value.name == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.name);
                }
                if (value.route == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.route);
                }
                if (value.url == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.url);
                }
                // menuType and menuSort sit at 13 and 14, between url and andPkg, mirroring their
                // place in the column list above.
                stmt.bindLong(13, value.menuType);
                stmt.bindLong(14, value.menuSort);
                if (value.andPkg == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.andPkg);
                }
                if (value.andApkUrl == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.andApkUrl);
                }
                if (value.andScheme == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.andScheme);
                }
                if (value.userId == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.userId);
                }
                stmt.bindLong(19, value.status);
                // Last placeholder. Adding a column means extending the SQL column list, this bind
                // sequence and the cursor mapping in all three queries together.
                stmt.bindLong(20, value.badgeCount);
            }
        };
        // Deletes by exact match on all three scope columns. A null argument is bound as NULL, and
        // because NULL = NULL is not true in SQL, such a call removes no rows.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from workbenchmenu where appId = ? and depId = ? and userId = ?";
            }
        };
    }

    @Override
    public void insertAll(List<BadgeItem> bannerList) {
        // Room check that throws when called from within a coroutine-based suspending transaction,
        // where these blocking calls are not allowed.
        db.assertNotSuspendingTransaction();
        // The transaction makes the batch one unit: if any item fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back every earlier insert of this call. Inside an outer
        // transaction, as in MenuRepository.replaceMenus, this one is nested and the outer
        // transaction decides whether anything is committed.
        db.beginTransaction();
        try {
            // An empty list executes nothing and leaves an empty transaction to commit.
            insertionAdapter.insert(bannerList);
            // Reached only if no insert threw, so success is marked only after every item has been
            // written.
            db.setTransactionSuccessful();
        } finally {
            // Runs even after an exception, so the transaction is always closed; without the
            // success mark it rolls back.
            db.endTransaction();
        }
    }

    @Override
    public void deleteMenus(String appId, String depId, String userId) {
        db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, or a fresh one if another caller currently holds
        // it.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // Placeholder order follows the SQL text: appId, then depId, then userId.
        int _argIndex = 1;
        if (appId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appId);
        }
        _argIndex = 2;
        if (depId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, depId);
        }
        _argIndex = 3;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        // Binding happens before the transaction opens; only the execution itself is wrapped.
        db.beginTransaction();
        try {
            // The count of removed rows is discarded; a scope with no matching rows is not an
            // error.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement is
            // free for the next caller; if it were never released, every later call would compile
            // a new statement.
            deleteStatement.release(_stmt);
        }
    }

    /**
     * Returns the children of menuParentId within one appId, depId and userId, sorted by groupSort
     * and then menuSort. For example, rows (groupSort 1, menuSort 2), (1, 1) and (0, 5) come back
     * as (0, 5), (1, 1), (1, 2).
     */
    @Override
    public List<BadgeItem> findMenusByParent(String appId, String depId, String userId,
                                             String menuParentId) {
        final String _sql = "select * from workbenchmenu where menuParentId = ? and appId = ? and depId = ? and userId = ? order by groupSort asc,menuSort asc";
        // Borrows a pooled query object sized for four arguments; the finally block must release
        // it so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Binding order differs from the parameter order: menuParentId comes first because it is
        // the first placeholder in the SQL, followed by appId, depId and userId.
        int _argIndex = 1;
        // A null menuParentId is bound as NULL, and menuParentId = NULL matches no row, so this
        // method cannot fetch rows that have no parent.
        if (menuParentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, menuParentId);
        }
        _argIndex = 2;
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        _argIndex = 3;
        if (depId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, depId);
        }
        _argIndex = 4;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The check comes after binding but still before any database access.
        db.assertNotSuspendingTransaction();
        // Runs the query without first copying the cursor into memory (false) and without a
        // cancellation signal (null), so all rows are read straight from the live cursor before it
        // is closed.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException, and the finally block still closes the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "depId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSort");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfMenuParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuParentId");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menuType");
            final int _cursorIndexOfMenuSort = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSort");
            final int _cursorIndexOfAndPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "andPkg");
            final int _cursorIndexOfAndApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "andApkUrl");
            final int _cursorIndexOfAndScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "andScheme");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
            // Sized from the row count; a query with no matches yields an empty list rather than
            // null.
            final List<BadgeItem> _result = new ArrayList<BadgeItem>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once and is
            // never entered for an empty result.
            while (_cursor.moveToNext()) {
                final BadgeItem _item;
                // Each row gets a new object, so callers can keep or change the returned items
                // independently.
                _item = new BadgeItem();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                // Each text column follows this isNull-then-getString pattern and becomes a null
                // field for a stored NULL; the numeric columns are read without such a check.
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _item.appId = null;
                } else {
                    _item.appId = _cursor.getString(_cursorIndexOfAppId);
                }
                if (_cursor.isNull(_cursorIndexOfDepId)) {
                    _item.depId = null;
                } else {
                    _item.depId = _cursor.getString(_cursorIndexOfDepId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _item.groupName = null;
                } else {
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                _item.groupSort = _cursor.getInt(_cursorIndexOfGroupSort);
                if (_cursor.isNull(_cursorIndexOfMenuId)) {
                    _item.menuId = null;
                } else {
                    _item.menuId = _cursor.getString(_cursorIndexOfMenuId);
                }
                if (_cursor.isNull(_cursorIndexOfMenuParentId)) {
                    _item.menuParentId = null;
                } else {
                    _item.menuParentId = _cursor.getString(_cursorIndexOfMenuParentId);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.iconUrl = null;
                } else {
                    _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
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
                _item.menuType = _cursor.getInt(_cursorIndexOfMenuType);
                _item.menuSort = _cursor.getInt(_cursorIndexOfMenuSort);
                if (_cursor.isNull(_cursorIndexOfAndPkg)) {
                    _item.andPkg = null;
                } else {
                    _item.andPkg = _cursor.getString(_cursorIndexOfAndPkg);
                }
                if (_cursor.isNull(_cursorIndexOfAndApkUrl)) {
                    _item.andApkUrl = null;
                } else {
                    _item.andApkUrl = _cursor.getString(_cursorIndexOfAndApkUrl);
                }
                if (_cursor.isNull(_cursorIndexOfAndScheme)) {
                    _item.andScheme = null;
                } else {
                    _item.andScheme = _cursor.getString(_cursorIndexOfAndScheme);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.badgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
                // Items are appended in cursor order, which is the SQL ORDER BY order.
                _result.add(_item);
            }
            // Returned from inside try; the finally block still closes the cursor and releases the
            // query before the caller gets the list.
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, on both normal
            // return and exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row per distinct groupId in the scope, ordered by groupSort. MenuRepository
     * reads only groupName and groupId from these rows.
     */
    @Override
    public List<BadgeItem> findGroups(String appId, String depId, String userId) {
        // With select * and group by, SQLite keeps one row per groupId and fills the other columns
        // from one row of that group, with no rule for which. For example, if group G holds menus
        // with groupSort 1 and 3, the returned row may carry either value, and that value decides
        // where G sorts. All rows whose groupId is NULL fall into a single group.
        final String _sql = "select * from workbenchmenu where appId = ? and depId = ? and userId = ? group by groupId order by groupSort asc";
        // Three arguments, bound in SQL order: appId, depId, userId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        _argIndex = 2;
        if (depId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, depId);
        }
        _argIndex = 3;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Checked before the database is touched, after the arguments are bound.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Same name-based column lookup as findMenusByParent; all twenty columns are present
            // because the query selects every column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "depId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSort");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfMenuParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuParentId");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menuType");
            final int _cursorIndexOfMenuSort = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSort");
            final int _cursorIndexOfAndPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "andPkg");
            final int _cursorIndexOfAndApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "andApkUrl");
            final int _cursorIndexOfAndScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "andScheme");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
            // Empty when the scope has no rows, in which case getMenuGroups returns an empty list.
            final List<BadgeItem> _result = new ArrayList<BadgeItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BadgeItem _item;
                _item = new BadgeItem();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _item.appId = null;
                } else {
                    _item.appId = _cursor.getString(_cursorIndexOfAppId);
                }
                if (_cursor.isNull(_cursorIndexOfDepId)) {
                    _item.depId = null;
                } else {
                    _item.depId = _cursor.getString(_cursorIndexOfDepId);
                }
                // May yield null for the single group that collects rows without a groupId.
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _item.groupName = null;
                } else {
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                _item.groupSort = _cursor.getInt(_cursorIndexOfGroupSort);
                if (_cursor.isNull(_cursorIndexOfMenuId)) {
                    _item.menuId = null;
                } else {
                    _item.menuId = _cursor.getString(_cursorIndexOfMenuId);
                }
                if (_cursor.isNull(_cursorIndexOfMenuParentId)) {
                    _item.menuParentId = null;
                } else {
                    _item.menuParentId = _cursor.getString(_cursorIndexOfMenuParentId);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.iconUrl = null;
                } else {
                    _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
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
                _item.menuType = _cursor.getInt(_cursorIndexOfMenuType);
                _item.menuSort = _cursor.getInt(_cursorIndexOfMenuSort);
                if (_cursor.isNull(_cursorIndexOfAndPkg)) {
                    _item.andPkg = null;
                } else {
                    _item.andPkg = _cursor.getString(_cursorIndexOfAndPkg);
                }
                if (_cursor.isNull(_cursorIndexOfAndApkUrl)) {
                    _item.andApkUrl = null;
                } else {
                    _item.andApkUrl = _cursor.getString(_cursorIndexOfAndApkUrl);
                }
                if (_cursor.isNull(_cursorIndexOfAndScheme)) {
                    _item.andScheme = null;
                } else {
                    _item.andScheme = _cursor.getString(_cursorIndexOfAndScheme);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.badgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
                _result.add(_item);
            }
            // One element per group, in groupSort order of each group's chosen row.
            return _result;
        } finally {
            // Closed and released on every path, as in the other two queries.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the direct entries of one group: rows in the scope whose groupId equals the argument
     * and whose menuParentId equals their own groupId, sorted by menuSort. A row in group G whose
     * parent is G is included; a row in G whose parent is some other menu id is not, so deeper
     * levels need findMenusByParent.
     */
    @Override
    public List<BadgeItem> findGroupMenus(String appId, String depId, String userId,
                                          String groupId) {
        // menuParentId = groupId compares two columns of the same row and takes no argument, which
        // is why there are four placeholders, not five.
        final String _sql = "select * from workbenchmenu where appId = ? and depId = ? and userId = ? and menuParentId = groupId and groupId = ? order by menuSort asc";
        // Four arguments, matching the four placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        _argIndex = 2;
        if (depId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, depId);
        }
        _argIndex = 3;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // groupId fills the fourth and last placeholder, after the three scope values.
        _argIndex = 4;
        // A null groupId matches nothing, so a group made of rows with NULL groupId always gets an
        // empty list here.
        if (groupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupId);
        }
        // Checked before the query runs, as in the other lookups.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "depId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSort");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfMenuParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuParentId");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menuType");
            final int _cursorIndexOfMenuSort = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSort");
            final int _cursorIndexOfAndPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "andPkg");
            final int _cursorIndexOfAndApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "andApkUrl");
            final int _cursorIndexOfAndScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "andScheme");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
            // Sized from the row count, so the list is never resized while it is filled.
            final List<BadgeItem> _result = new ArrayList<BadgeItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BadgeItem _item;
                _item = new BadgeItem();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _item.appId = null;
                } else {
                    _item.appId = _cursor.getString(_cursorIndexOfAppId);
                }
                if (_cursor.isNull(_cursorIndexOfDepId)) {
                    _item.depId = null;
                } else {
                    _item.depId = _cursor.getString(_cursorIndexOfDepId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _item.groupName = null;
                } else {
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                _item.groupSort = _cursor.getInt(_cursorIndexOfGroupSort);
                if (_cursor.isNull(_cursorIndexOfMenuId)) {
                    _item.menuId = null;
                } else {
                    _item.menuId = _cursor.getString(_cursorIndexOfMenuId);
                }
                // For every returned row, menuParentId and groupId both equal the groupId argument
                // and are non-null, since the WHERE clause requires equality with it.
                if (_cursor.isNull(_cursorIndexOfMenuParentId)) {
                    _item.menuParentId = null;
                } else {
                    _item.menuParentId = _cursor.getString(_cursorIndexOfMenuParentId);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.iconUrl = null;
                } else {
                    _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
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
                _item.menuType = _cursor.getInt(_cursorIndexOfMenuType);
                _item.menuSort = _cursor.getInt(_cursorIndexOfMenuSort);
                if (_cursor.isNull(_cursorIndexOfAndPkg)) {
                    _item.andPkg = null;
                } else {
                    _item.andPkg = _cursor.getString(_cursorIndexOfAndPkg);
                }
                if (_cursor.isNull(_cursorIndexOfAndApkUrl)) {
                    _item.andApkUrl = null;
                } else {
                    _item.andApkUrl = _cursor.getString(_cursorIndexOfAndApkUrl);
                }
                if (_cursor.isNull(_cursorIndexOfAndScheme)) {
                    _item.andScheme = null;
                } else {
                    _item.andScheme = _cursor.getString(_cursorIndexOfAndScheme);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.badgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
                _result.add(_item);
            }
            // Entries appear in ascending menuSort order; rows with equal menuSort have no fixed
            // order.
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor closes, even when mapping a row throws.
            _statement.release();
        }
    }

    /**
     * Reports that no type converters are needed here; every column is bound and read directly as
     * a string or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
