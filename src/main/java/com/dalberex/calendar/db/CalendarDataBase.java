package com.dalberex.calendar.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalberex.calendar.db.bean.DreamHistoryBean;

import app.common.CoroutineUtils;
import dao.DreamHistoryDao;

/**
 * The calendar's user data: the dream search history.
 */
@Database(entities = {DreamHistoryBean.class}, version = 1, exportSchema = false)
public abstract class CalendarDataBase extends RoomDatabase {

    public static final String DB_NAME = "calendar.db";

    private static CalendarDataBase instance;
    private static Context instanceContext;

    /**
     * The database of the running application (built again for a new Application object).
     */
    public static synchronized CalendarDataBase getInstance() {
        Context context = CoroutineUtils.appContext;
        if (instance == null || instanceContext != context) {
            instance = Room.databaseBuilder(context, CalendarDataBase.class, DB_NAME).build();
            instanceContext = context;
        }
        return instance;
    }

    public abstract DreamHistoryDao getDreamHistoryDao();
}
