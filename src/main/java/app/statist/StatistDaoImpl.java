/*
 * Implements StatistDao on top of one RoomDatabase. getAll runs a query with no arguments and
 * reads the cursor into entities. Each write runs in its own transaction, using a statement or
 * insertion adapter that the constructor creates once and that is reused on every call. Every
 * method first asserts that it is not inside a suspending transaction.
 */
package app.statist;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StatistDaoImpl implements StatistDao {
    public final RoomDatabase database;
    public final StatistClearStatement clearStatement;
    public final StatistInsertionAdapter insertionAdapter;
    public final StatistDeleteStatement deleteStatement;

    public StatistDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new StatistInsertionAdapter(roomDatabase);
        this.clearStatement = new StatistClearStatement(roomDatabase);
        this.deleteStatement = new StatistDeleteStatement(roomDatabase);
    }

    @Override
    public final List<StatistEntity> getAll() {
        // The query has no bind arguments. The finally block closes the cursor and releases the
        // query, even if a column lookup throws.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM statist", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are looked up by name once per call; a missing column throws before any row
            // is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "value");
            // The list is sized to the row count, and an empty table gives an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new StatistEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final long insert(StatistEntity statistEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful must come before endTransaction; without it the insert is
            // rolled back.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(statistEntity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released after
        // endTransaction in finally, so it goes back for the next caller even when the delete
        // fails.
        SupportSQLiteStatement acquire = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(acquire);
        }
    }

    @Override
    public final int delete(String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        // A null key is bound as SQL NULL. Because `key = NULL` matches no row, the delete then
        // reports 0.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.beginTransaction();
        try {
            // Returns the number of rows removed, which is 0 or 1 because key is the primary key.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }
}
