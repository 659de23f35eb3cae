/*
 * Implements AppDatabase for a single table, workmenu, on top of RoomOpenHelper. createOpenHelper
 * builds a delegate that creates, drops, opens and validates that table, then passes it with the
 * configuration's context and name to the configured helper factory. The table is described twice,
 * as the CREATE statement and as the column map in onValidateSchema, and both must agree for
 * validation to pass. Registered callbacks are notified on create, open and destructive drop, with
 * each loop guarded against a null callback list.
 */
package com.telrolia.usercenter.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.WorkMenuDao;
import dao.WorkMenuDao_Impl;
import migration.AutoMigrationSpec;
import migration.Migration;
import roomutil.DBUtil;
import roomutil.TableSchema;
import sqlite.SqliteDatabase;
import sqlite.SqliteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  @Override
  public SqliteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string given after this delegate is identical to the one written into
    // room_master_table below, so a schema change needs both updated together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SqliteDatabase _db) {
        // The NOT NULL columns here are id, groupSort, menuType, menuSort and status;
        // onValidateSchema passes true as the third Column argument for exactly these, so editing
        // a column means editing both places.
        _db.execSql("CREATE TABLE IF NOT EXISTS `workmenu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `depId` TEXT, `groupId` TEXT, `groupName` TEXT, `groupSort` INTEGER NOT NULL, `menuId` TEXT, `menuParentId` TEXT, `iconUrl` TEXT, `name` TEXT, `route` TEXT, `url` TEXT, `menuType` INTEGER NOT NULL, `menuSort` INTEGER NOT NULL, `andPkg` TEXT, `andApkUrl` TEXT, `andScheme` TEXT, `userId` TEXT, `status` INTEGER NOT NULL)");
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42, even if this runs on a table that
        // already holds it.
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '724fa4def2412428f998769d9e72a47b')");
      }

      @Override
      public void dropAllTables(SqliteDatabase _db) {
        // Only workmenu is dropped; room_master_table stays, and callbacks hear of the destructive
        // migration after the drop.
        _db.execSql("DROP TABLE IF EXISTS `workmenu`");
        if (mCallbacks != null) {
          // The size is read once before looping, so callbacks added during iteration are not
          // visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SqliteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SqliteDatabase _db) {
        // Assigned first, so mDatabase is already set when the invalidation tracker is initialised
        // and the callbacks are notified.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SqliteDatabase _db) {
        // Runs before any migration steps; the matching onPostMigrate below does nothing.
        DBUtil.prepareMigration(_db);
      }

      @Override
      public void onPostMigrate(SqliteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SqliteDatabase _db) {
        // Capacity 19 equals the number of columns in the CREATE statement.
        final HashMap<String, TableSchema.Column> _columnsWorkMenu = new HashMap<String, TableSchema.Column>(19);
        // Only id has 1 as the fourth argument, matching its PRIMARY KEY; every other column has
        // 0.
        _columnsWorkMenu.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWorkMenu.put("appId", new TableSchema.Column("appId", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("depId", new TableSchema.Column("depId", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("groupId", new TableSchema.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("groupName", new TableSchema.Column("groupName", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("groupSort", new TableSchema.Column("groupSort", "INTEGER", true, 0, null, 1));
        _columnsWorkMenu.put("menuId", new TableSchema.Column("menuId", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("menuParentId", new TableSchema.Column("menuParentId", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("iconUrl", new TableSchema.Column("iconUrl", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("name", new TableSchema.Column("name", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("route", new TableSchema.Column("route", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("url", new TableSchema.Column("url", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("menuType", new TableSchema.Column("menuType", "INTEGER", true, 0, null, 1));
        _columnsWorkMenu.put("menuSort", new TableSchema.Column("menuSort", "INTEGER", true, 0, null, 1));
        _columnsWorkMenu.put("andPkg", new TableSchema.Column("andPkg", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("andApkUrl", new TableSchema.Column("andApkUrl", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("andScheme", new TableSchema.Column("andScheme", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("userId", new TableSchema.Column("userId", "TEXT", false, 0, null, 1));
        _columnsWorkMenu.put("status", new TableSchema.Column("status", "INTEGER", true, 0, null, 1));
        // The expected schema lists no foreign keys and no indices, as the CREATE statement
        // declares neither.
        final HashSet<TableSchema.ForeignKey> _foreignKeysWorkMenu = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesWorkMenu = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoWorkMenu = new TableSchema("workmenu", _columnsWorkMenu, _foreignKeysWorkMenu, _indicesWorkMenu);
        final TableSchema _existingWorkMenu = TableSchema.read(_db, "workmenu");
        // Any difference between the expected table and the one read back fails validation, with a
        // message printing both for comparison.
        if (! _infoWorkMenu.equals(_existingWorkMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "workmenu(com.telrolia.usercenter.database.work.model.WorkMenu).\n"
                  + " Expected:\n" + _infoWorkMenu + "\n"
                  + " Found:\n" + _existingWorkMenu);
        }
        // A passing result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "724fa4def2412428f998769d9e72a47b", "ebf076effb69ba94eaf5d31b8eef42ea");
    // The factory held by the configuration decides which concrete helper wraps this callback.
    final SqliteOpenHelper.Configuration _sqliteConfig = SqliteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SqliteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker watches only workmenu.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "workmenu");
  }

  @Override
  public void clearAllTables() {
    // Checked before any database access, so calling this on the main thread fails before anything
    // is deleted.
    super.assertNotMainThread();
    final SqliteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the delete back.
      super.beginTransaction();
      _db.execSql("DELETE FROM `workmenu`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete; the cursor is closed at once because only the
      // checkpoint's side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when clearAllTables is called
      // within an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSql("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys the DAO type to whatever converter list its implementation reports.
    _typeConvertersMap.put(WorkMenuDao.class, WorkMenuDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no auto-migration specs are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList with no arguments gives an empty fixed-size list, so no automatic migrations
    // are offered and nothing can be added to it.
    return Arrays.asList();
  }
}
