package com.telrolia.ecloudinspectbase.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.inspect.dao.AttachmentDaoImpl;
import app.inspect.dao.AttachmentRepository;
import app.inspect.dao.InspectDao_Impl;
import app.inspect.dao.InspectRepository;
import app.inspect.dao.ReportDaoImpl;
import app.inspect.dao.ReportRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of InspectDatabase (what Room's processor generates): the inspect, report
 * and attachment tables at schema version 5, the version Migration4To5 ends at.
 */
public final class InspectDatabase_Impl extends InspectDatabase {

  /**
   * This hash is written into room_master_table and passed as both identity hashes. It has to
   * change together with any change to the column arrays below, or Room rejects the stored schema.
   */
  private static final String IDENTITY_HASH = "9d3c52a4e1b07f68c2a5d4e3f1b2c7a8";

  /** Columns of each table: name, SQL type, not null, primary key position. */
  private static final Object[][] INSPECT_COLUMNS = {
      {"id", "TEXT", true, 1}, {"orgId", "TEXT", true, 0}, {"inspectId", "TEXT", false, 0},
      {"inspectType", "TEXT", true, 0}, {"beginLoc", "TEXT", false, 0}, {"endLoc", "TEXT", false, 0},
      {"userInfo", "TEXT", true, 0}, {"project", "TEXT", false, 0}, {"extend", "TEXT", true, 0},
      {"duration", "TEXT", true, 0}, {"distance", "REAL", true, 0}, {"beginTime", "INTEGER", true, 0},
      {"endTime", "INTEGER", false, 0}, {"isUpload", "INTEGER", true, 0}};

  private static final Object[][] REPORT_COLUMNS = {
      {"id", "TEXT", true, 1}, {"inspectId", "TEXT", true, 0}, {"reportLoc", "TEXT", false, 0},
      {"reportTime", "INTEGER", true, 0}, {"reportCustom", "TEXT", false, 0}, {"extend", "TEXT", false, 0},
      {"reportType", "TEXT", false, 0}, {"uploadType", "INTEGER", true, 0}, {"assignCustom", "TEXT", false, 0},
      {"selfCustom", "TEXT", false, 0}, {"isUploaded", "INTEGER", true, 0}};

  private static final Object[][] ATTACHMENT_COLUMNS = {
      {"id", "TEXT", true, 1}, {"reportId", "TEXT", false, 0}, {"path", "TEXT", true, 0},
      {"sandboxPath", "TEXT", false, 0}, {"url", "TEXT", false, 0}, {"type", "INTEGER", true, 0},
      {"time", "INTEGER", true, 0}, {"key", "TEXT", false, 0}, {"isUpload", "INTEGER", true, 0}};

  private volatile InspectRepository _inspectDao;

  private volatile ReportRepository _reportDao;

  private volatile AttachmentRepository _attachmentDao;

  /**
   * The same arrays drive both table creation and validation, so the two cannot differ. Only the
   * column at position 1 goes into PRIMARY KEY, so each array needs exactly one such column. For
   * example, {"id","TEXT",true,1},{"path","TEXT",true,0} gives CREATE TABLE IF NOT EXISTS `t`
   * (`id` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`id`)).
   */
  private static String createTableSql(String table, Object[][] columns) {
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table).append("` (");
    String primaryKey = null;
    for (int i = 0; i < columns.length; i++) {
      Object[] column = columns[i];
      if (i > 0) {
        sql.append(", ");
      }
      sql.append('`').append(column[0]).append("` ").append(column[1]);
      // Index 2 must hold a Boolean and index 3 an Integer, or these casts throw
      // ClassCastException.
      if ((Boolean) column[2]) {
        sql.append(" NOT NULL");
      }
      if ((Integer) column[3] == 1) {
        primaryKey = (String) column[0];
      }
    }
    sql.append(", PRIMARY KEY(`").append(primaryKey).append("`))");
    return sql.toString();
  }

  /**
   * The expected table has no foreign keys and no indices. An index or foreign key on the real
   * table fails validation.
   */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table,
      Object[][] columns, String entity) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length);
    for (Object[] column : columns) {
      _columns.put((String) column[0], new TableInfo.Column((String) column[0], (String) column[1],
          (Boolean) column[2], (Integer) column[3], null, TableInfo.CREATED_FROM_ENTITY));
    }
    final TableInfo _info = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, table);
    if (!_info.equals(_existing)) {
      // The message names the table and entity, then lists the expected and found table info.
      return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
          + " Expected:\n" + _info + "\n"
          + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 5. Opening an older file needs a migration ending at 5.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(createTableSql("inspect", INSPECT_COLUMNS));
        _db.execSQL(createTableSql("report", REPORT_COLUMNS));
        _db.execSQL(createTableSql("attachment", ATTACHMENT_COLUMNS));
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 holds the hash. INSERT OR REPLACE keeps that single row current.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `inspect`");
        _db.execSQL("DROP TABLE IF EXISTS `report`");
        _db.execSQL("DROP TABLE IF EXISTS `attachment`");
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
        // Removes full-text sync triggers before migrations run. No table here is full-text.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Tables are checked in this order. The first mismatch is returned and later tables are
        // not checked.
        RoomOpenHelper.ValidationResult result = validate(_db, "inspect", INSPECT_COLUMNS, "inspect.data.InspectRecord");
        if (!result.isValid) {
          return result;
        }
        result = validate(_db, "report", REPORT_COLUMNS, "inspect.data.InspectReport");
        if (!result.isValid) {
          return result;
        }
        return validate(_db, "attachment", ATTACHMENT_COLUMNS, "inspect.data.Attachment");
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
    // Only writes to these three tables notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inspect", "report", "attachment");
  }

  @Override
  public void clearAllTables() {
    // This method throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `inspect`");
      _db.execSQL("DELETE FROM `report`");
      _db.execSQL("DELETE FROM `attachment`");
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
  public InspectRepository getInspectDao() {
    // Double-checked creation on a volatile field gives one DAO per database, and the lock is
    // skipped once the DAO exists.
    if (_inspectDao != null) {
      return _inspectDao;
    }
    synchronized (this) {
      if (_inspectDao == null) {
        _inspectDao = new InspectDao_Impl(this);
      }
      return _inspectDao;
    }
  }

  @Override
  public ReportRepository getReportDao() {
    if (_reportDao != null) {
      return _reportDao;
    }
    synchronized (this) {
      if (_reportDao == null) {
        _reportDao = new ReportDaoImpl(this);
      }
      return _reportDao;
    }
  }

  @Override
  public AttachmentRepository getAttachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    }
    synchronized (this) {
      if (_attachmentDao == null) {
        _attachmentDao = new AttachmentDaoImpl(this);
      }
      return _attachmentDao;
    }
  }
}
