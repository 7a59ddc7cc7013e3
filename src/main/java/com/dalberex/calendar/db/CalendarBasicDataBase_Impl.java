/*
 * Backs a Room database of six lookup tables (festivalDetail, huangdaxianqian, huangli2012,
 * huanglibaihua, huanglijixiong, huanglishichen) and hands out three DAOs over it. Room calls
 * createOpenHelper to build the SQLite helper. The helper's delegate creates the tables and stamps
 * the identity hash on a new file, checks each table's shape against the expected columns on later
 * opens, and on each open records the database and starts the invalidation tracker.
 * createInvalidationTracker registers the same six table names, so writes through the DAOs can
 * notify observers. Each DAO getter builds its implementation on first use and caches it in a
 * volatile field that all callers share.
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

import dao.FestivalDetailDao;
import dao.FestivalDetailDao_Impl;
import dao.HuangLiBaiHuaDao;
import dao.HuangLiBaiHuaDao_Impl;
import dao.HuangLiJiXiongDao;
import dao.HuangLiJiXiongDao_Impl;

public final class CalendarBasicDataBase_Impl extends CalendarBasicDataBase {
    public static final int version = 0;

    /**
     * Cached DAO instance, null until getFestivalDetailDao first runs; volatile so a thread that
     * takes the unlocked path in the getter still sees a fully built object.
     */
    public volatile FestivalDetailDao_Impl festivalDetailDao;

    /**
     * Filled lazily by getHuangLiBaiHuaDao under the same locking scheme as the other DAO fields.
     */
    public volatile HuangLiBaiHuaDao_Impl huangLiBaiHuaDao;

    /**
     * Filled lazily by getHuangLiJiXiongDao under the same locking scheme as the other DAO fields.
     */
    public volatile HuangLiJiXiongDao_Impl huangLiJiXiongDao;

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // No table here has an FTS shadow table and no views are declared, so both maps stay
        // empty; the varargs list names every table the tracker watches, matching the six tables
        // created in createAllTables.
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "festivalDetail", "huangdaxianqian", "huangli2012", "huanglibaihua", "huanglijixiong", "huanglishichen");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // The deletes below block, so calls on the main thread are rejected before the database is
        // touched.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so a failure part way through rolls every
            // table back instead of leaving only some emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `festivalDetail`");
            _db.execSQL("DELETE FROM `huangdaxianqian`");
            _db.execSQL("DELETE FROM `huangli2012`");
            _db.execSQL("DELETE FROM `huanglibaihua`");
            _db.execSQL("DELETE FROM `huanglijixiong`");
            _db.execSQL("DELETE FROM `huanglishichen`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally releases it whether or not the deletes succeeded;
            // the full WAL checkpoint then moves committed pages into the main file so their space
            // can be reclaimed.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped when the caller
            // wrapped this call in an outer transaction that is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's argument 1 is the schema version the helper compares with the stored
        // file. The two strings passed after the delegate are the current and legacy identity
        // hashes, which are checked against room_master_table when an existing file is opened.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These statements create each table with the exact columns, nullability and keys
                // that onValidateSchema later expects; IF NOT EXISTS lets them run without error
                // where a table already exists.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `festivalDetail` (`id` INTEGER NOT NULL, `festival_name` TEXT NOT NULL, `festival_desc` TEXT NOT NULL, `festival_detail` TEXT NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `start` INTEGER NOT NULL, `gongli` INTEGER NOT NULL, `jieqi` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `huangdaxianqian` (`id` INTEGER NOT NULL, `num` INTEGER NOT NULL, `qianNum` TEXT NOT NULL, `xiongJi` TEXT NOT NULL, `title` TEXT NOT NULL, `qianci` TEXT NOT NULL, `beijing` TEXT NOT NULL, `liunian` TEXT NOT NULL, `shiye` TEXT NOT NULL, `caifu` TEXT NOT NULL, `zishen` TEXT NOT NULL, `jiating` TEXT NOT NULL, `yinyuan` TEXT NOT NULL, `yiju` TEXT NOT NULL, `mingyu` TEXT NOT NULL, `jiankan` TEXT NOT NULL, `youyi` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // huangli2012 has a composite primary key with jx first and gz second, which the
                // validator mirrors with key positions 1 and 2.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `huangli2012` (`jx` INTEGER NOT NULL, `gz` INTEGER NOT NULL, `ji` TEXT, `yi` TEXT, PRIMARY KEY(`jx`, `gz`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `huanglibaihua` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `huanglijixiong` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jx` INTEGER NOT NULL, `gz` INTEGER NOT NULL, `js` TEXT, `xs` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `huanglishichen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gz` INTEGER NOT NULL, `sc` INTEGER NOT NULL, `ji` TEXT, `yi` TEXT)");
                // The row with id 42 stores the identity hash, the same string handed to
                // RoomOpenHelper below, so a later open can tell whether the file matches this
                // schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '666c43eb657fbe07d3384f9174e1c8d8')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The open helper calls this for destructive migrations: every table is dropped,
                // then each registered callback is told so it can react to the lost data.
                _db.execSQL("DROP TABLE IF EXISTS `festivalDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `huangdaxianqian`");
                _db.execSQL("DROP TABLE IF EXISTS `huangli2012`");
                _db.execSQL("DROP TABLE IF EXISTS `huanglibaihua`");
                _db.execSQL("DROP TABLE IF EXISTS `huanglijixiong`");
                _db.execSQL("DROP TABLE IF EXISTS `huanglishichen`");
                // mCallbacks is null when no callbacks were registered, hence the check before
                // iterating.
                List<? extends RoomDatabase.Callback> list = CalendarBasicDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CalendarBasicDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file, so callbacks see the fresh, empty
                // tables.
                List<? extends RoomDatabase.Callback> list = CalendarBasicDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CalendarBasicDataBase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is recorded and the tracker initialised first, so callbacks receive a
                // database whose change tracking is already set up.
                CalendarBasicDataBase_Impl.this.mDatabase = _db;
                CalendarBasicDataBase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = CalendarBasicDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CalendarBasicDataBase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any FTS sync triggers before migration steps alter tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives the name, the declared type, whether it is NOT NULL, and its
                // position in the primary key (0 when it is not part of the key). For example, id
                // is at key position 1, while festival_name is at 0.
                HashMap<String, TableInfo.Column> _columnsFestivalDetail = new HashMap<>(9);
                _columnsFestivalDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFestivalDetail.put("festival_name", new TableInfo.Column("festival_name", "TEXT", true, 0, null, 1));
                _columnsFestivalDetail.put("festival_desc", new TableInfo.Column("festival_desc", "TEXT", true, 0, null, 1));
                _columnsFestivalDetail.put("festival_detail", new TableInfo.Column("festival_detail", "TEXT", true, 0, null, 1));
                _columnsFestivalDetail.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                _columnsFestivalDetail.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                _columnsFestivalDetail.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                _columnsFestivalDetail.put("gongli", new TableInfo.Column("gongli", "INTEGER", true, 0, null, 1));
                _columnsFestivalDetail.put("jieqi", new TableInfo.Column("jieqi", "INTEGER", true, 0, null, 1));
                // Empty foreign-key and index sets mean the live table must have none either, or
                // the comparison fails.
                HashSet<TableInfo.ForeignKey> _foreignKeysFestivalDetail = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFestivalDetail = new HashSet<>(0);
                TableInfo _infoFestivalDetail = new TableInfo("festivalDetail", _columnsFestivalDetail, _foreignKeysFestivalDetail, _indicesFestivalDetail);
                // TableInfo.read inspects the live table, and equals compares name, columns,
                // foreign keys and indices. The first table that differs stops validation with a
                // message naming the table, its bean class, and the expected and found shapes.
                TableInfo _existingFestivalDetail = TableInfo.read(_db, "festivalDetail");
                if (!_infoFestivalDetail.equals(_existingFestivalDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "festivalDetail(com.dalberex.calendar.db.bean.FestivalDetailsBean).\n Expected:\n" + _infoFestivalDetail + "\n Found:\n" + _existingFestivalDetail);
                }
                // All 17 columns are NOT NULL INTEGER or TEXT, matching the create statement; only
                // id is in the key.
                HashMap<String, TableInfo.Column> _columnsHuangdaxianqian = new HashMap<>(17);
                _columnsHuangdaxianqian.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHuangdaxianqian.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
                _columnsHuangdaxianqian.put("qianNum", new TableInfo.Column("qianNum", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("xiongJi", new TableInfo.Column("xiongJi", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("qianci", new TableInfo.Column("qianci", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("beijing", new TableInfo.Column("beijing", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("liunian", new TableInfo.Column("liunian", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("shiye", new TableInfo.Column("shiye", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("caifu", new TableInfo.Column("caifu", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("zishen", new TableInfo.Column("zishen", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("jiating", new TableInfo.Column("jiating", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("yinyuan", new TableInfo.Column("yinyuan", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("yiju", new TableInfo.Column("yiju", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("mingyu", new TableInfo.Column("mingyu", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("jiankan", new TableInfo.Column("jiankan", "TEXT", true, 0, null, 1));
                _columnsHuangdaxianqian.put("youyi", new TableInfo.Column("youyi", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHuangdaxianqian = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHuangdaxianqian = new HashSet<>(0);
                TableInfo _infoHuangdaxianqian = new TableInfo("huangdaxianqian", _columnsHuangdaxianqian, _foreignKeysHuangdaxianqian, _indicesHuangdaxianqian);
                TableInfo _existingHuangdaxianqian = TableInfo.read(_db, "huangdaxianqian");
                if (!_infoHuangdaxianqian.equals(_existingHuangdaxianqian)) {
                    return new RoomOpenHelper.ValidationResult(false, "huangdaxianqian(com.dalberex.calendar.db.bean.HuangDaxianQianBean).\n Expected:\n" + _infoHuangdaxianqian + "\n Found:\n" + _existingHuangdaxianqian);
                }
                // Key positions 1 and 2 follow the order of PRIMARY KEY(jx, gz); swapping them
                // would fail validation against a file created by createAllTables.
                HashMap<String, TableInfo.Column> _columnsHuangli2012 = new HashMap<>(4);
                _columnsHuangli2012.put("jx", new TableInfo.Column("jx", "INTEGER", true, 1, null, 1));
                _columnsHuangli2012.put("gz", new TableInfo.Column("gz", "INTEGER", true, 2, null, 1));
                _columnsHuangli2012.put("ji", new TableInfo.Column("ji", "TEXT", false, 0, null, 1));
                _columnsHuangli2012.put("yi", new TableInfo.Column("yi", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHuangli2012 = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHuangli2012 = new HashSet<>(0);
                TableInfo _infoHuangli2012 = new TableInfo("huangli2012", _columnsHuangli2012, _foreignKeysHuangli2012, _indicesHuangli2012);
                TableInfo _existingHuangli2012 = TableInfo.read(_db, "huangli2012");
                if (!_infoHuangli2012.equals(_existingHuangli2012)) {
                    return new RoomOpenHelper.ValidationResult(false, "huangli2012(com.dalberex.calendar.db.bean.HuangliYiJiBean).\n Expected:\n" + _infoHuangli2012 + "\n Found:\n" + _existingHuangli2012);
                }
                HashMap<String, TableInfo.Column> _columnsHuanglibaihua = new HashMap<>(2);
                // key is the TEXT primary key; value is nullable, so its notNull flag is false.
                _columnsHuanglibaihua.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsHuanglibaihua.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHuanglibaihua = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHuanglibaihua = new HashSet<>(0);
                TableInfo _infoHuanglibaihua = new TableInfo("huanglibaihua", _columnsHuanglibaihua, _foreignKeysHuanglibaihua, _indicesHuanglibaihua);
                TableInfo _existingHuanglibaihua = TableInfo.read(_db, "huanglibaihua");
                if (!_infoHuanglibaihua.equals(_existingHuanglibaihua)) {
                    return new RoomOpenHelper.ValidationResult(false, "huanglibaihua(com.dalberex.calendar.db.bean.HuangliBaiHuaBean).\n Expected:\n" + _infoHuanglibaihua + "\n Found:\n" + _existingHuanglibaihua);
                }
                HashMap<String, TableInfo.Column> _columnsHuanglijixiong = new HashMap<>(5);
                // id is declared AUTOINCREMENT NOT NULL, so it is recorded as a not-null key
                // column at position 1; jx and gz here are plain not-null integers outside the
                // key, unlike in huangli2012.
                _columnsHuanglijixiong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHuanglijixiong.put("jx", new TableInfo.Column("jx", "INTEGER", true, 0, null, 1));
                _columnsHuanglijixiong.put("gz", new TableInfo.Column("gz", "INTEGER", true, 0, null, 1));
                _columnsHuanglijixiong.put("js", new TableInfo.Column("js", "TEXT", false, 0, null, 1));
                _columnsHuanglijixiong.put("xs", new TableInfo.Column("xs", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHuanglijixiong = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHuanglijixiong = new HashSet<>(0);
                TableInfo _infoHuanglijixiong = new TableInfo("huanglijixiong", _columnsHuanglijixiong, _foreignKeysHuanglijixiong, _indicesHuanglijixiong);
                TableInfo _existingHuanglijixiong = TableInfo.read(_db, "huanglijixiong");
                if (!_infoHuanglijixiong.equals(_existingHuanglijixiong)) {
                    return new RoomOpenHelper.ValidationResult(false, "huanglijixiong(com.dalberex.calendar.db.bean.HuangliXiongJiBean).\n Expected:\n" + _infoHuanglijixiong + "\n Found:\n" + _existingHuanglijixiong);
                }
                HashMap<String, TableInfo.Column> _columnsHuanglishichen = new HashMap<>(5);
                _columnsHuanglishichen.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHuanglishichen.put("gz", new TableInfo.Column("gz", "INTEGER", true, 0, null, 1));
                _columnsHuanglishichen.put("sc", new TableInfo.Column("sc", "INTEGER", true, 0, null, 1));
                _columnsHuanglishichen.put("ji", new TableInfo.Column("ji", "TEXT", false, 0, null, 1));
                _columnsHuanglishichen.put("yi", new TableInfo.Column("yi", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHuanglishichen = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHuanglishichen = new HashSet<>(0);
                TableInfo _infoHuanglishichen = new TableInfo("huanglishichen", _columnsHuanglishichen, _foreignKeysHuanglishichen, _indicesHuanglishichen);
                TableInfo _existingHuanglishichen = TableInfo.read(_db, "huanglishichen");
                // The last table reverses the test: reaching this point means the five earlier
                // tables matched, so a match here returns a valid result and a mismatch falls
                // through to the failure below.
                if (_infoHuanglishichen.equals(_existingHuanglishichen)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "huanglishichen(com.dalberex.calendar.db.bean.HuangliShiChenYiJiBean).\n Expected:\n" + _infoHuanglishichen + "\n Found:\n" + _existingHuanglishichen);
            }
        }, "666c43eb657fbe07d3384f9174e1c8d8", "bcc8f2b45625fede1535d28e214cf71c");
        // Wraps the open callback in a configuration named from config.name and builds the helper
        // with the factory Room was configured with.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // com.dalberex.calendar.db.CalendarBasicDataBase
    public final HuangLiBaiHuaDao getHuangLiBaiHuaDao() {
        HuangLiBaiHuaDao_Impl huangLiBaiHuaDao_Impl;
        // Fast path without locking once the DAO exists; the volatile read makes this unlocked
        // check sound.
        if (this.huangLiBaiHuaDao != null) {
            return this.huangLiBaiHuaDao;
        }
        // Double-checked locking: the second null test under the lock stops two threads that both
        // saw null from each building an instance.
        synchronized (this) {
            if (this.huangLiBaiHuaDao == null) {
                this.huangLiBaiHuaDao = new HuangLiBaiHuaDao_Impl(this);
            }
            // Copying the field into a local inside the lock returns the instance this thread saw
            // while holding it.
            huangLiBaiHuaDao_Impl = this.huangLiBaiHuaDao;
        }
        return huangLiBaiHuaDao_Impl;
    }

    @Override // com.dalberex.calendar.db.CalendarBasicDataBase
    public final HuangLiJiXiongDao getHuangLiJiXiongDao() {
        HuangLiJiXiongDao_Impl huangLiJiXiongDao_Impl;
        // Same double-checked locking as getHuangLiBaiHuaDao, here guarding huangLiJiXiongDao.
        if (this.huangLiJiXiongDao != null) {
            return this.huangLiJiXiongDao;
        }
        synchronized (this) {
            if (this.huangLiJiXiongDao == null) {
                this.huangLiJiXiongDao = new HuangLiJiXiongDao_Impl(this);
            }
            huangLiJiXiongDao_Impl = this.huangLiJiXiongDao;
        }
        return huangLiJiXiongDao_Impl;
    }

    @Override // com.dalberex.calendar.db.CalendarBasicDataBase
    public final FestivalDetailDao getFestivalDetailDao() {
        FestivalDetailDao_Impl festivalDetailDao_Impl;
        // Same pattern for festivalDetailDao. All three getters lock on this database object, so
        // one DAO being created briefly blocks the first creation of the others.
        if (this.festivalDetailDao != null) {
            return this.festivalDetailDao;
        }
        synchronized (this) {
            if (this.festivalDetailDao == null) {
                this.festivalDetailDao = new FestivalDetailDao_Impl(this);
            }
            festivalDetailDao_Impl = this.festivalDetailDao;
        }
        return festivalDetailDao_Impl;
    }
}
