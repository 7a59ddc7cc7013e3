package com.da.business.middle.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.common.CoroutineUtils;
import app.statist.StatistDao;
import app.statist.StatistEntity;

/** The mid-end's offline statistic store (table statist), opened once per process. */
@Database(entities = {StatistEntity.class}, version = 1, exportSchema = false)
public abstract class StatistDB extends RoomDatabase {

    public abstract StatistDao statistDao();

    public static final class Holder {
        public static final StatistDB INSTANCE = Room.databaseBuilder(CoroutineUtils.appInstance, StatistDB.class, "mid_end_statist.db").build();
    }
}
