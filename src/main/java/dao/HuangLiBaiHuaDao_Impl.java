package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalberex.calendar.db.bean.HuangliBaiHuaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HuangLiBaiHuaDao_Impl implements HuangLiBaiHuaDao {
    private final RoomDatabase __db;

    public HuangLiBaiHuaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public HuangliBaiHuaBean getBaiHua(final String key) {
        final String _sql = "SELECT * FROM huanglibaihua WHERE `key` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final HuangliBaiHuaBean _result;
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
    public List<HuangliBaiHuaBean> getAll() {
        final String _sql = "SELECT * FROM huanglibaihua";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<HuangliBaiHuaBean> _result = new ArrayList<HuangliBaiHuaBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private HuangliBaiHuaBean __entityCursorConverter(Cursor _cursor) {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        final HuangliBaiHuaBean _item = new HuangliBaiHuaBean();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfValue)) {
            _item.value = null;
        } else {
            _item.value = _cursor.getString(_cursorIndexOfValue);
        }
        return _item;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
