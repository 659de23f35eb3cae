/*
 * Implements a Room database over four tables: attachment, inspect, issue and trajectory. It hands
 * out one lazily created DAO for each table and builds the SQLite open helper whose delegate
 * creates, drops and validates the version 1 schema. It also registers the four tables with an
 * invalidation tracker. Room calls createOpenHelper and createInvalidationTracker when the
 * database is built, and the delegate's onOpen then records the open connection and starts
 * tracking before user callbacks run. The DAO accessors, clearAllTables, the tracker and the
 * converter map all name the same four tables, so adding a table means updating each of them.
 */
package com.telrolia.inspectbase.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrolia.inspectbase.database.dao.AttachmentDao;
import com.telrolia.inspectbase.database.dao.AttachmentDao_Impl;
import com.telrolia.inspectbase.database.dao.InspectDao;
import com.telrolia.inspectbase.database.dao.InspectDao_Impl;
import com.telrolia.inspectbase.database.dao.IssueDao;
import com.telrolia.inspectbase.database.dao.IssueDao_Impl;
import com.telrolia.inspectbase.database.dao.TrajectoryDao;
import com.telrolia.inspectbase.database.dao.TrajectoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InspectDatabase_Impl extends InspectDatabase {

  /**
   * Each DAO field is written once while holding this database's monitor and is read without it.
   * Being volatile makes a fully built DAO visible to threads that take the unlocked fast path.
   */
  private volatile AttachmentDao _attachmentDao;

  private volatile InspectDao _inspectDao;

  private volatile IssueDao _issueDao;

  private volatile TrajectoryDao _trajectoryDao;

  @Override
  public AttachmentDao attachmentDao() {

    // Uses double-checked locking. The unlocked read returns an existing DAO cheaply, and the
    // second null check inside synchronized keeps two threads that both saw null from building two
    // instances.
    if(_attachmentDao != null){

      return _attachmentDao;

    }else {

      synchronized(this){

        if(_attachmentDao == null){

          _attachmentDao = new AttachmentDao_Impl(this);

        }

        return _attachmentDao;

      }

    }

  }

  @Override
  public InspectDao inspectDao() {

    // Uses the same double-checked pattern as attachmentDao(), with its own volatile field.
    if(_inspectDao != null){

      return _inspectDao;

    }else {

      synchronized(this){

        if(_inspectDao == null){

          _inspectDao = new InspectDao_Impl(this);

        }

        return _inspectDao;

      }

    }

  }

  @Override
  public IssueDao issueDao() {

    // Uses the same double-checked pattern; the lock is the database object, which is shared by
    // all four accessors.
    if(_issueDao != null){

      return _issueDao;

    }else {

      synchronized(this){

        if(_issueDao == null){

          _issueDao = new IssueDao_Impl(this);

        }

        return _issueDao;

      }

    }

  }

  @Override
  public TrajectoryDao trajectoryDao() {

    // Uses the same double-checked pattern; once set, the DAO is never replaced for the life of
    // this database object.
    if(_trajectoryDao != null){

      return _trajectoryDao;

    }else {

      synchronized(this){

        if(_trajectoryDao == null){

          _trajectoryDao = new TrajectoryDao_Impl(this);

        }

        return _trajectoryDao;

      }

    }

  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) sets the schema version to 1. The two hash strings passed after the delegate are
    // identity hashes that RoomOpenHelper compares with room_master_table when it opens an
    // existing file; the first one equals the value createAllTables stores.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this statement run against a file that already holds some of these
        // tables without failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment` (`id` TEXT NOT NULL, `relateId` TEXT, `path` TEXT NOT NULL, `url` TEXT, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inspect` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `inspectId` TEXT, `inspectType` TEXT NOT NULL, `startPosition` TEXT, `endPosition` TEXT, `userInfo` TEXT NOT NULL, `relation` TEXT, `taskName` TEXT, `taskPointList` TEXT, `inspectDuration` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `distance` REAL NOT NULL, `keyPoint` TEXT NOT NULL, `endTime` INTEGER, `isDelete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `issue` (`id` TEXT NOT NULL, `localInspectId` TEXT NOT NULL, `position` TEXT, `time` INTEGER NOT NULL, `issueJson` TEXT, `relationData` TEXT, `reportType` INTEGER NOT NULL, `isDealBySelf` INTEGER NOT NULL, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trajectory` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `userInfo` TEXT NOT NULL, `localInspectId` TEXT NOT NULL, `path` TEXT, `isUploaded` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The master table keeps a single row under a fixed id. INSERT OR REPLACE therefore
        // overwrites that row on a rerun instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2b455517ef7972d7014d348ba70c678')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same four tables that createAllTables makes; room_master_table is left in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `attachment`");
        _db.execSQL("DROP TABLE IF EXISTS `inspect`");
        _db.execSQL("DROP TABLE IF EXISTS `issue`");
        _db.execSQL("DROP TABLE IF EXISTS `trajectory`");
        // Callbacks are notified only after all four tables are gone, so onDestructiveMigration
        // sees an empty schema; a null callback list is skipped.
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
        // Stores the connection and initialises the invalidation tracker on it before user onOpen
        // callbacks run, so queries those callbacks make already go through a tracked database.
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
        // Runs before any migration step and removes full-text sync triggers, so that the
        // migration works on the tables alone.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally does nothing after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column is built from a name, a type affinity, notNull, a primary key position, a
        // default value and an origin flag. Position 1 marks id as the only key column, 0 marks
        // every other column, and the map capacity equals the column count, here 6.
        final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(6);
        _columnsAttachment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAttachment.put("relateId", new TableInfo.Column("relateId", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsAttachment.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        // The expected table has empty foreign key and index sets. An index or foreign key present
        // in the file therefore makes equals fail, just as a changed column would.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachment = new TableInfo("attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        final TableInfo _existingAttachment = TableInfo.read(_db, "attachment");
        // Validation stops at the first table that differs. For example, if the file's
        // attachment.url column were NOT NULL, the check would fail here and inspect, issue and
        // trajectory would not be examined. The message names the entity class and prints both the
        // expected and the found layout.
        if (! _infoAttachment.equals(_existingAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "attachment(com.telrolia.inspectbase.database.entity.Attachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        // The inspect table is compared column by column in the same way, against 16 columns. Its
        // endTime column is nullable INTEGER, while startTime is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsInspect = new HashMap<String, TableInfo.Column>(16);
        _columnsInspect.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsInspect.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsInspect.put("inspectId", new TableInfo.Column("inspectId", "TEXT", false, 0, null, 1));
        _columnsInspect.put("inspectType", new TableInfo.Column("inspectType", "TEXT", true, 0, null, 1));
        _columnsInspect.put("startPosition", new TableInfo.Column("startPosition", "TEXT", false, 0, null, 1));
        _columnsInspect.put("endPosition", new TableInfo.Column("endPosition", "TEXT", false, 0, null, 1));
        _columnsInspect.put("userInfo", new TableInfo.Column("userInfo", "TEXT", true, 0, null, 1));
        _columnsInspect.put("relation", new TableInfo.Column("relation", "TEXT", false, 0, null, 1));
        _columnsInspect.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, 1));
        _columnsInspect.put("taskPointList", new TableInfo.Column("taskPointList", "TEXT", false, 0, null, 1));
        _columnsInspect.put("inspectDuration", new TableInfo.Column("inspectDuration", "TEXT", true, 0, null, 1));
        _columnsInspect.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsInspect.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsInspect.put("keyPoint", new TableInfo.Column("keyPoint", "TEXT", true, 0, null, 1));
        _columnsInspect.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        _columnsInspect.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspect = new TableInfo("inspect", _columnsInspect, _foreignKeysInspect, _indicesInspect);
        final TableInfo _existingInspect = TableInfo.read(_db, "inspect");
        if (! _infoInspect.equals(_existingInspect)) {
          return new RoomOpenHelper.ValidationResult(false, "inspect(com.telrolia.inspectbase.database.entity.Inspect).\n"
                  + " Expected:\n" + _infoInspect + "\n"
                  + " Found:\n" + _existingInspect);
        }
        // The issue table is compared against 9 columns. Its flags reportType, isDealBySelf and
        // isUploaded are NOT NULL INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsIssue = new HashMap<String, TableInfo.Column>(9);
        _columnsIssue.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsIssue.put("localInspectId", new TableInfo.Column("localInspectId", "TEXT", true, 0, null, 1));
        _columnsIssue.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
        _columnsIssue.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsIssue.put("issueJson", new TableInfo.Column("issueJson", "TEXT", false, 0, null, 1));
        _columnsIssue.put("relationData", new TableInfo.Column("relationData", "TEXT", false, 0, null, 1));
        _columnsIssue.put("reportType", new TableInfo.Column("reportType", "INTEGER", true, 0, null, 1));
        _columnsIssue.put("isDealBySelf", new TableInfo.Column("isDealBySelf", "INTEGER", true, 0, null, 1));
        _columnsIssue.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssue = new TableInfo("issue", _columnsIssue, _foreignKeysIssue, _indicesIssue);
        final TableInfo _existingIssue = TableInfo.read(_db, "issue");
        if (! _infoIssue.equals(_existingIssue)) {
          return new RoomOpenHelper.ValidationResult(false, "issue(com.telrolia.inspectbase.database.entity.Issue).\n"
                  + " Expected:\n" + _infoIssue + "\n"
                  + " Found:\n" + _existingIssue);
        }
        // The trajectory table is compared against 7 columns; only path may be null.
        final HashMap<String, TableInfo.Column> _columnsTrajectory = new HashMap<String, TableInfo.Column>(7);
        _columnsTrajectory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTrajectory.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsTrajectory.put("userInfo", new TableInfo.Column("userInfo", "TEXT", true, 0, null, 1));
        _columnsTrajectory.put("localInspectId", new TableInfo.Column("localInspectId", "TEXT", true, 0, null, 1));
        _columnsTrajectory.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsTrajectory.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, 1));
        _columnsTrajectory.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrajectory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrajectory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrajectory = new TableInfo("trajectory", _columnsTrajectory, _foreignKeysTrajectory, _indicesTrajectory);
        final TableInfo _existingTrajectory = TableInfo.read(_db, "trajectory");
        if (! _infoTrajectory.equals(_existingTrajectory)) {
          return new RoomOpenHelper.ValidationResult(false, "trajectory(com.telrolia.inspectbase.database.entity.Trajectory).\n"
                  + " Expected:\n" + _infoTrajectory + "\n"
                  + " Found:\n" + _existingTrajectory);
        }
        // Reached only when all four tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f2b455517ef7972d7014d348ba70c678", "a338129a435b61dafa3fb871bcfd12e3");
    // The open helper takes the database name and context from the Room configuration and uses the
    // RoomOpenHelper as its callback, so creation, upgrade, downgrade and open all pass through
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only the four named tables are observed for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "attachment","inspect","issue","trajectory");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, because deleting every row and then vacuuming can
    // block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all. If one throws, setTransactionSuccessful is
      // never reached and endTransaction rolls the deletes back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `attachment`");
      _db.execSQL("DELETE FROM `inspect`");
      _db.execSQL("DELETE FROM `issue`");
      _db.execSQL("DELETE FROM `trajectory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // the nested endTransaction leaves that transaction open and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty whatever specs are passed in.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because no automatic migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, one entry for
    // each of the four DAOs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspectDao.class, InspectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IssueDao.class, IssueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrajectoryDao.class, TrajectoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
