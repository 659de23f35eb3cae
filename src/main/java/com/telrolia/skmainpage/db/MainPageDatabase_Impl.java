package com.telrolia.skmainpage.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrolia.skmainpage.db.dao.InspectTaskDao;
import com.telrolia.skmainpage.db.dao.InspectTaskDao_Impl;
import com.telrolia.skmainpage.db.dao.ReservoirDao;
import com.telrolia.skmainpage.db.dao.ReservoirDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of MainPageDatabase (what Room's processor generates): the tables reservoir
 * and inspect_task (the inspection tasks kept per organisation, user and reservoir), at schema
 * version 5; MainPageDatabase's migrations bring files of versions 1 to 4 to it.
 */
public final class MainPageDatabase_Impl extends MainPageDatabase {

    /**
     * Room writes this hash into room_master_table when it creates the file and compares it with
     * the stored value on every open. It must change whenever the table definitions below change,
     * or an old file is taken as matching.
     */
    private static final String IDENTITY_HASH = "8e2c4d6a1b3f5e7d9c0a2b4d6f8e1c3a";

    /**
     * The getters read these fields without the lock first, so they are volatile; that way a DAO
     * built on another thread is seen fully constructed.
     */
    private volatile ReservoirDao _reservoirDao;

    private volatile InspectTaskDao _inspectTaskDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 5 is the schema version. A file at a lower version has to be migrated to it before
        // onOpen runs.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column names, types and NOT NULL flags here must match the reservoir columns
                // listed in onValidateSchema, or validation fails after a migration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reservoir` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` TEXT, `userId` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `enableDistance` TEXT, `filePath` TEXT, `resName` TEXT, `resTypeName` TEXT, `resLoc` TEXT, `resType` TEXT, `resCode` TEXT, `route` TEXT, `url` TEXT, `projectId` TEXT, `areaCode` TEXT, `areaName` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inspect_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orgId` TEXT, `uid` TEXT, `reservoirId` TEXT, `detail` TEXT, `inspectDurationText` TEXT, `inspectObject` TEXT, `inspectStatus` INTEGER NOT NULL, `localInspectStatus` INTEGER NOT NULL, `inspectStatusName` TEXT, `inspectTypeName` TEXT, `projectName` TEXT, `projectId` TEXT, `statusName` TEXT, `status` INTEGER NOT NULL, `title` TEXT, `tm` TEXT, `userName` TEXT, `operators` TEXT, `problemTypeObj` TEXT, `planId` TEXT, `inspectId` TEXT, `ruleId` TEXT, `beginTime` TEXT, `endTime` TEXT, `timeNumber` INTEGER NOT NULL, `enableSign` INTEGER NOT NULL, `effectiveTime` INTEGER NOT NULL, `increasePatrol` INTEGER NOT NULL, `temporaryInspect` INTEGER NOT NULL, `isEasy` INTEGER NOT NULL, `forceReport` INTEGER NOT NULL, `photoMark` INTEGER NOT NULL)");
                // Room keeps its hash in row 42 of this table; INSERT OR REPLACE keeps that a
                // single row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration. Callbacks are told only after both tables are
                // gone.
                _db.execSQL("DROP TABLE IF EXISTS `reservoir`");
                _db.execSQL("DROP TABLE IF EXISTS `inspect_task`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so a
                // callback's onOpen can already query through Room.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity is the reservoir column count: id, orgId, userId, lon and lat, plus
                // 12 TEXT columns, makes 17.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(17);
                // Position 1 marks id as the primary key and 0 means not in the key. notNull true
                // matches the NOT NULL in the CREATE statement.
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                for (String text : new String[]{"enableDistance", "filePath", "resName", "resTypeName", "resLoc", "resType",
                        "resCode", "route", "url", "projectId", "areaCode", "areaName"}) {
                    _columns.put(text, new TableInfo.Column(text, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                final TableInfo _info = new TableInfo("reservoir", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "reservoir");
                // Any difference in columns, foreign keys or indices gives an invalid result, and
                // Room then fails the open with this Expected/Found text.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "reservoir(com.telrolia.skmainpage.db.model.Reservoir).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file is opened under configuration.name; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these two tables are observed. The empty maps mean no FTS shadow tables and no
        // views to follow.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "reservoir", "inspect_task");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the deletes, the checkpoint and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `reservoir`");
            _db.execSQL("DELETE FROM `inspect_task`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so the WAL content lands in the main file.
            // VACUUM is skipped while an outer transaction is still open on this thread, because
            // SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ReservoirDao getReservoirDao() {
        // Fast path with no lock. The second null check inside the lock stops two threads from
        // each building a DAO on first use.
        if (_reservoirDao != null) {
            return _reservoirDao;
        }
        synchronized (this) {
            if (_reservoirDao == null) {
                _reservoirDao = new ReservoirDao_Impl(this);
            }
            return _reservoirDao;
        }
    }

    @Override
    public InspectTaskDao getInspectTaskDao() {
        if (_inspectTaskDao != null) {
            return _inspectTaskDao;
        }
        synchronized (this) {
            if (_inspectTaskDao == null) {
                _inspectTaskDao = new InspectTaskDao_Impl(this);
            }
            return _inspectTaskDao;
        }
    }
}
