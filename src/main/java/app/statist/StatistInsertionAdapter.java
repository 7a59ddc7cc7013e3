/*
 * Writes a StatistEntity into the statist table for Room, binding its key and value to the two
 * placeholders of the insert statement.
 */
package app.statist;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatistInsertionAdapter extends EntityInsertionAdapter {
    public StatistInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR IGNORE means a row whose key already exists is skipped rather than replaced, and the
        // insert raises no error.
        return "INSERT OR IGNORE INTO `statist` (`key`,`value`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        StatistEntity statistEntity = (StatistEntity) obj;
        if (statistEntity.key == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, statistEntity.key);
        }
        if (statistEntity.value == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, statistEntity.value);
        }
    }
}
