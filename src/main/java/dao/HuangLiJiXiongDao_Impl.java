package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalberex.calendar.db.bean.HuangliXiongJiBean;
import com.dalberex.calendar.db.bean.HuangliYiJiBean;

import java.util.Collections;
import java.util.List;

public final class HuangLiJiXiongDao_Impl implements HuangLiJiXiongDao {
    private final RoomDatabase __db;

    public HuangLiJiXiongDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public HuangliYiJiBean getYiJi(final int jx, final int gz) {
        final String _sql = "SELECT * FROM huangli2012 WHERE jx = ? AND (gz = ? OR gz = -1) ORDER BY gz DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jx);
        _argIndex = 2;
        _statement.bindLong(_argIndex, gz);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfJx = CursorUtil.getColumnIndexOrThrow(_cursor, "jx");
            final int _cursorIndexOfGz = CursorUtil.getColumnIndexOrThrow(_cursor, "gz");
            final int _cursorIndexOfJi = CursorUtil.getColumnIndexOrThrow(_cursor, "ji");
            final int _cursorIndexOfYi = CursorUtil.getColumnIndexOrThrow(_cursor, "yi");
            final HuangliYiJiBean _result;
            if (_cursor.moveToFirst()) {
                _result = new HuangliYiJiBean();
                _result.jx = _cursor.getInt(_cursorIndexOfJx);
                _result.gz = _cursor.getInt(_cursorIndexOfGz);
                if (_cursor.isNull(_cursorIndexOfJi)) {
                    _result.ji = null;
                } else {
                    _result.ji = _cursor.getString(_cursorIndexOfJi);
                }
                if (_cursor.isNull(_cursorIndexOfYi)) {
                    _result.yi = null;
                } else {
                    _result.yi = _cursor.getString(_cursorIndexOfYi);
                }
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
    public HuangliXiongJiBean getJiXiong(final int jx, final int gz) {
        final String _sql = "SELECT * FROM huanglijixiong WHERE jx = ? AND (gz = ? OR gz = -1) ORDER BY gz DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jx);
        _argIndex = 2;
        _statement.bindLong(_argIndex, gz);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfJx = CursorUtil.getColumnIndexOrThrow(_cursor, "jx");
            final int _cursorIndexOfGz = CursorUtil.getColumnIndexOrThrow(_cursor, "gz");
            final int _cursorIndexOfJs = CursorUtil.getColumnIndexOrThrow(_cursor, "js");
            final int _cursorIndexOfXs = CursorUtil.getColumnIndexOrThrow(_cursor, "xs");
            final HuangliXiongJiBean _result;
            if (_cursor.moveToFirst()) {
                _result = new HuangliXiongJiBean();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.jx = _cursor.getInt(_cursorIndexOfJx);
                _result.gz = _cursor.getInt(_cursorIndexOfGz);
                if (_cursor.isNull(_cursorIndexOfJs)) {
                    _result.js = null;
                } else {
                    _result.js = _cursor.getString(_cursorIndexOfJs);
                }
                if (_cursor.isNull(_cursorIndexOfXs)) {
                    _result.xs = null;
                } else {
                    _result.xs = _cursor.getString(_cursorIndexOfXs);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
