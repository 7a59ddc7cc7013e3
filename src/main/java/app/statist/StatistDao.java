/*
 * Declares Room data access for the statist table, whose rows are looked up and deleted by the key
 * column.
 */
package app.statist;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatistDao {
    @Query("DELETE FROM statist")
    void clear();

    @Query("DELETE FROM statist where `key` = :id ")
    int delete(String id);

    @Query("SELECT * FROM statist")
    List<StatistEntity> getAll();

    /**
     * Strategy 5 is Room's IGNORE, which matches the INSERT OR IGNORE used by the insertion
     * adapter.
     */
    @Insert(onConflict = 5)
    long insert(StatistEntity statistEntity);
}
