/*
 * Defines Room's shared statement that deletes the statist row whose key equals its single
 * argument. StatistDaoImpl.delete binds that argument as parameter 1 before running it.
 */
package app.statist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StatistDeleteStatement extends SharedSQLiteStatement {
    public StatistDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM statist where `key` = ? ";
    }
}
