package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalberex.calendar.db.bean.DreamHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DreamHistoryDao_Impl implements DreamHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DreamHistoryBean> __insertionAdapterOfDreamHistoryBean;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public DreamHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDreamHistoryBean = new EntityInsertionAdapter<DreamHistoryBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `dreamHistory` (`time`,`text`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DreamHistoryBean value) {
                stmt.bindLong(1, value.time);
                if (value.text == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.text);
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM dreamHistory";
                return _query;
            }
        };
    }

    @Override
    public void insert(final DreamHistoryBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDreamHistoryBean.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<DreamHistoryBean> getHistory(final int limit) {
        final String _sql = "SELECT * FROM dreamHistory ORDER BY time DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final List<DreamHistoryBean> _result = new ArrayList<DreamHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DreamHistoryBean _item = new DreamHistoryBean();
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _result.add(_item);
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
