/*
 * Provides the Room database for a single table, workmenu, at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and validates that table and forwards
 * create, drop and open events to any registered callbacks. The InvalidationTracker watches only
 * workmenu, so observers react to its changes alone. clearAllTables empties the table inside a
 * transaction, then runs a full WAL checkpoint and, in one branch, VACUUM. The type-converter map
 * ties TypeConverter to the converters listed by TypeConverterProvider.
 */
package com.telrolia.module_usercenter.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrolia.module_usercenter.database.work.converter.TypeConverter;
import com.telrolia.module_usercenter.database.work.converter.TypeConverterProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, since the delete, checkpoint and VACUUM below
    // block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().p();
    try {
      // The delete runs in a transaction so it commits only when setTransactionSuccessful is
      // reached; an exception rolls it back.
      super.beginTransaction();
      _db.g("DELETE FROM `workmenu`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, whether the delete
      // succeeded or threw.
      super.endTransaction();
      // The checkpoint query's result is not needed, so its cursor is closed at once.
      _db.q("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.w()) {
        // SQLite rejects VACUUM inside a transaction, so it can only come after endTransaction.
        _db.g("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "workmenu");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the Delegate is the schema version; a database stored at another version
    // goes through Room's migration handling.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns and NOT NULL flags here must match the map in onValidateSchema exactly,
        // otherwise validation fails on every open.
        _db.g("CREATE TABLE IF NOT EXISTS `workmenu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `depId` TEXT, `groupId` TEXT, `groupName` TEXT, `groupSort` INTEGER NOT NULL, `menuId` TEXT, `menuParentId` TEXT, `iconUrl` TEXT, `name` TEXT, `route` TEXT, `url` TEXT, `menuType` INTEGER NOT NULL, `menuSort` INTEGER NOT NULL, `andPkg` TEXT, `andApkUrl` TEXT, `andScheme` TEXT, `userId` TEXT, `status` INTEGER NOT NULL)");
        _db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash; it is the same string passed as the first hash to the
        // RoomOpenHelper, and Room compares the two on open.
        _db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '724fa4def2412428f998769d9e72a47b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.g("DROP TABLE IF EXISTS `workmenu`");
        // mCallbacks is null when no callbacks were registered, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised so the tracker and later
        // work use this opened connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS sync triggers are dropped before migrating so they do not run against tables
        // being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 19 matches the 19 columns of workmenu.
        final HashMap<String, TableInfo.Column> _columnsWorkmenu = new HashMap<String, TableInfo.Column>(19);
        // Arguments are name, SQL type, notNull, primary-key position and default value; only id
        // has position 1, and the four INTEGER columns that are NOT NULL in the CREATE statement
        // (groupSort, menuType, menuSort, status) have notNull true.
        _columnsWorkmenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWorkmenu.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("depId", new TableInfo.Column("depId", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("groupSort", new TableInfo.Column("groupSort", "INTEGER", true, 0, null, 1));
        _columnsWorkmenu.put("menuId", new TableInfo.Column("menuId", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("menuParentId", new TableInfo.Column("menuParentId", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("menuType", new TableInfo.Column("menuType", "INTEGER", true, 0, null, 1));
        _columnsWorkmenu.put("menuSort", new TableInfo.Column("menuSort", "INTEGER", true, 0, null, 1));
        _columnsWorkmenu.put("andPkg", new TableInfo.Column("andPkg", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("andApkUrl", new TableInfo.Column("andApkUrl", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("andScheme", new TableInfo.Column("andScheme", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsWorkmenu.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkmenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkmenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkmenu = new TableInfo("workmenu", _columnsWorkmenu, _foreignKeysWorkmenu, _indicesWorkmenu);
        // Reads the schema actually present on disk; equals compares columns, foreign keys and
        // indices against the expected TableInfo.
        final TableInfo _existingWorkmenu = TableInfo.read(_db, "workmenu");
        if (!_infoWorkmenu.equals(_existingWorkmenu)) {
          // Room reports a false result as an error carrying this expected-versus-found text.
          return new RoomOpenHelper.ValidationResult(false, "workmenu(com.telrolia.module_usercenter.database.work.model.WorkMenu).\n"
                  + " Expected:\n" + _infoWorkmenu + "\n"
                  + " Found:\n" + _existingWorkmenu);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "724fa4def2412428f998769d9e72a47b", "ebf076effb69ba94eaf5d31b8eef42ea");
    // _openCallback becomes the callback, so the delegate above runs when the helper creates,
    // upgrades or opens the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.b).name(configuration.c).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares that TypeConverter needs the converters TypeConverterProvider lists, so Room can
    // check they are supplied.
    _typeConvertersMap.put(TypeConverter.class, TypeConverterProvider.getRequiredConverters());
    return _typeConvertersMap;
  }
}
