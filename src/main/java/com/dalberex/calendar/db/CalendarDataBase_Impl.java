/*
 * Backs a one-table Room database of dreamHistory rows, each a time and a text, and hands out one
 * lazily created DAO. createOpenHelper supplies the delegate that creates the table and stamps the
 * identity hash on a new file, checks the live table's columns on later opens, and records the
 * database and starts invalidation tracking on each open. clearAllTables empties the table off the
 * main thread, and getDreamHistoryDao caches the DAO in a volatile field under double-checked
 * locking.
 */
package com.dalberex.calendar.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dao.DreamHistoryDao;
import dao.DreamHistoryDao_Impl;

public final class CalendarDataBase_Impl extends CalendarDataBase {
    public static final int version = 0;

    /**
     * Null until getDreamHistoryDao first runs; volatile so the getter's unlocked path sees a
     * fully built DAO.
     */
    public volatile DreamHistoryDao_Impl dreamHistoryDao;

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // Only dreamHistory is watched, with no shadow tables or views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "dreamHistory");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // The delete blocks, so main-thread calls are rejected up front.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so a failure rolls it back before the finally
            // block runs.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dreamHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint and then VACUUM reclaim space;
            // VACUUM is skipped while an outer transaction is open, because SQLite forbids it
            // there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // text is the primary key, so two rows with the same text collide on the key,
                // while equal time values are allowed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dreamHistory` (`time` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`text`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here is the first string passed to RoomOpenHelper below; the
                // helper compares the two when it reopens an existing file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb2ae002f4bea4afccf43fe6165f378f')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `dreamHistory`");
                // After the only table is dropped, each registered callback, if any, gets
                // onDestructiveMigration.
                List<? extends RoomDatabase.Callback> list = CalendarDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CalendarDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file, so callbacks see the empty
                // dreamHistory table.
                List<? extends RoomDatabase.Callback> list = CalendarDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CalendarDataBase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the tracker initialised before any callback receives
                // the database.
                CalendarDataBase_Impl.this.mDatabase = _db;
                CalendarDataBase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = CalendarDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CalendarDataBase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any FTS sync triggers before migration steps alter the table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsDreamHistory = new HashMap<>(2);
                // time is NOT NULL but outside the key (position 0); text is the only key column,
                // at position 1, matching PRIMARY KEY(`text`).
                _columnsDreamHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsDreamHistory.put("text", new TableInfo.Column("text", "TEXT", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDreamHistory = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDreamHistory = new HashSet<>(0);
                TableInfo _infoDreamHistory = new TableInfo("dreamHistory", _columnsDreamHistory, _foreignKeysDreamHistory, _indicesDreamHistory);
                TableInfo _existingDreamHistory = TableInfo.read(_db, "dreamHistory");
                // A match returns a valid result; otherwise the message names the table, its bean
                // class, and the expected versus found shapes.
                if (_infoDreamHistory.equals(_existingDreamHistory)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "dreamHistory(com.dalberex.calendar.db.bean.DreamHistoryBean).\n Expected:\n" + _infoDreamHistory + "\n Found:\n" + _existingDreamHistory);
            }
        }, "cb2ae002f4bea4afccf43fe6165f378f", "5ccb547bbf22c1af5efac273ae83167b");
        // Names the file from config.name and builds the helper through the factory in the
        // configuration.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // com.dalberex.calendar.db.CalendarDataBase
    public final DreamHistoryDao getDreamHistoryDao() {
        DreamHistoryDao_Impl dreamHistoryDao_Impl;
        // Double-checked locking: an unlocked volatile read first, then a second null check under
        // the lock, so only one DreamHistoryDao_Impl is built.
        if (this.dreamHistoryDao != null) {
            return this.dreamHistoryDao;
        }
        synchronized (this) {
            if (this.dreamHistoryDao == null) {
                this.dreamHistoryDao = new DreamHistoryDao_Impl(this);
            }
            dreamHistoryDao_Impl = this.dreamHistoryDao;
        }
        return dreamHistoryDao_Impl;
    }
}
