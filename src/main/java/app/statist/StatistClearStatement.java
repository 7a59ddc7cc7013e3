/*
 * Defines Room's shared statement that deletes every row of the statist table.
 * StatistDaoImpl.clear acquires it and releases it around one transaction.
 */
package app.statist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StatistClearStatement extends SharedSQLiteStatement {
    public StatistClearStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM statist";
    }
}
