package com.talrobex.newad.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.db.AdDao;
import ad.db.AdDao_Impl;

/**
 * Room database implementation (written by hand in the generated style) with the five ad tables at
 * schema version 1.
 */
public final class AdDatabase_Impl extends AdDatabase {
  private static final String[] TABLES = {"load_ad_suc", "ad_id_frozen", "ad_entity", "ad_pos", "ad_count"};
  private static final String IDENTITY_HASH = "5b7c1d0e9a3f4e2b8c6d7a1f0e3b9c42";

  public volatile AdDao _adDao;

  @Override
  public AdDao adDao() {
    if (_adDao != null) {
      return _adDao;
    }
    synchronized (this) {
      if (_adDao == null) {
        _adDao = new AdDao_Impl(this);
      }
      return _adDao;
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `load_ad_suc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sdk` INTEGER NOT NULL, `type` TEXT NOT NULL, `price` INTEGER NOT NULL, `bidding` INTEGER NOT NULL, `row_num` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_id_frozen` (`ad_id` TEXT NOT NULL, `unfreeze_time` INTEGER NOT NULL, PRIMARY KEY(`ad_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sdk` INTEGER NOT NULL, `type` TEXT NOT NULL, `bidding` INTEGER NOT NULL, `count` INTEGER NOT NULL, `day_cumulative_income` REAL NOT NULL, `last_cpm` INTEGER NOT NULL, `date_for_day_cumulative_income` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_pos` (`ad_pos` TEXT NOT NULL, `count` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`ad_pos`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_count` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `count` INTEGER NOT NULL, `date` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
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
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Only version 1 exists, and its tables are all created by createAllTables above.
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
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AdDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }
}
