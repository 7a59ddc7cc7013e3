package virus;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import virusentity.VirusAppEntity;

public final class VirusAppDao_Impl implements VirusAppDao {
    private final RoomDatabase __db;

    public VirusAppDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public VirusAppEntity findByMd5(final String md5) {
        final String _sql = "SELECT * FROM virusApps WHERE MD5Hash = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, md5);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            return new VirusAppEntity(
                    _cursor.isNull(_id) ? null : _cursor.getLong(_id),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "AppName")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "PackageName")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "MD5Hash")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "Score")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "VirusName")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Category")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Summary")));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
