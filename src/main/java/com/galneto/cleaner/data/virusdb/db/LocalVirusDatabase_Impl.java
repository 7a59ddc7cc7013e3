/*
 * Creates, validates and clears the SQLite storage behind LocalVirusDatabase, whose single table
 * virusApps has an integer key and seven non-null columns. createOpenHelper hands a RoomOpenHelper
 * delegate, whose callbacks build, drop, open and check that schema, to the configured helper
 * factory. getVirusAppDao lazily builds one VirusAppDao_Impl tied to this instance, and
 * createInvalidationTracker registers virusApps so its changes can be observed.
 */
package com.galneto.cleaner.data.virusdb.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import virus.VirusAppDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import virus.VirusAppDao_Impl;

public final class LocalVirusDatabase_Impl extends LocalVirusDatabase {
  /**
   * Volatile so that a DAO published inside the lock in getVirusAppDao is visible to threads that
   * read it without locking.
   */
  public volatile VirusAppDao_Impl _virusAppDao;

  @Override
  public VirusAppDao getVirusAppDao() {
    if (this._virusAppDao != null) {
      return _virusAppDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads that both saw null do not each build a
        // DAO.
        if(_virusAppDao == null) {
          _virusAppDao = new VirusAppDao_Impl(this);
        }
        return _virusAppDao;
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The first of the two hash strings passed after the
    // delegate is the same one that createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `virusApps` (`id` INTEGER, `AppName` TEXT NOT NULL, `PackageName` TEXT NOT NULL, `MD5Hash` TEXT NOT NULL, `Score` INTEGER NOT NULL, `VirusName` TEXT NOT NULL, `Category` TEXT NOT NULL, `Summary` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row for this id, so it overwrites the stored hash rather
        // than adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d072cc55b082fce76d1ea2d7771cbb9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `virusApps`");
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
        // mDatabase is set and the invalidation tracker is initialised before user onOpen
        // callbacks run, so those callbacks see an open, tracked database.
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
        final HashMap<String, TableInfo.Column> _columnsVirusApps = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, type, not-null flag and primary-key position; id is position
        // 1 and nullable, and every other column is 0 and not null.
        _columnsVirusApps.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirusApps.put("AppName", new TableInfo.Column("AppName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirusApps.put("PackageName", new TableInfo.Column("PackageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirusApps.put("MD5Hash", new TableInfo.Column("MD5Hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirusApps.put("Score", new TableInfo.Column("Score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirusApps.put("VirusName", new TableInfo.Column("VirusName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirusApps.put("Category", new TableInfo.Column("Category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirusApps.put("Summary", new TableInfo.Column("Summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVirusApps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVirusApps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVirusApps = new TableInfo("virusApps", _columnsVirusApps, _foreignKeysVirusApps, _indicesVirusApps);
        // Reads the table as it exists on disk; any difference in columns, foreign keys or indices
        // fails the equals check below and makes validation fail.
        final TableInfo _existingVirusApps = TableInfo.read(_db, "virusApps");
        if (! _infoVirusApps.equals(_existingVirusApps)) {
          return new RoomOpenHelper.ValidationResult(false, "virusApps(com.galneto.cleaner.data.virusdb.entity.LocalAppInfo).\n"
                  + " Expected:\n" + _infoVirusApps + "\n"
                  + " Found:\n" + _existingVirusApps);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0d072cc55b082fce76d1ea2d7771cbb9", "eb1cc42dcae4ddb0e1cb0202f7f6d586");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and only virusApps is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "virusApps");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and setTransactionSuccessful is reached only if it did
      // not throw, so a failure rolls the rows back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `virusApps`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file; VACUUM, which SQLite
      // refuses inside a transaction, runs only if no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(VirusAppDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both methods return empty
    // collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }
}
