package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalberex.calendar.db.bean.DreamHistoryBean;

import java.util.List;

@Dao
public interface DreamHistoryDao {

    /**
     * A keyword searched again moves to the top with its new time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DreamHistoryBean bean);

    @Query("SELECT * FROM dreamHistory ORDER BY time DESC LIMIT :limit")
    List<DreamHistoryBean> getHistory(int limit);

    @Query("DELETE FROM dreamHistory")
    void clear();
}
