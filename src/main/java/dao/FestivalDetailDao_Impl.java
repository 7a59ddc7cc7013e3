package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalberex.calendar.db.bean.FestivalDetailsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FestivalDetailDao_Impl implements FestivalDetailDao {
    private final RoomDatabase __db;

    public FestivalDetailDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public FestivalDetailsBean getFestivalDetailByName(final String name) {
        final String _sql = "SELECT * FROM festivalDetail WHERE festival_name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final FestivalDetailsBean _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FestivalDetailsBean> getFestivalList(final int jieqi) {
        final String _sql = "SELECT * FROM festivalDetail WHERE jieqi = ? ORDER BY start, id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jieqi);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<FestivalDetailsBean> _result = new ArrayList<FestivalDetailsBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private FestivalDetailsBean __entityCursorConverter(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_desc");
        final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_detail");
        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
        final int _cursorIndexOfGongli = CursorUtil.getColumnIndexOrThrow(_cursor, "gongli");
        final int _cursorIndexOfJieqi = CursorUtil.getColumnIndexOrThrow(_cursor, "jieqi");
        final FestivalDetailsBean _item = new FestivalDetailsBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.desc = _cursor.getString(_cursorIndexOfDesc);
        _item.details = _cursor.getString(_cursorIndexOfDetails);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.start = _cursor.getInt(_cursorIndexOfStart);
        _item.gongli = _cursor.getInt(_cursorIndexOfGongli);
        _item.jieqi = _cursor.getInt(_cursorIndexOfJieqi);
        return _item;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
