package com.dalberex.calendar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalberex.calendar.db.bean.FestivalDetailsBean;
import com.dalberex.calendar.db.bean.HuangliBaiHuaBean;
import com.dalberex.calendar.db.bean.HuangliXiongJiBean;
import com.dalberex.calendar.db.bean.HuangliYiJiBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import app.common.CoroutineUtils;
import dao.FestivalDetailDao;
import dao.HuangLiBaiHuaDao;
import dao.HuangLiJiXiongDao;

/**
 * The calendar's shipped data: festivals and solar terms, and the almanac tables. The rows come
 * from the asset {@link #DATA_ASSET} and are written when the database file is first created.
 */
@Database(entities = {FestivalDetailsBean.class, HuangliYiJiBean.class, HuangliBaiHuaBean.class,
        HuangliXiongJiBean.class}, version = 1, exportSchema = false)
public abstract class CalendarBasicDataBase extends RoomDatabase {

    public static final String DB_NAME = "calendar_basic.db";
    public static final String DATA_ASSET = "calendar/calendar_basic.json";

    private static CalendarBasicDataBase instance;
    private static Context instanceContext;

    /**
     * The database of the running application (built again for a new Application object).
     */
    public static synchronized CalendarBasicDataBase getInstance() {
        Context context = CoroutineUtils.appContext;
        if (instance == null || instanceContext != context) {
            instance = Room.databaseBuilder(context, CalendarBasicDataBase.class, DB_NAME)
                    .addCallback(new DataLoader(context))
                    .build();
            instanceContext = context;
        }
        return instance;
    }

    public abstract FestivalDetailDao getFestivalDetailDao();

    public abstract HuangLiBaiHuaDao getHuangLiBaiHuaDao();

    public abstract HuangLiJiXiongDao getHuangLiJiXiongDao();

    /**
     * Fills the new tables from the data asset: one JSON array of row objects per table. A value
     * that is itself a JSON array (festival_detail) is stored as its JSON text.
     */
    public static final class DataLoader extends RoomDatabase.Callback {
        private final Context context;

        public DataLoader(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            JSONObject data;
            try {
                data = new JSONObject(readAsset(context, DATA_ASSET));
            } catch (Exception e) {
                throw new IllegalStateException("calendar data asset unreadable: " + DATA_ASSET, e);
            }
            db.beginTransaction();
            try {
                Iterator<String> tables = data.keys();
                while (tables.hasNext()) {
                    String table = tables.next();
                    JSONArray rows = data.optJSONArray(table);
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, toValues(rows.getJSONObject(i)));
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                throw new IllegalStateException("calendar data asset malformed: " + DATA_ASSET, e);
            } finally {
                db.endTransaction();
            }
        }

        static ContentValues toValues(JSONObject row) {
            ContentValues values = new ContentValues();
            Iterator<String> columns = row.keys();
            while (columns.hasNext()) {
                String column = columns.next();
                Object value = row.opt(column);
                if (value instanceof Integer || value instanceof Long) {
                    values.put(column, ((Number) value).longValue());
                } else if (value == null || value == JSONObject.NULL) {
                    values.putNull(column);
                } else {
                    values.put(column, value.toString());
                }
            }
            return values;
        }
    }

    static String readAsset(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
