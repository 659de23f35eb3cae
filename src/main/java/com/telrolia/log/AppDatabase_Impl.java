/*
 * Implements the Room database for three log tables, netlog, moduleaccesslog and loginquitlog, at
 * schema version 4. Room calls createOpenHelper to get the helper that creates the tables on a new
 * file, drops them on a destructive migration and checks on every open that the tables on disk
 * still match the expected columns. createInvalidationTracker lists the tables whose changes
 * observers can watch, and clearAllTables empties all three in one transaction. Each DAO getter
 * creates its DAO once on first use and shares it across threads through a volatile field.
 */
package com.telrolia.log;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.log.dao.LoginLogDao;
import app.log.dao.LoginLogDaoImpl;
import app.log.dao.LogDao;
import app.log.dao.ModuleAccessLogDao;
import app.log.dao.ModuleAccessLogDaoImpl;
import app.log.dao.NetLogDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Despite the names, this field holds the LoginLogDao and the next one the ModuleAccessLogDao.
  public volatile LoginLogDao _moduleAccessLogDao;

  public volatile ModuleAccessLogDao _loginQuitLogDao;

  public volatile LogDao _netLogDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The DelegatE version 4 is the schema version; the two strings are schema hashes that
    // RoomOpenHelper compares against the one stored in room_master_table, and the first must
    // equal the value inserted below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Runs only for a new database file or after dropAllTables; IF NOT EXISTS keeps a repeat
        // run from failing. Each table has an autoincrement id, nullable TEXT columns and NOT NULL
        // INTEGER columns, which must stay in step with the column checks in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `netlog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `appName` TEXT, `sysId` TEXT, `sysName` TEXT, `userName` TEXT, `userId` TEXT, `realName` TEXT, `userAgent` TEXT, `netType` TEXT, `method` TEXT, `resource` TEXT, `request` TEXT, `response` TEXT, `respCode` TEXT, `createdTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `moduleaccesslog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `appName` TEXT, `sysId` TEXT, `sysName` TEXT, `userName` TEXT, `userId` TEXT, `realName` TEXT, `userAgent` TEXT, `moduleName` TEXT, `vcName` TEXT, `className` TEXT, `route` TEXT, `url` TEXT, `createdTime` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loginquitlog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `appName` TEXT, `sysId` TEXT, `sysName` TEXT, `userName` TEXT, `userId` TEXT, `realName` TEXT, `userAgent` TEXT, `createdTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, `loginType` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL)");
        // Room keeps one row, id 42, holding the schema hash it checks when the file is opened
        // later.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53f04aadaa1cd9db9070225320c5b4bf')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Used by destructive migration; room_master_table is left in place because
        // createAllTables rewrites its row. Registered callbacks are told only after all three
        // tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `netlog`");
        _db.execSQL("DROP TABLE IF EXISTS `moduleaccesslog`");
        _db.execSQL("DROP TABLE IF EXISTS `loginquitlog`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        // Forwards the first creation of the file to any callbacks registered on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up, because the
        // tracker reads and writes through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Runs before any migration step, clearing triggers Room may have added for full-text
        // tables so a migration can change tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Capacity 18 matches the 18 columns listed. Column arguments are name, type, whether NOT
        // NULL, position in the primary key (1 for id, 0 for the rest), default value and source;
        // only id, createdTime, endTime and isUpload are NOT NULL, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNetlog = new HashMap<String, TableInfo.Column>(18);
        _columnsNetlog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNetlog.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("sysId", new TableInfo.Column("sysId", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("sysName", new TableInfo.Column("sysName", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("realName", new TableInfo.Column("realName", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("netType", new TableInfo.Column("netType", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("resource", new TableInfo.Column("resource", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("respCode", new TableInfo.Column("respCode", "TEXT", false, 0, null, 1));
        _columnsNetlog.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        _columnsNetlog.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsNetlog.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetlog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetlog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetlog = new TableInfo("netlog", _columnsNetlog, _foreignKeysNetlog, _indicesNetlog);
        // Reads the table as it exists on disk and compares it with the expected description; for
        // example, if endTime were missing, the result is a failure whose message shows both the
        // expected and the found table.
        final TableInfo _existingNetlog = TableInfo.read(_db, "netlog");
        // The first mismatching table ends validation, so later tables are not checked or
        // reported.
        if (!_infoNetlog.equals(_existingNetlog)) {
          return new RoomOpenHelper.ValidationResult(false, "netlog(com.telrolia.log.model.NetLog).\n"
                  + " Expected:\n" + _infoNetlog + "\n"
                  + " Found:\n" + _existingNetlog);
        }
        // 16 columns; id is the only primary key column, and createdTime and isUpload are the NOT
        // NULL ones.
        final HashMap<String, TableInfo.Column> _columnsModuleaccesslog = new HashMap<String, TableInfo.Column>(16);
        _columnsModuleaccesslog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsModuleaccesslog.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("sysId", new TableInfo.Column("sysId", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("sysName", new TableInfo.Column("sysName", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("realName", new TableInfo.Column("realName", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("vcName", new TableInfo.Column("vcName", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsModuleaccesslog.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        _columnsModuleaccesslog.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModuleaccesslog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModuleaccesslog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModuleaccesslog = new TableInfo("moduleaccesslog", _columnsModuleaccesslog, _foreignKeysModuleaccesslog, _indicesModuleaccesslog);
        final TableInfo _existingModuleaccesslog = TableInfo.read(_db, "moduleaccesslog");
        if (!_infoModuleaccesslog.equals(_existingModuleaccesslog)) {
          return new RoomOpenHelper.ValidationResult(false, "moduleaccesslog(com.telrolia.log.model.ModuleAccessLog).\n"
                  + " Expected:\n" + _infoModuleaccesslog + "\n"
                  + " Found:\n" + _existingModuleaccesslog);
        }
        // 13 columns; besides id, createdTime, state, loginType and isUpload are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLoginquitlog = new HashMap<String, TableInfo.Column>(13);
        _columnsLoginquitlog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLoginquitlog.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        _columnsLoginquitlog.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        _columnsLoginquitlog.put("sysId", new TableInfo.Column("sysId", "TEXT", false, 0, null, 1));
        _columnsLoginquitlog.put("sysName", new TableInfo.Column("sysName", "TEXT", false, 0, null, 1));
        _columnsLoginquitlog.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsLoginquitlog.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsLoginquitlog.put("realName", new TableInfo.Column("realName", "TEXT", false, 0, null, 1));
        _columnsLoginquitlog.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsLoginquitlog.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        _columnsLoginquitlog.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsLoginquitlog.put("loginType", new TableInfo.Column("loginType", "INTEGER", true, 0, null, 1));
        _columnsLoginquitlog.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginquitlog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginquitlog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginquitlog = new TableInfo("loginquitlog", _columnsLoginquitlog, _foreignKeysLoginquitlog, _indicesLoginquitlog);
        final TableInfo _existingLoginquitlog = TableInfo.read(_db, "loginquitlog");
        if (!_infoLoginquitlog.equals(_existingLoginquitlog)) {
          return new RoomOpenHelper.ValidationResult(false, "loginquitlog(com.telrolia.log.model.LoginQuitLog).\n"
                  + " Expected:\n" + _infoLoginquitlog + "\n"
                  + " Found:\n" + _existingLoginquitlog);
        }
        // Reached only when all three tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "53f04aadaa1cd9db9070225320c5b4bf", "9605838389edfb35ce9a8acf71cc89f0");
    // The file name comes from the builder configuration, which getInstance sets to logs.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the actual SQLite helper, with the Room callback
    // above wired in to create, migrate and validate.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps because none of the tables have shadow tables and no views are defined; the
    // tracker watches only the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "netlog","moduleaccesslog","loginquitlog");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, if one
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `netlog`");
      _db.execSQL("DELETE FROM `moduleaccesslog`");
      _db.execSQL("DELETE FROM `loginquitlog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead log pages into the main file first; VACUUM then shrinks
      // the file, but only outside a transaction because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so Room can check
    // at build time that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LogDao.class, NetLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ModuleAccessLogDao.class, ModuleAccessLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LoginLogDao.class, LoginLogDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LogDao getNetLogDao() {
    // The volatile read lets the fast path return a DAO that another thread has fully built
    // without taking the lock.
    if (_netLogDao != null) {
      return _netLogDao;
    } else {
      // Checked again under the lock on this database so two threads racing on first use still
      // create only one NetLogDaoImpl.
      synchronized(this) {
        if(_netLogDao == null) {
          _netLogDao = new NetLogDaoImpl(this);
        }
        return _netLogDao;
      }
    }
  }

  // Returns the LoginLogDao stored in _moduleAccessLogDao.
  @Override
  public LoginLogDao getLoginQuitLogDao() {
    if (_moduleAccessLogDao != null) {
      return _moduleAccessLogDao;
    } else {
      // Same lazy pattern: the lock on this database and the second null check ensure a single
      // LoginLogDaoImpl.
      synchronized(this) {
        if(_moduleAccessLogDao == null) {
          _moduleAccessLogDao = new LoginLogDaoImpl(this);
        }
        return _moduleAccessLogDao;
      }
    }
  }

  // Returns the ModuleAccessLogDao stored in _loginQuitLogDao.
  @Override
  public ModuleAccessLogDao getModuleAccessLogDao() {
    if (_loginQuitLogDao != null) {
      return _loginQuitLogDao;
    } else {
      // Same lazy pattern: the lock and the repeated null check create one ModuleAccessLogDaoImpl,
      // which every caller then shares.
      synchronized(this) {
        if(_loginQuitLogDao == null) {
          _loginQuitLogDao = new ModuleAccessLogDaoImpl(this);
        }
        return _loginQuitLogDao;
      }
    }
  }
}
