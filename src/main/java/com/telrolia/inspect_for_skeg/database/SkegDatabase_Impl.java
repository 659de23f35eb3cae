package com.telrolia.inspect_for_skeg.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import issue.IssueAppendDaoImpl;
import issue.IssueRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of SkegDatabase (what Room's processor generates): the issueAppend table at
 * schema version 2, the version IssueAppendMigration ends at.
 */
public final class SkegDatabase_Impl extends SkegDatabase {

  /**
   * Written into room_master_table and passed as both identity hashes. It has to change together
   * with the issueAppend columns, or Room rejects the stored schema.
   */
  private static final String IDENTITY_HASH = "5b1e7c0d9a2f4e63b8c17d2a6f0e9b34";

  private volatile IssueRepository _skegDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2. Opening an older file needs a migration ending at 2.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // orgId, userId and reservoirId are the only nullable columns. Any column change must also
        // be made in onValidateSchema below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `issueAppend` (`id` TEXT NOT NULL, `orgId` TEXT, `userId` TEXT, `reservoirId` TEXT, `projectId` TEXT NOT NULL, `reservoirName` TEXT NOT NULL, `time` INTEGER NOT NULL, `waterLevel` TEXT NOT NULL, `importItem` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 holds the hash. INSERT OR REPLACE keeps that single row current.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `issueAppend`");
        // mCallbacks is null when no callbacks were registered.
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
        // The database is stored and the tracker set up before user callbacks run, so they can use
        // both.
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
        // Removes full-text sync triggers before migrations run. issueAppend is not full-text.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Must match the CREATE statement column for column, including nullability and the key on
        // id. The expected table has no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(9);
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("reservoirId", new TableInfo.Column("reservoirId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("projectId", new TableInfo.Column("projectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("reservoirName", new TableInfo.Column("reservoirName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("waterLevel", new TableInfo.Column("waterLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("importItem", new TableInfo.Column("importItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("issueAppend", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "issueAppend");
        if (!_info.equals(_existing)) {
          // The message names the table and entity, then lists the expected and found table info.
          return new RoomOpenHelper.ValidationResult(false, "issueAppend(skeg.importer.IssueAppend).\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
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
    // Only writes to issueAppend notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "issueAppend");
  }

  @Override
  public void clearAllTables() {
    // This method throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `issueAppend`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the write-ahead log is folded into the main file.
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IssueRepository getSkegDao() {
    // Double-checked creation on a volatile field gives one DAO per database, and the lock is
    // skipped once the DAO exists.
    if (_skegDao != null) {
      return _skegDao;
    }
    synchronized (this) {
      if (_skegDao == null) {
        _skegDao = new IssueAppendDaoImpl(this);
      }
      return _skegDao;
    }
  }
}
